package com.mobile.mobileprice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.gson.Gson;
import com.mobile.module.UserProfile;
import com.mobile.module.filter.Datum;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the server stand-in (stubs/server). The stand-in is
 * loaded outside Robolectric's sandbox and started once; BuildConfig.SERVER_URL points at it
 * through the mprice.server_url property. Background tasks run on the main looper, in turn with
 * what the screens post, so that idle() lets them finish.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static Class<?> server;

    static synchronized void startServer() throws Exception {
        if (server == null) {
            List<URL> classPath = new ArrayList<>();
            for (String entry : System.getProperty("java.class.path").split(File.pathSeparator))
                classPath.add(new File(entry).toURI().toURL());
            server = new URLClassLoader(classPath.toArray(new URL[0]), ClassLoader.getPlatformClassLoader())
                    .loadClass("mprice.stub.MpriceServer");
            System.setProperty("mprice.server_url", (String) server.getMethod("start", int.class).invoke(null, 0));
        } else {
            String url = System.getProperty("mprice.server_url");
            int port = Integer.parseInt(url.replaceAll(".*:(\\d+)/.*", "$1"));
            server.getMethod("start", int.class).invoke(null, port);
        }
    }

    static synchronized void stopServer() throws Exception {
        server.getMethod("stop").invoke(null);
    }

    @Before
    public void setUpApp() throws Exception {
        if (server == null)
            startServer();
        ShadowPausedAsyncTask.overrideExecutor(new Handler(Looper.getMainLooper())::post);
        Field profile = UserProfile.class.getDeclaredField("userProfile");
        profile.setAccessible(true);
        profile.set(null, null);
    }

    /** The host's answer to Google sign-in, for the given account. */
    static Intent googleAnswer(String email, String name) {
        String json = "{\"id\":\"g-" + email.hashCode() + "\",\"email\":\"" + email + "\",\"displayName\":\"" + name
                + "\",\"photoUrl\":\"" + System.getProperty("mprice.server_url") + "logo.png\",\"expirationTime\":"
                + (System.currentTimeMillis() / 1000 + 3600) + ",\"obfuscatedIdentifier\":\"o\",\"grantedScopes\":[\"email\"]}";
        try {
            return new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zaa(json))
                    .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Keeps the shop as the logged-in profile, as a login does. */
    static void logIn(Context context, String shopId, String uname, String password) {
        Datum shop = new Gson().fromJson("{\"shop_id\":\"" + shopId + "\",\"shop_uname\":\"" + uname + "\"}", Datum.class);
        UserProfile.getInstance(context).saveUserProfile(shop, password);
    }

    /** Lets the main looper run until the condition holds, for work that ends on other threads. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        idle();
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T launch(Class<T> activity, Intent intent) {
        T started = Robolectric.buildActivity(activity, intent).setup().get();
        idle();
        return started;
    }
}
