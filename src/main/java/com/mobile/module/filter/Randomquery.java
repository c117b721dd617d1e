/*
 * Gson-mapped record of one random query: an id, a title, the query text, a details string and an
 * image query, all kept as Strings with plain accessors. None of the fields has an initializer, so
 * a key absent from the JSON leaves its field null.
 */
package com.mobile.module.filter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Randomquery implements Serializable {
    @SerializedName("rq_id")
    @Expose
    private String rqId;
    @SerializedName("rq_title")
    @Expose
    private String rqTitle;
    @SerializedName("rq_query")
    @Expose
    private String rqQuery;
    /**
     * The JSON key is spelled "detials", and the field and accessors follow that spelling. Only
     * the annotation decides which key is read.
     */
    @SerializedName("detials")
    @Expose
    private String detials;
    @SerializedName("image_query")
    @Expose
    private String imageQuery;

    public String getImageQuery() {
        return imageQuery;
    }

    public void setImageQuery(String imageQuery) {

        this.imageQuery = imageQuery;
    }

    public String getRqId() {
        return rqId;
    }

    public void setRqId(String rqId) {
        this.rqId = rqId;
    }

    public String getRqTitle() {
        return rqTitle;
    }

    public void setRqTitle(String rqTitle) {
        this.rqTitle = rqTitle;
    }

    public String getRqQuery() {
        return rqQuery;
    }

    public void setRqQuery(String rqQuery) {
        this.rqQuery = rqQuery;
    }

    public String getDetials() {
        return detials;
    }

    public void setDetials(String detials) {
        this.detials = detials;
    }
}
