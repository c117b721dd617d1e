package com.mobile.module;

/**
 * One option of a filter category: its label, and either a range (min, max) or the text sent
 * for it. position is the category it was chosen in (PhoneTagUtils.FILTER_*).
 */
public class FilterData {
    private int id;
    private String name;
    private boolean selected;
    private double min;
    private double max;
    private String nameForSrc = "";
    private int position;

    public FilterData(int id, String name, boolean selected, double min, double max) {
        this.id = id;
        this.name = name;
        this.selected = selected;
        this.min = min;
        this.max = max;
    }

    public FilterData(int id, String name, boolean selected, String nameForSrc) {
        this.id = id;
        this.name = name;
        this.selected = selected;
        this.nameForSrc = nameForSrc;
    }

    public String getName() {
        return name;
    }

    public String getNameForSrc() {
        return nameForSrc;
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
