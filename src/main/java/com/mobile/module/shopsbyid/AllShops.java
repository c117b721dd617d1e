package com.mobile.module.shopsbyid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of shopbypid.php, p_list_id.php and p_entry.php: price entries joined with their shops.
 */
public class AllShops {
    @SerializedName("code")
    @Expose
    private int code;
    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<>();

    public int getCode() {
        return code;
    }

    public List<Datum> getData() {
        return data;
    }
}
