/*
 * Each call reopens the one private preferences file named by PREF_NAME, so values written here
 * are read back on any screen and after restarts. Writes use apply, which updates memory at once
 * and saves to disk in the background.
 */
package com.mobile.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in its shared preferences.
 */
public class ArcSharedPrefUtil {
    private static final String PREF_NAME = "mobile_price";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void setSetting(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setSetting(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getSetting(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    /**
     * A missing key reads as "" here, never null.
     */
    public static String getSetting(Context context, String key) {
        return getSetting(context, key, "");
    }

    /**
     * Reading a key that was stored as a string throws ClassCastException, so each key must keep
     * one type.
     */
    public static boolean getBooleanSetting(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }
}
