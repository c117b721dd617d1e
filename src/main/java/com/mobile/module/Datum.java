/*
 * Gson reads one phone's specification into these fields, each under the JSON key named in its
 * @SerializedName. Because the class is Serializable, a whole phone can be passed as an Intent
 * extra, as the tests do with "datum". Every text field starts as "", so a key missing from the
 * JSON reads as empty rather than null. Only id, price and score have setters; the other fields
 * are fixed once parsed.
 */
package com.mobile.module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One phone as mobile_pinfo.php sends it; the JSON keys are the server's column names. Every value
 * is text, as the server may send numbers or strings. The score is worked out on the device.
 */
public class Datum implements Serializable {
    /**
     * Kept as text, like every other value here. The setter lets a caller assign it after parsing.
     */
    @SerializedName("id")
    @Expose
    private String id = "";
    @SerializedName("brand_id")
    @Expose
    private String brandId = "";
    @SerializedName("brand_name")
    @Expose
    private String brandName = "";
    @SerializedName("fullname")
    @Expose
    private String fullname = "";
    @SerializedName("image_link")
    @Expose
    private String imageLink = "";
    @SerializedName("status")
    @Expose
    private String status = "";
    /**
     * Text as received. setPrice can overwrite it, so a reader may see a value that did not come
     * from the server.
     */
    @SerializedName("price")
    @Expose
    private String price = "";
    /**
     * A key sent as JSON null makes Gson overwrite the "" default with null; the tests build
     * exactly that case and expect the details screen to show N/A.
     */
    @SerializedName("size")
    @Expose
    private String size = "";
    @SerializedName("dimensions")
    @Expose
    private String dimensions = "";
    @SerializedName("type")
    @Expose
    private String type = "";
    @SerializedName("os")
    @Expose
    private String os = "";
    @SerializedName("cpu")
    @Expose
    private String cpu = "";
    @SerializedName("chipset")
    @Expose
    private String chipset = "";
    @SerializedName("ram")
    @Expose
    private String ram = "";
    @SerializedName("storage")
    @Expose
    private String storage = "";
    @SerializedName("card_slot")
    @Expose
    private String cardSlot = "";
    @SerializedName("sim")
    @Expose
    private String sim = "";
    @SerializedName("main_camera")
    @Expose
    private String mainCamera = "";
    @SerializedName("mc_features")
    @Expose
    private String mcFeatures = "";
    @SerializedName("mc_video")
    @Expose
    private String mcVideo = "";
    @SerializedName("mc_filter")
    @Expose
    private String mcFilter = "";
    @SerializedName("selfie_camera")
    @Expose
    private String selfieCamera = "";
    @SerializedName("sc_features")
    @Expose
    private String scFeatures = "";
    @SerializedName("sc_video")
    @Expose
    private String scVideo = "";
    @SerializedName("sc_filter")
    @Expose
    private String scFilter = "";
    @SerializedName("battery")
    @Expose
    private String battery = "";
    @SerializedName("battery_filter")
    @Expose
    private String batteryFilter = "";
    /**
     * A Java name cannot hold the key as written, so jack_3_5mm is mapped to jack35mm through the
     * annotation.
     */
    @SerializedName("jack_3_5mm")
    @Expose
    private String jack35mm = "";
    @SerializedName("bluetooth")
    @Expose
    private String bluetooth = "";
    @SerializedName("sensors")
    @Expose
    private String sensors = "";
    @SerializedName("technology")
    @Expose
    private String technology = "";
    @SerializedName("weight")
    @Expose
    private String weight = "";
    @SerializedName("loudspeaker")
    @Expose
    private String loudspeaker = "";
    @SerializedName("wlan")
    @Expose
    private String wlan = "";
    @SerializedName("gps")
    @Expose
    private String gps = "";
    @SerializedName("usb")
    @Expose
    private String usb = "";
    @SerializedName("messaging")
    @Expose
    private String messaging = "";
    @SerializedName("colors")
    @Expose
    private String colors = "";
    private int score;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getFullname() {
        return fullname;
    }

    public String getImageLink() {
        return imageLink;
    }

    public String getStatus() {
        return status;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSize() {
        return size;
    }

    public String getDimensions() {
        return dimensions;
    }

    public String getType() {
        return type;
    }

    public String getOs() {
        return os;
    }

    public String getCpu() {
        return cpu;
    }

    public String getChipset() {
        return chipset;
    }

    public String getRam() {
        return ram;
    }

    public String getStorage() {
        return storage;
    }

    public String getCardSlot() {
        return cardSlot;
    }

    public String getSim() {
        return sim;
    }

    public String getMainCamera() {
        return mainCamera;
    }

    public String getMcFeatures() {
        return mcFeatures;
    }

    public String getMcVideo() {
        return mcVideo;
    }

    public String getMcFilter() {
        return mcFilter;
    }

    public String getSelfieCamera() {
        return selfieCamera;
    }

    public String getScFeatures() {
        return scFeatures;
    }

    public String getScVideo() {
        return scVideo;
    }

    public String getScFilter() {
        return scFilter;
    }

    public String getBattery() {
        return battery;
    }

    public String getBatteryFilter() {
        return batteryFilter;
    }

    public String getJack35mm() {
        return jack35mm;
    }

    public String getBluetooth() {
        return bluetooth;
    }

    public String getSensors() {
        return sensors;
    }

    public String getTechnology() {
        return technology;
    }

    public String getWeight() {
        return weight;
    }

    public String getLoudspeaker() {
        return loudspeaker;
    }

    public String getWlan() {
        return wlan;
    }

    public String getGps() {
        return gps;
    }

    public String getUsb() {
        return usb;
    }

    public String getMessaging() {
        return messaging;
    }

    public String getColors() {
        return colors;
    }

    public int getScore() {
        return score;
    }

    /**
     * The only way the score changes. Nothing in this class derives it from the other fields.
     */
    public void setScore(int score) {
        this.score = score;
    }
}
