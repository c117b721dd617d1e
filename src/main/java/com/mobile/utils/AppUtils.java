/*
 * Builds the store link from the running app's own package name, so it always points to this app's
 * page. One method opens the link directly; the other sends it as plain text through the system
 * share chooser.
 */
package com.mobile.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Links to the app's page in the store.
 */
public class AppUtils {
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=";

    public static void gotoGoogleplay(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_LINK + activity.getPackageName())));
    }

    public static void shareApp(Activity activity) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "Phone prices and specs: " + STORE_LINK + activity.getPackageName());
        activity.startActivity(Intent.createChooser(share, "Share via"));
    }
}
