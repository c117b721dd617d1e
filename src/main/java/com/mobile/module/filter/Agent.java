/*
 * Holds one shop's fields as Gson reads them from JSON, with each @SerializedName key mapped to
 * one String field that has a plain getter and setter. Every field starts as "", so a key missing
 * from the payload leaves "" rather than null, but a key sent as JSON null still sets null. The
 * class is Serializable, so an instance can be written whole through Java serialization. Its
 * shop_* keys are the same ones that shopsbyid.Datum maps.
 */
package com.mobile.module.filter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape, and adding or
 * removing a field stops older serialized instances from being read back.
 */
public class Agent implements Serializable
{

    @SerializedName("shop_id")
    @Expose
    private String shopId = "";
    @SerializedName("shop_mlink")
    @Expose
    private String shopMlink = "";
    @SerializedName("shop_type")
    @Expose
    private String shopType = "";
    @SerializedName("shop_uname")
    @Expose
    private String shopUname = "";
    /**
     * Like every field here, this is stored and returned exactly as received; nothing in this
     * class validates, trims or converts a value.
     */
    @SerializedName("shop_pass")
    @Expose
    private String shopPass = "";
    @SerializedName("shop_title")
    @Expose
    private String shopTitle = "";
    @SerializedName("shop_description")
    @Expose
    private String shopDescription = "";
    @SerializedName("shop_logo")
    @Expose
    private String shopLogo = "";
    @SerializedName("shop_country")
    @Expose
    private String shopCountry = "";
    @SerializedName("shop_location")
    @Expose
    private String shopLocation = "";
    @SerializedName("shop_address")
    @Expose
    private String shopAddress = "";
    @SerializedName("shop_phone")
    @Expose
    private String shopPhone = "";
    @SerializedName("shop_link")
    @Expose
    private String shopLink = "";
    @SerializedName("shop_date")
    @Expose
    private String shopDate = "";

    /**
     * Getters return the field itself, so after setShopId(null) they return null despite the ""
     * default.
     */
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

    /**
     * The date stays a raw string, and any parsing or formatting is left to the caller.
     */
    public String getShopDate() {
        return shopDate;
    }

    public void setShopDate(String shopDate) {
        this.shopDate = shopDate;
    }

}
