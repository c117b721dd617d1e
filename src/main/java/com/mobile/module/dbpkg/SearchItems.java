/*
 * Gson fills the list from the top-level "search" array; it starts empty, so getSearch never
 * returns null when the key is absent.
 */
package com.mobile.module.dbpkg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The quick-search index as res/raw/brand_model_two holds it.
 */
public class SearchItems {
    @SerializedName("search")
    @Expose
    private List<Search> search = new ArrayList<>();

    public List<Search> getSearch() {
        return search;
    }
}
