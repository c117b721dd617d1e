/*
 * Builds the fixed choice tables for the phone filters, and each call returns a new list that the
 * caller may change freely. Range tables (display, cameras, battery) give each entry a label and
 * two numbers bounding it, and neighbouring entries share a bound. The other tables give a label
 * and a search string. PhoneTagUtils.getFilterDataList hands these lists out by filter position,
 * and getTagNameForSrc later reads either the bounds or the search string back out of the chosen
 * entry.
 */
package com.utils;

import com.mobile.module.FilterData;

import java.util.ArrayList;
import java.util.List;

public class FilterUtils {

    /**
     * Bounds are whole or half inches while the labels start one tenth higher, e.g. "2.1 to 3.0
     * inch" carries 2 and 3; the open-ended last entry still carries an upper number, 60.
     */
    public static List<FilterData> getDisplay() {

        List<FilterData> list=new ArrayList<>();
        list.add(new FilterData(1,"Below 2 inch",false,0,2));
        list.add(new FilterData(2,"2.1 to 3.0 inch",false,2,3));
        list.add(new FilterData(3,"3.1 to 4.0 inch",false,3,4));
        list.add(new FilterData(4,"4.1 to 5.0 inch",false,4,5));
        list.add(new FilterData(5,"5.1 to 5.5 inch",false,5,5.5));
        list.add(new FilterData(6,"5.6 to 6.0 inch",false,5.5,6));
        list.add(new FilterData(7,"Above 6 inch",false,6,60));

        return list;
    }

    /**
     * The search string is only a fragment of the label, such as "KitKat" or "(Pie)", while the
     * label keeps the full version text.
     */
    public static List<FilterData> getOSList() {

        List<FilterData> list=new ArrayList<>();
        list.add(new FilterData(1,"Android 4.0 Ice Cream Sandwich",false,"Sandwich"));
        list.add(new FilterData(2,"Android 4.1-4.3 Jelly Bean",false,"Jelly Bean"));
        list.add(new FilterData(3,"Android 4.4 KitKat",false,"KitKat"));
        list.add(new FilterData(4,"Android 5.0-5.1 Lollipop",false,"Lollipop"));
        list.add(new FilterData(5,"Android 6.0 Marshmallow",false,"Marshmallow"));
        list.add(new FilterData(6,"Android 7.0-7.1 Nougat",false,"Nougat"));
        list.add(new FilterData(7,"Android 8.0 Oreo",false,"Oreo"));
        list.add(new FilterData(8,"Android 9.0 (Pie)",false,"(Pie)"));
        list.add(new FilterData(9,"iOS",false,"iOS"));
        list.add(new FilterData(10,"Windows Phone",false,"Windows"));
        list.add(new FilterData(11,"BlackBerry",false,"BlackBerry"));
        list.add(new FilterData(12,"Firefox",false,"Firefox"));
        list.add(new FilterData(13,"Tizen",false,"Tizen"));

        return list;
    }

    /**
     * Label and search string are the same text for every SIM entry.
     */
    public static List<FilterData> getSimList() {

        List<FilterData> list=new ArrayList<>();
        list.add(new FilterData(1,"Single SIM",false,"Single SIM"));
        list.add(new FilterData(2,"Dual SIM",false,"Dual SIM"));
        list.add(new FilterData(3,"Triple SIM",false,"Triple SIM"));
        list.add(new FilterData(4,"Quad SIM",false,"Quad SIM"));

        return list;
    }

    /**
     * Declared as ArrayList rather than List, unlike its neighbours; getTagNameForSrc keeps the
     * part before the first space plus a trailing space, so "1.5 GB" is sent as "1.5 ".
     */
    public static ArrayList<FilterData> getRamList() {

        ArrayList<FilterData> list=new ArrayList<>();
        list.add(new FilterData(1,"128 MB",false,"128 MB"));
        list.add(new FilterData(2,"256 MB",false,"256 MB"));
        list.add(new FilterData(3,"512 MB",false,"512 MB"));
        list.add(new FilterData(4,"768 MB",false,"768 MB"));
        list.add(new FilterData(5,"1 GB",false,"1 GB"));
        list.add(new FilterData(6,"1.5 GB",false,"1.5 GB"));
        list.add(new FilterData(7,"2 GB",false,"2 GB"));
        list.add(new FilterData(8,"3 GB",false,"3 GB"));
        list.add(new FilterData(9,"4 GB",false,"4 GB"));
        list.add(new FilterData(10,"6 GB",false,"6 GB"));
        list.add(new FilterData(11,"8 GB",false,"8 GB"));

        return list;
    }

