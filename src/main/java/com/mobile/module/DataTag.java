/*
 * Holds an integer id and a text label. The constructor sets both, and only the text can be
 * changed afterwards.
 */
package com.mobile.module;

public class DataTag {
    int tagId = -1;
    String tagText = "";

    public DataTag(int id, String tag){
        tagId = id;
        tagText = tag;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public int getTagId() {
        return tagId;
    }

    public String getTagText() {
        return tagText;
    }
}
