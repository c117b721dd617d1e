package com.utils;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

public class Utils {

    public static void changeMenuIconColor(Menu menu, int color) {
        for (int i = 0; i < menu.size(); i++) {
            changeMenuItemIconColor(menu.getItem(i), color);
        }
    }

    /**
     * Tints the item's icon; an item without an icon is left as it is.
     */
    public static void changeMenuItemIconColor(MenuItem item, int color) {
        Drawable icon = item.getIcon();
        if (icon != null) {
            icon.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }
}
