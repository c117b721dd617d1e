/*
 * Holds one shared string key as a static field that is not final.
 */
package com.mobile.utils;

public class Constants {

    public static String KEY_CHANGE_PROFILE = "changed_profile";
}
