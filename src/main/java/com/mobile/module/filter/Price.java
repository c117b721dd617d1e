/*
 * Gson fills a range and its currency id from JSON keys, all kept as text. A caller must parse
 * min_value and max_value itself, and a missing key leaves "", which does not parse as a number.
 */
package com.mobile.module.filter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A price range in one currency; the bounds are in that currency.
 */
public class Price implements Serializable {
    @SerializedName("title")
    @Expose
    private String title = "";
    @SerializedName("currency_id")
    @Expose
    private String currencyId = "";
    @SerializedName("min_value")
    @Expose
    private String minValue = "";
    @SerializedName("max_value")
    @Expose
    private String maxValue = "";

    public String getTitle() {
        return title;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public String getMinValue() {
        return minValue;
    }

    public String getMaxValue() {
        return maxValue;
    }
}
