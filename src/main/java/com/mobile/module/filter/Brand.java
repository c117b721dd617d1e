/*
 * Gson reads id, title and total_item as text. Each defaults to "", so a missing key reads as
 * empty, and the count must be parsed before any arithmetic.
 */
package com.mobile.module.filter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A brand and how many phones it has.
 */
public class Brand implements Serializable {
    @SerializedName("id")
    @Expose
    private String id = "";
    @SerializedName("title")
    @Expose
    private String title = "";
    @SerializedName("total_item")
    @Expose
    private String totalItem = "";

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalItem() {
        return totalItem;
    }
}
