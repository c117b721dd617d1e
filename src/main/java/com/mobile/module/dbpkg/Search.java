/*
 * A Sugar ORM record (SugarRecord) that also implements Searchable, so the same object can be
 * stored in the local database and listed by a search dialog, which takes its text from getTitle.
 */
package com.mobile.module.dbpkg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;

import ir.mirrajabi.searchdialog.core.Searchable;

public class Search extends SugarRecord implements Searchable {

    @Expose
    @SerializedName("item_id")
    private Integer item_id;

    private String imageLink;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("model")
    private String model;

    /**
     * Sugar ORM needs a no-arg constructor to rebuild rows. This one uses -1 as the item id and ""
     * for the strings.
     */
    public Search() {
        this.item_id = -1;
        this.title = "";
        this.model = "";
        this.imageLink = "";
    }

    public Search(String model, String title, String imageLink, int item_id) {
        this.model = model;
        this.title = title;
        this.imageLink = imageLink;
        this.item_id = item_id;
    }

    public String getImageLink() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public Integer getItemId() {
        return item_id;
    }

    public void setItemId(Integer item_id) {
        this.item_id = item_id;
    }

    @Override
    public String getTitle() {
        // Joins the two with one space. For example, title "Galaxy" and model "S9" give "Galaxy
        // S9", and a null model gives "Galaxy null".
        return title + " " + model;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
