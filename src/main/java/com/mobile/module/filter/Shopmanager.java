package com.mobile.module.filter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of shop_regi.php and shop_login.php: code 1 with the shop, or code 0 and why.
 */
public class Shopmanager {
    @SerializedName("code")
    @Expose
    private int code;
    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<>();
    @SerializedName("result")
    @Expose
    private String result = "";

    public int getCode() {
        return code;
    }

    public List<Datum> getData() {
        return data;
    }

    public String getResult() {
        return result;
    }
}
