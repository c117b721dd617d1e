package com.mobile.module.filter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This is an element of FilterOptions.promots. No field has an initializer, so any key missing
 * from the JSON leaves that field null.
 */
public class Promot implements Serializable {
    /**
     * The id comes back as text, and its key is prefixed prm_ like the rest.
     */
    @SerializedName("prm_id")
    @Expose
    private String prmId;
    @SerializedName("prm_title")
    @Expose
    private String prmTitle;
    /**
     * The link is kept as raw text and is not checked here.
     */
    @SerializedName("prm_link")
    @Expose
    private String prmLink;
    @SerializedName("prm_type")
    @Expose
    private String prmType;
    @SerializedName("prm_icon")
    @Expose
    private String prmIcon;

    /**
     * @return The prmId
     */
    public String getPrmId() {
        return prmId;
    }

    /**
     * @param prmId The prm_id
     */
    public void setPrmId(String prmId) {
        this.prmId = prmId;
    }

    /**
     * @return The prmTitle
     */
    public String getPrmTitle() {
        return prmTitle;
    }

    /**
     * @param prmTitle The prm_title
     */
    public void setPrmTitle(String prmTitle) {
        this.prmTitle = prmTitle;
    }

    /**
     * @return The prmLink
     */
    public String getPrmLink() {
        return prmLink;
    }

    /**
     * @param prmLink The prm_link
     */
    public void setPrmLink(String prmLink) {
        this.prmLink = prmLink;
    }

    /**
     * @return The prmType
     */
    public String getPrmType() {
        return prmType;
    }

    /**
     * @param prmType The prm_type
     */
    public void setPrmType(String prmType) {
        this.prmType = prmType;
    }

    /**
     * @return The prmIcon
     */
    public String getPrmIcon() {
        return prmIcon;
    }

    /**
     * @param prmIcon The prm_icon
     */
    public void setPrmIcon(String prmIcon) {
        this.prmIcon = prmIcon;
    }

}
