/*
 * Drives the phone details and shop list screens against the test server's data. The tests check
 * the spec text, the price line, the bookmark menu, a shop posting its own price, and calling and
 * messaging a shop. Phones are fetched first through MobileListActivity with a query on mob.id, so
 * each test starts from what the server sends rather than from a hand-built record. AppTest.logIn
 * only stores a profile, so the password is checked when a price is posted; a wrong one leaves no
 * entry. Rows inside lists are reached through ListTest.bound, and idle() runs after clicks whose
 * work ends on the main looper.
 */
package com.mobile.mobileprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.mobile.module.Datum;
import com.mobile.module.dbpkg.BookMarks;
import com.mobile.module.filter.FilterOptions;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

public class DetailsShopsTest extends AppTest {

    /**
     * Launches the list filtered on one id and takes its first row; an id the server lacks leaves
     * the list empty and get(0) throws.
     */
    static Datum phone(int id) {
        MobileListActivity list = launch(MobileListActivity.class, ListTest.listOf("fullq", "mob.id =" + id));
        return list.module.getData().get(0);
    }

    /**
     * The view under id must be a TextView, or the cast fails.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Checks the screen's text against phone 1 as the server holds it, with prices shown in euro
     * through the currency list.
     */
    @Test
    public void detailsShowTheSpecSheetAndPrice() {
        FilterOptions options = ListTest.options();
        DeatialsActivity details = launch(DeatialsActivity.class,
                new Intent().putExtra("datum", phone(1)).putExtra("cur_list", options.getCurrency()));
        assertEquals("Samsung Galaxy S9", details.getTitle().toString());
        assertEquals("By  @ Samsung", text(details, R.id.detail_brand));
        assertEquals("Available. Released 2018, March", text(details, R.id.detail_released));
        assertEquals("-  Android 8.0 (Oreo)\n-  Octa-core\n-  Exynos 9810\n-  4 GB GB RAM\n-  64 GB GB STORAGE",
                text(details, R.id.details_cpu));
        assertTrue(text(details, R.id.details_display).startsWith("-  5.8\"\n"));
        assertTrue(text(details, R.id.details_more).contains("- Mc Filter - N/A"));
        assertTrue(text(details, R.id.details_more).contains("- Colors - Midnight Black, Coral Blue"));
        // The pattern accepts 645 through 649 or 650, for example "647 Euro(expected)". The
        // parentheses are escaped because they are regex syntax.
        assertTrue(text(details, R.id.details_price).matches("(64[5-9]|650) Euro\\(expected\\)"));

        details.findViewById(R.id.detail_brand).performClick();
        Intent brand = shadowOf(details).getNextStartedActivity();
        // data_filter arrives as a serialized HashMap; phone 1 belongs to brand "1".
        assertEquals("1", ((HashMap<String, String>) brand.getSerializableExtra("data_filter")).get("brand_id"));
        details.findViewById(R.id.e_shop).performClick();
        Intent shops = shadowOf(details).getNextStartedActivity();
        assertEquals(ShopListActivity.class.getName(), shops.getComponent().getClassName());
        assertEquals("1", shops.getStringExtra("p_id"));
        assertEquals("Samsung Galaxy S9", shops.getStringExtra("fname"));

        // With original_price set and no currency list, the price shows as a bare number with no
        // unit, in the same 645 to 650 range.
        DeatialsActivity original = launch(DeatialsActivity.class,
                new Intent().putExtra("datum", phone(1)).putExtra("original_price", true));
        assertTrue(text(original, R.id.details_price).matches("64[5-9]|650"));

        // a phone with no screen size shows N/A, and a screen opened with no phone stays empty
        JsonObject sizeless = new Gson().toJsonTree(phone(1)).getAsJsonObject();
        // Setting JsonNull rather than removing the key makes Gson store null instead of keeping
        // the "" default.
        sizeless.add("size", JsonNull.INSTANCE);
        DeatialsActivity noSize = launch(DeatialsActivity.class,
                new Intent().putExtra("datum", new Gson().fromJson(sizeless, Datum.class)));
        assertTrue(text(noSize, R.id.details_display).startsWith("-  N/A\"\n"));
        // With a null intent there is no phone to show, and the title stays "".
        assertEquals("", text(launch(DeatialsActivity.class, null), R.id.detail_title));
    }

