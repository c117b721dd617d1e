package com.mobile.module.filter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A currency and its rate to the euro; ids as in PhoneTagUtils.
 */
public class Currency implements Serializable {
    @SerializedName("id")
    @Expose
    private String id = "";
    @SerializedName("title")
    @Expose
    private String title = "";
    @SerializedName("rate")
    @Expose
    private String rate = "";

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getRate() {
        return rate;
    }
}
