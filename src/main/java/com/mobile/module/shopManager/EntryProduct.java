/*
 * Holds eight String values under JSON keys and turns itself into JSON with getJsonString. The
 * keys match the first eight keys of shopsbyid.Datum, which also adds the entry date and the shop
 * fields.
 */
package com.mobile.module.shopManager;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EntryProduct {
    @SerializedName("spp_id")
    @Expose
    private String sppId;
    @SerializedName("s_id")
    @Expose
    private String sId;
    @SerializedName("p_id")
    @Expose
    private String pId;
    @SerializedName("p_price")
    @Expose
    private String pPrice;
    @SerializedName("spp_unit_name")
    @Expose
    private String sppUnitName;
    @SerializedName("voucher_id")
    @Expose
    private String voucherId;
    @SerializedName("spp_details")
    @Expose
    private String sppDetails;
    @SerializedName("spp_quantity")
    @Expose
    private String sppQuantity;

    /**
     * Leaves every field null until a setter or Gson fills it.
     */
    public EntryProduct() {

    }

    public String getSppId() {
        return sppId;
    }

    public void setSppId(String sppId) {
        this.sppId = sppId;
    }

    public String getSId() {
        return sId;
    }

    public void setSId(String sId) {
        this.sId = sId;
    }

    public String getPId() {
        return pId;
    }

    public void setPId(String pId) {
        this.pId = pId;
    }

    public String getPPrice() {
        return pPrice;
    }

    public void setPPrice(String pPrice) {
        this.pPrice = pPrice;
    }

    public String getSppUnitName() {
        return sppUnitName;
    }

    public void setSppUnitName(String sppUnitName) {
        this.sppUnitName = sppUnitName;
    }

    public String getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }

    public String getSppDetails() {
        return sppDetails;
    }

    public void setSppDetails(String sppDetails) {
        this.sppDetails = sppDetails;
    }

    public String getSppQuantity() {
        return sppQuantity;
    }

    public void setSppQuantity(String sppQuantity) {
        this.sppQuantity = sppQuantity;
    }

    public String getJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
