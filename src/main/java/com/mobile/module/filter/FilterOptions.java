/*
 * Gson target for one JSON response that bundles lists of settings, promots, random queries, data,
 * prices, brands, currency and agents. Each list starts empty, so a missing key yields an empty
 * list instead of null. Beside the plain accessors, three helpers reduce the brand, price and
 * currency lists to lists of titles.
 */
package com.mobile.module.filter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FilterOptions implements Serializable {

    @SerializedName("settings")
    @Expose
    private ArrayList<Setting> settings = new ArrayList<>();
    @SerializedName("promots")
    @Expose
    private ArrayList<Promot> promots = new ArrayList<>();
    @SerializedName("randomquery")
    @Expose
    private ArrayList<Randomquery> randomquery = new ArrayList<>();

    @SerializedName("data")
    @Expose
    private ArrayList<Datum> data = new ArrayList<>();

    @SerializedName("prices")
    @Expose
    private ArrayList<Price> prices = new ArrayList<>();

    @SerializedName("brands")
    @Expose
    private ArrayList<Brand> brands = new ArrayList<>();

    @SerializedName("currency")
    @Expose
    private ArrayList<Currency> currency = new ArrayList<>();

    @SerializedName("agents")
    @Expose
    private ArrayList<Agent> agents = new ArrayList<>();

    /**
     * getUser and setUser read and replace the list stored under the "data" key; no getData
     * exists.
     */
    public ArrayList<Datum> getUser() {
        return data;
    }

    public void setUser(ArrayList<Datum> data) {
        this.data = data;
    }

    public ArrayList<Agent> getAgents() {
        return agents;
    }

    public void setAgents(ArrayList<Agent> agents) {
        this.agents = agents;
    }

    /**
     * Getters return the stored list itself rather than a copy, so any change a caller makes to it
     * changes this object.
     */
    public ArrayList<Price> getPrices() {
        return prices;
    }

    public void setPrices(ArrayList<Price> prices) {
        this.prices = prices;
    }

    public ArrayList<Brand> getBrands() {
        return brands;
    }

    public ArrayList<Randomquery> getRandomquery() {
        return randomquery;
    }

    public void setRandomquery(ArrayList<Randomquery> randomquery) {
        this.randomquery = randomquery;
    }

    /**
     * Gives one title per brand, in list order, with duplicates kept; an empty brand list gives an
     * empty result. A null list set through setBrands makes this throw NullPointerException.
     */
    public List<String> getBrandsList() {
        List<String> brandList = new ArrayList<>();
        for (Brand brand : brands) {
            brandList.add(brand.getTitle());
        }
        return brandList;
    }

    /**
     * Keeps only prices whose currency id equals the string "4". For example, currency ids "4",
     * "2", "4" with titles A, B, C give [A, C]. Because equals is called on the currency id, a
     * price whose id is null throws NullPointerException here.
     */
    public List<String> getPriceList() {
        List<String> priceList = new ArrayList<>();
        for (Price price : prices) {
            if (price.getCurrencyId().equals("4"))
                priceList.add(price.getTitle());
        }
        return priceList;
    }

    /**
     * Applies the same title mapping as getBrandsList, this time over the currency list.
     */
    public List<String> getCurrencyList() {
        List<String> currencyList = new ArrayList<>();
        for (Currency currency : this.currency) {
            currencyList.add(currency.getTitle());
        }
        return currencyList;
    }

    public void setBrands(ArrayList<Brand> brands) {
        this.brands = brands;
    }

    public ArrayList<Currency> getCurrency() {
        return currency;
    }

    public void setCurrency(ArrayList<Currency> currency) {
        this.currency = currency;
    }

    public List<Setting> getSettings() {
        return settings;
    }

    public void setSettings(ArrayList<Setting> settings) {
        this.settings = settings;
    }

    public List<Promot> getPromots() {
        return promots;
    }

    public void setPromots(ArrayList<Promot> promots) {
        this.promots = promots;
    }
}
