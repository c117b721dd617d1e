/*
 * A SugarRecord row holding a bookmarked phone. The annotated fields are filled only through Gson,
 * since they have no accessors. Sugar derives each column from its field name, camel case to
 * underscores: mId becomes m_id, which the tests query with "m_id = ?". mId has no
 * @SerializedName, so a JSON copy keyed as in the phone record does not fill it; the phone's id
 * has to go in through setmId. Saving one row per id and deleting it when the bookmark is removed
 * is what the tests check, with counts of 1 and then 0.
 */
package com.mobile.module.dbpkg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;

/**
 * A bookmarked phone, kept by Sugar ORM. It is copied from and back to com.mobile.module.Datum
 * through JSON, so its keys are the phone's; the phone id is kept in the m_id column.
 */
public class BookMarks extends SugarRecord {
    /**
     * The phone's id as text, for example "6". It is the value a bookmark is looked up by, so it
     * must be set before save.
     */
    private String mId;
    @SerializedName("brand_id")
    @Expose
    private String brandId;
    @SerializedName("brand_name")
    @Expose
    private String brandName;
    @SerializedName("fullname")
    @Expose
    private String fullname;
    @SerializedName("image_link")
    @Expose
    private String imageLink;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("size")
    @Expose
    private String size;
    @SerializedName("dimensions")
    @Expose
    private String dimensions;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("os")
    @Expose
    private String os;
    @SerializedName("cpu")
    @Expose
    private String cpu;
    @SerializedName("chipset")
    @Expose
    private String chipset;
    @SerializedName("ram")
    @Expose
    private String ram;
    @SerializedName("storage")
    @Expose
    private String storage;
    @SerializedName("card_slot")
    @Expose
    private String cardSlot;
    @SerializedName("sim")
    @Expose
    private String sim;
    @SerializedName("main_camera")
    @Expose
    private String mainCamera;
    @SerializedName("mc_features")
    @Expose
    private String mcFeatures;
    @SerializedName("mc_video")
    @Expose
    private String mcVideo;
    @SerializedName("mc_filter")
    @Expose
    private String mcFilter;
    @SerializedName("selfie_camera")
    @Expose
    private String selfieCamera;
    @SerializedName("sc_features")
    @Expose
    private String scFeatures;
    @SerializedName("sc_video")
    @Expose
    private String scVideo;
    @SerializedName("sc_filter")
    @Expose
    private String scFilter;
    @SerializedName("battery")
    @Expose
    private String battery;
    @SerializedName("battery_filter")
    @Expose
    private String batteryFilter;
    /**
     * Maps the key jack_3_5mm, which cannot be a Java name, exactly as the phone record does.
     */
    @SerializedName("jack_3_5mm")
    @Expose
    private String jack35mm;
    @SerializedName("bluetooth")
    @Expose
    private String bluetooth;
    @SerializedName("sensors")
    @Expose
    private String sensors;
    @SerializedName("technology")
    @Expose
    private String technology;
    @SerializedName("weight")
    @Expose
    private String weight;
    @SerializedName("loudspeaker")
    @Expose
    private String loudspeaker;
    @SerializedName("wlan")
    @Expose
    private String wlan;
    @SerializedName("gps")
    @Expose
    private String gps;
    @SerializedName("usb")
    @Expose
    private String usb;
    @SerializedName("messaging")
    @Expose
    private String messaging;
    @SerializedName("colors")
    @Expose
    private String colors;
    private int score;

    /**
     * Named to match the mId field as written, getter and setter alike.
     */
    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }
}
