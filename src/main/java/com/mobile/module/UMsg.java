package com.mobile.module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UMsg {

    @SerializedName("c_sid")
    @Expose
    private String cSid;
    @SerializedName("c_pid")
    @Expose
    private String cPid;
    @SerializedName("c_name")
    @Expose
    private String cName;
    @SerializedName("c_mail")
    @Expose
    private String cMail;
    @SerializedName("c_phone")
    @Expose
    private String cPhone;
    @SerializedName("c_comment")
    @Expose
    private String cComment;
    @SerializedName("extra")
    @Expose
    private String extra;

    /**
     * 
     * @return
     *     The cSid
     */
    public String getCSid() {
        return cSid;
    }

    /**
     * 
     * @param cSid
     *     The c_sid
     */
    public void setCSid(String cSid) {
        this.cSid = cSid;
    }

    /**
     * 
     * @return
     *     The cPid
     */
    public String getCPid() {
        return cPid;
    }

    /**
     * 
     * @param cPid
     *     The c_pid
     */
    public void setCPid(String cPid) {
        this.cPid = cPid;
    }

    /**
     * 
     * @return
     *     The cName
     */
    public String getCName() {
        return cName;
    }

    /**
     * 
     * @param cName
     *     The c_name
     */
    public void setCName(String cName) {
        this.cName = cName;
    }

    /**
     * 
     * @return
     *     The cMail
     */
    public String getCMail() {
        return cMail;
    }

    /**
     * 
     * @param cMail
     *     The c_mail
     */
    public void setCMail(String cMail) {
        this.cMail = cMail;
    }

    /**
     * 
     * @return
     *     The cPhone
     */
    public String getCPhone() {
        return cPhone;
    }

    /**
     * 
     * @param cPhone
     *     The c_phone
     */
    public void setCPhone(String cPhone) {
        this.cPhone = cPhone;
    }

    /**
     * 
     * @return
     *     The cComment
     */
    public String getCComment() {
        return cComment;
    }

    /**
     * 
     * @param cComment
     *     The c_comment
     */
    public void setCComment(String cComment) {
        this.cComment = cComment;
    }

    /**
     * 
     * @return
     *     The extra
     */
    public String getExtra() {
        return extra;
    }

    /**
     * 
     * @param extra
     *     The extra
     */
    public void setExtra(String extra) {
        this.extra = extra;
    }

}
