/*
 * Gson model for a response carrying a data list, a result string and a count. getData returns the
 * live list, and setData appends to it.
 */
package com.mobile.module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MobileModule {

    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<Datum>();

    @SerializedName("result")
    @Expose
    public String result = "";

    @SerializedName("count")
    @Expose
    public Integer count = 0;


    /**
     *
     * @return
     * The data
     */
    public List<Datum> getData() {

        return data;
    }

    /**
     *
     * @param data
     * The data
     */
    public void setData(List<Datum> data) {
        // Appends instead of replacing, so two calls add up their items. A null argument makes
        // addAll throw NullPointerException.
        this.data.addAll(data);
    }
}
