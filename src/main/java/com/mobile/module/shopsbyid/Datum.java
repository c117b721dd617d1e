/*
 * Flat Gson model for one row that joins an entry with a shop. The first eight keys are the same
 * as EntryProduct's, then comes entry_date, then the shop_* keys that Agent also maps. Every field
 * is a String with a plain getter and setter and no checks. All fields except shopCountry start as
 * "", so when a key is missing the field reads "", while shopCountry reads null.
 */
package com.mobile.module.shopsbyid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Unlike Agent, this class does not implement Serializable, so Java serialization of an instance
 * throws NotSerializableException.
 */
public class Datum {
    /**
     * The entry part: these eight fields use the keys spp_id through spp_quantity, so the same
     * JSON object can also fill an EntryProduct.
     */
    @Expose
    @SerializedName("spp_id")
    private String sppId = "";
    @Expose
    @SerializedName("s_id")
    private String sId = "";
    @Expose
    @SerializedName("p_id")
    private String pId = "";
    @Expose
    @SerializedName("p_price")
    private String pPrice = "";
    @Expose
    @SerializedName("spp_unit_name")
    private String sppUnitName = "";
    @Expose
    @SerializedName("voucher_id")
    private String voucherId = "";
    @Expose
    @SerializedName("spp_details")
    private String sppDetails = "";
    @Expose
    @SerializedName("spp_quantity")
    private String sppQuantity = "";
    /**
     * entry_date exists only here, not in EntryProduct; like the dates below, it is kept as an
     * unparsed string.
     */
    @Expose
    @SerializedName("entry_date")
    private String entryDate = "";
    /**
     * The shop_* fields start here. Their key names are the ones Agent uses, so the same JSON
     * values can be copied between the two classes field by field.
     */
    @Expose
    @SerializedName("shop_id")
    private String shopId = "";
    @Expose
    @SerializedName("shop_mlink")
    private String shopMlink = "";
    @Expose
    @SerializedName("shop_type")
    private String shopType = "";
    @Expose
    @SerializedName("shop_uname")
    private String shopUname = "";
    @Expose
    @SerializedName("shop_pass")
    private String shopPass = "";
    @Expose
    @SerializedName("shop_title")
    private String shopTitle = "";
    @Expose
    @SerializedName("shop_description")
    private String shopDescription = "";
    @Expose
    @SerializedName("shop_logo")
    private String shopLogo = "";
    /**
     * This field has no "" initializer, so when shop_country is absent getShopCountry returns null
     * while every other getter returns "".
     */
    @Expose
    @SerializedName("shop_country")
    private String shopCountry;
    @Expose
    @SerializedName("shop_location")
    private String shopLocation = "";
    @Expose
    @SerializedName("shop_address")
    private String shopAddress = "";
    @Expose
    @SerializedName("shop_phone")
    private String shopPhone = "";
    @Expose
    @SerializedName("shop_link")
    private String shopLink = "";
    @Expose
    @SerializedName("shop_date")
    private String shopDate = "";

    /**
     * Getters return the stored value as is, and a setter given null overrides the "" default.
     */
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

    /**
     * Returns whatever arrived under entry_date; no date format is checked.
     */
    public String getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopMlink() {
        return shopMlink;
    }

    public void setShopMlink(String shopMlink) {
        this.shopMlink = shopMlink;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public String getShopUname() {
        return shopUname;
    }

    public void setShopUname(String shopUname) {
        this.shopUname = shopUname;
    }

    public String getShopPass() {
        return shopPass;
    }

    public void setShopPass(String shopPass) {
        this.shopPass = shopPass;
    }

    public String getShopTitle() {
        return shopTitle;
    }

    public void setShopTitle(String shopTitle) {
        this.shopTitle = shopTitle;
    }

    public String getShopDescription() {
        return shopDescription;
    }

    public void setShopDescription(String shopDescription) {
        this.shopDescription = shopDescription;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    /**
     * Callers that join or compare this value should allow for null, since the field has no
     * default.
     */
    public String getShopCountry() {
        return shopCountry;
    }

    public void setShopCountry(String shopCountry) {
        this.shopCountry = shopCountry;
    }

    public String getShopLocation() {
        return shopLocation;
    }

    public void setShopLocation(String shopLocation) {
        this.shopLocation = shopLocation;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    public String getShopLink() {
        return shopLink;
    }

    public void setShopLink(String shopLink) {
        this.shopLink = shopLink;
    }

    public String getShopDate() {
        return shopDate;
    }

    /**
     * Replaces the raw shop_date string; no parsing happens on set or on get.
     */
    public void setShopDate(String shopDate) {
        this.shopDate = shopDate;
    }

}
