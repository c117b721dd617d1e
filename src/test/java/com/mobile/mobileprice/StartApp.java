/*
 * Runs MainActivity on Robolectric's main looper with native graphics and polls until the loading
 * screen hides or a message dialog shows. It then prints the title, any dialog text and the items
 * of the four home lists, and draws the decor view into a PNG.
 */
package com.mobile.mobileprice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The start command (see README): launches MainActivity as a phone would, against the server
 * stand-in (or, with -Dserver=none, against no server), lets its background work finish, prints
 * what the home screen shows and saves a screenshot to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The app is sent to port 9 on loopback, where this test starts no server, instead of the
        // local server.
        if ("none".equals(System.getProperty("server")))
            System.setProperty("mprice.server_url", "http://127.0.0.1:9/mprice/");
        else
            AppTest.startServer();
        // setup() runs create, start and resume, so the home screen begins its loads.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = null;
        // Up to 200 passes 50 ms apart, about 10 seconds in all; each pass idles the main looper
        // so results posted by background work reach the views.
        for (int i = 0; i < 200 && home.findViewById(R.id.loading_screen).getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.findViewById(android.R.id.message) != null)
                break;
            Thread.sleep(50);
        }
        // A final idle runs work posted after the last pass.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + home.getTitle());
        if (dialog != null && dialog.isShowing() && dialog.findViewById(android.R.id.message) != null)
            System.out.println("dialog: " + ((TextView) dialog.findViewById(android.R.id.message)).getText());
        int[] lists = {R.id.mobile_feature, R.id.mobile_rycle, R.id.mobile_random_query, R.id.mobile_agents};
        for (int id : lists) {
            RecyclerView list = home.findViewById(id);
            StringBuilder shown = new StringBuilder();
            // Only rows laid out as children are read, taking each row's second child as its text,
            // while the printed item count comes from the adapter.
            for (int i = 0; i < list.getChildCount(); i++)
                shown.append(" | ").append(((TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(1)).getText());
            System.out.println(home.getResources().getResourceEntryName(id) + ": "
                    + (list.getAdapter() == null ? 0 : list.getAdapter().getItemCount()) + " items" + shown);
        }
        View screen = home.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so the window must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/home.png");
    }
}