    @Test
    public void bookmarkToggleIsKeptUnderThePhoneId() {
        Datum phone = phone(6);
        DeatialsActivity details = launch(DeatialsActivity.class, new Intent().putExtra("datum", phone));
        Menu menu = ((Toolbar) details.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.action_fav_no).isVisible());
        // Choosing the empty-star item saves a row keyed by the phone's id, "6", and swaps the
        // visible item.
        details.onOptionsItemSelected(menu.findItem(R.id.action_fav_no));
        assertEquals(1, BookMarks.find(BookMarks.class, "m_id = ?", "6").size());
        assertTrue(menu.findItem(R.id.action_fav).isVisible());

        // A fresh screen reads the bookmark back from the database, so it opens with action_fav
        // shown.
        DeatialsActivity again = launch(DeatialsActivity.class, new Intent().putExtra("datum", phone));
        Menu shown = ((Toolbar) again.findViewById(R.id.toolbar)).getMenu();
        assertTrue(shown.findItem(R.id.action_fav).isVisible());
        assertFalse(shown.findItem(R.id.action_fav_no).isVisible());
        again.onOptionsItemSelected(shown.findItem(R.id.action_fav));
        // A count of 0 shows that unbookmarking deletes the row rather than only switching the
        // icon.
        assertEquals(0, BookMarks.count(BookMarks.class));
        assertTrue(shown.findItem(R.id.action_fav_no).isVisible());
    }

    /**
     * Needs a logged-in shop. Without one, the tap starts LoginActivity, no entry dialog appears,
     * and the cast fails. unit is a spinner index; idle lets the post finish before the caller
     * reads the result.
     */
    static void postPrice(int phoneId, String price, int unit) {
        DeatialsActivity details = launch(DeatialsActivity.class, new Intent().putExtra("datum", phone(phoneId)));
        details.findViewById(R.id.details_shops).performClick();
        AlertDialog entry = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) entry.findViewById(R.id.entry_edittext)).setText(price);
        ((Spinner) entry.findViewById(R.id.entry_spinner)).setSelection(unit);
        entry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void visitorIsSentToLogIn() {
        DeatialsActivity details = launch(DeatialsActivity.class, new Intent().putExtra("datum", phone(2)));
        details.findViewById(R.id.details_shops).performClick();
        // AppTest clears the stored profile before each test, so a tap here comes from a visitor
        // and opens the login screen for a result, with login set to true.
        Intent login = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("login", false));
    }

    @Test
    public void shopPostsItsOwnPrice() {
        // Shop 2 with its right password; its entry for phone 5 then shows as row 1 of that
        // phone's shops.
        logIn(RuntimeEnvironment.getApplication(), "2", "berlin@shop.example", "berlin1");
        postPrice(5, "175", 1);
        ShopListActivity shops = launch(ShopListActivity.class, new Intent().putExtra("p_id", "5"));
        View berlin = ListTest.bound(shops.findViewById(R.id.shop_rycle), 1);
        assertEquals("Berlin Phone Store", ((TextView) berlin.findViewById(R.id.shop_title)).getText().toString());
        // Spinner index 1 comes back as USD beside the price that was typed.
        assertEquals("175 USD", ((TextView) berlin.findViewById(R.id.shop_price)).getText().toString());
    }

    @Test
    public void wrongPasswordStoresNoPrice() {
        logIn(RuntimeEnvironment.getApplication(), "2", "berlin@shop.example", "wrong");
        // Same shop, wrong password. Phone 7 then has no entries, so the shop list toasts and
        // closes itself.
        postPrice(7, "250", 0);
        ShopListActivity shops = launch(ShopListActivity.class, new Intent().putExtra("p_id", "7"));
        assertEquals("No shop found", ShadowToast.getTextOfLatestToast());
        assertTrue(shops.isFinishing());
    }

    @Test
    public void shopsShowPricesAndOpenThePurchasePage() {
        ShopListActivity shops = launch(ShopListActivity.class, new Intent().putExtra("p_id", "1").putExtra("fname", "Samsung Galaxy S9"));
        RecyclerView rows = shops.findViewById(R.id.shop_rycle);
        // Phone 1 has exactly two shop entries on the server.
        assertEquals(2, rows.getAdapter().getItemCount());
        View dhaka = ListTest.bound(rows, 0);
        assertEquals("78000 BDT", ((TextView) dhaka.findViewById(R.id.shop_price)).getText().toString());
        assertEquals("Phones and accessories since 2010", ((TextView) dhaka.findViewById(R.id.shop_det)).getText().toString());
        dhaka.findViewById(R.id.shop_purchase).performClick();
        // Shop 1 and phone 1 give sid=1&pid=1 on the server's shopsite.php page.
        assertEquals(BuildConfig.SERVER_URL + "shopsite.php?sid=1&pid=1", shadowOf(shops).getNextStartedActivity().getDataString());
    }

    @Test
    public void callChecksTheNumberAndThePermission() {
        ShopListActivity shops = launch(ShopListActivity.class, new Intent().putExtra("p_id", "1"));
        RecyclerView rows = shops.findViewById(R.id.shop_rycle);
        ListTest.bound(rows, 1).findViewById(R.id.shop_call).performClick();
        // Row 1's number is rejected; the toast joins the message and the number with no space,
        // and nothing is started.
        assertEquals("Invalid phone number+49-30-123456789", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(shops).getNextStartedActivity());

        ListTest.bound(rows, 0).findViewById(R.id.shop_call).performClick();
        idle();
        Intent ask = shadowOf(shops).getNextStartedActivity();
        // Without CALL_PHONE granted, the tap opens Dexter's permission activity. idle lets that
        // request reach the activity stack.
        assertEquals("com.karumi.dexter.DexterActivity", ask.getComponent().getClassName());

        // Once the permission is granted, the same tap places the call directly to row 0's number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ListTest.bound(rows, 0).findViewById(R.id.shop_call).performClick();
        Intent call = shadowOf(shops).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:01711000000", call.getDataString());
    }

    @Test
    public void messageGoesToTheShopAfterGoogleSignIn() {
        ShopListActivity shops = launch(ShopListActivity.class, new Intent().putExtra("p_id", "6").putExtra("fname", "Xiaomi Mi 9"));
        ListTest.bound(shops.findViewById(R.id.shop_rycle), 0).findViewById(R.id.shop_message).performClick();
        Dialog message = ShadowDialog.getLatestDialog();
        ViewGroup signIn = message.findViewById(R.id.sign_in_button);
        ((EditText) message.findViewById(R.id.input_name)).setText("Jo");
        // The sign-in control is a ViewGroup, and the click goes to its first child.
        signIn.getChildAt(0).performClick();
        // "Jo" is refused as a name, so an error is set and nothing is sent.
        assertTrue(((EditText) message.findViewById(R.id.input_name)).getError() != null);
        ((EditText) message.findViewById(R.id.input_name)).setText("Jonas");
        ((EditText) message.findViewById(R.id.input_comment)).setText("No");
        signIn.getChildAt(0).performClick();
        assertTrue(((EditText) message.findViewById(R.id.input_comment)).getError() != null);
        // While any field fails its check, Google sign-in is not started.
        assertEquals(null, shadowOf(shops).getNextStartedActivityForResult());
        ((EditText) message.findViewById(R.id.input_comment)).setText("Is it in stock?");
        ((EditText) message.findViewById(R.id.input_phn)).setText("01234567");
        signIn.getChildAt(0).performClick();
        Intent google = shadowOf(shops).getNextStartedActivityForResult().intent;
        // Hands back a successful account from googleAnswer. The message is then sent, the toast
        // names the shop, and the dialog closes.
        shadowOf(shops).receiveResult(google, Activity.RESULT_OK, googleAnswer("jonas@mail.example", "Jonas"));
        idle();
        assertEquals("Your message was sent to Berlin Phone Store", ShadowToast.getTextOfLatestToast());
        assertFalse(message.isShowing());
    }
}
