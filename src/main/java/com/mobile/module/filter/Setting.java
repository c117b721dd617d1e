package com.mobile.module.filter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The server's settings row: the API signature it hands out and the current app version.
 */
public class Setting implements Serializable {
    @SerializedName("sign")
    @Expose
    private String sign = "";
    @SerializedName("version")
    @Expose
    private String version = "";

    public String getSign() {
        return sign;
    }

    public String getVersion() {
        return version;
    }
}