    /**
     * getTagNameForSrc keeps only the number before the space, so "2.9 GB" becomes "2.9"; callers
     * must use the capitalised method name as it stands.
     */
    public static List<FilterData> GetStorageList() {

        List<FilterData> list=new ArrayList<>();
        list.add(new FilterData(1,"512 MB",false,"512 MB"));
        list.add(new FilterData(2,"1 GB",false,"1 GB"));
        list.add(new FilterData(3,"2 GB",false,"2 GB"));
        list.add(new FilterData(4,"2.9 GB",false,"2.9 GB"));
        list.add(new FilterData(5,"3 GB",false,"3 GB"));
        list.add(new FilterData(6,"4 GB",false,"4 GB"));
        list.add(new FilterData(7,"8 GB",false,"8 GB"));
        list.add(new FilterData(8,"16 GB",false,"16 GB"));
        list.add(new FilterData(9,"64 GB",false,"64 GB"));
        list.add(new FilterData(10,"128 GB",false,"128 GB"));
        list.add(new FilterData(11,"256 GB",false,"256 GB"));

        return list;
    }

    /**
     * Entries bound megapixels in steps that share edges; getTagNameForSrc casts both bounds to
     * int, so "8 MP to 12 MP" yields "8,12".
     */
    public static List<FilterData> getMainCam() {
        List<FilterData> list=new ArrayList<>();
        list.add(new FilterData(1,"2 MP and Below",false,0,2));
        list.add(new FilterData(2,"2 MP to 4 MP",false,2,4));
        list.add(new FilterData(3,"4 MP to 6 MP",false,4,6));
        list.add(new FilterData(4,"6 MP to 8 MP",false,6,8));
        list.add(new FilterData(5,"8 MP to 12 MP",false,8,12));
        list.add(new FilterData(6,"12 MP to 16 MP",false,12,16));
        list.add(new FilterData(7,"16 MP to 20 MP",false,16,20));
        list.add(new FilterData(8,"20 MP to 30 MP",false,20,30));
        list.add(new FilterData(9,"More than 30 MP",false,30,99));

        return list;
    }
    /**
     * Same table as getMainCam, built separately so the two filters never share one list object.
     */
    public static List<FilterData> getSelfiCam() {
        List<FilterData> list=new ArrayList<>();
        list.add(new FilterData(1,"2 MP and Below",false,0,2));
        list.add(new FilterData(2,"2 MP to 4 MP",false,2,4));
        list.add(new FilterData(3,"4 MP to 6 MP",false,4,6));
        list.add(new FilterData(4,"6 MP to 8 MP",false,6,8));
        list.add(new FilterData(5,"8 MP to 12 MP",false,8,12));
        list.add(new FilterData(6,"12 MP to 16 MP",false,12,16));
        list.add(new FilterData(7,"16 MP to 20 MP",false,16,20));
        list.add(new FilterData(8,"20 MP to 30 MP",false,20,30));
        list.add(new FilterData(9,"More than 30 MP",false,30,99));

        return list;
    }

    /**
     * Labels start one above the lower bound, e.g. "1001 - 1500 mAh" carries 1000 and 1500, which
     * getTagNameForSrc sends as "1000,1500".
     */
    public static List<FilterData> getBatteryList() {
        List<FilterData> list=new ArrayList<>();
        list.add(new FilterData(1,"1000 mAh and Below",false,0,1000));
        list.add(new FilterData(2,"1001 - 1500 mAh",false,1000,1500));
        list.add(new FilterData(3,"1501 - 2000 mAh",false,1500,2000));
        list.add(new FilterData(4,"2001 - 2500 mAh",false,2000,2500));
        list.add(new FilterData(5,"2501 - 3000 mAh",false,2500,3000));
        list.add(new FilterData(6,"3001 - 3500 mAh",false,3000,3500));
        list.add(new FilterData(7,"3501 - 4000 mAh",false,3500,4000));
        list.add(new FilterData(8,"4001 - 4500 mAh",false,4000,4500));
        list.add(new FilterData(9,"Above 4500 mAh",false,4500,50000));

        return list;
    }
}
