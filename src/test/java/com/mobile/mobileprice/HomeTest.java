/*
 * Robolectric tests of the home screen, run through launch and idle from AppTest against a test
 * server that stopServer and startServer switch off and on. Each test starts MainActivity, then
 * checks its lists, its dialogs and the intents it starts. The helper row reads holders the
 * RecyclerView has already laid out, while ListTest.bound builds a holder when one is needed.
 * Settings written through ArcSharedPrefUtil and UserProfile, such as the stored app version and
 * the currency choice, carry over to later launches within a test, and the update and currency
 * tests rely on that.
 */
package com.mobile.mobileprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mobile.mobileprice.search.ContactSearchDialogCompat;
import com.mobile.mobileprice.search.SearchListActivity;
import com.mobile.module.UserProfile;
import com.mobile.module.dbpkg.Search;
import com.mobile.module.filter.FilterOptions;
import com.mobile.utils.ArcSharedPrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

public class HomeTest extends AppTest {

    static TextView text(View parent, int id) {
        return parent.findViewById(id);
    }

    /**
     * Returns the laid-out item view at that position. findViewHolderForAdapterPosition gives null
     * for a row that has not been laid out, so this helper fails for such rows rather than binding
     * one.
     */
    static View row(MainActivity home, int list, int position) {
        return ((RecyclerView) home.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * List screens receive their query as a HashMap under "data_filter". A null result means the
     * intent carries no filter, which the all-phones drawer entry expects.
     */
    static HashMap<String, String> filterOf(Intent intent) {
        return (HashMap<String, String>) intent.getSerializableExtra("data_filter");
    }

    @Test
    public void startLoadsIndexOptionsAndFeaturedPhones() {
        MainActivity home = launch(MainActivity.class, null);
        // The first launch stores eight index rows from the server in the Search table.
        assertEquals(8, Search.count(Search.class));
        assertEquals("mp-sign-7f3a", home.SIGNATURE);
        assertEquals(View.GONE, home.findViewById(R.id.loading_screen).getVisibility());
        // The progress HUD is the first dialog shown. It must be closed once loading ends, and its
        // content view still holds the ProgressBar.
        Dialog hud = ShadowDialog.getShownDialogs().get(0);
        assertTrue(((ViewGroup) hud.findViewById(android.R.id.content)).getChildAt(0) instanceof ProgressBar);
        assertFalse(hud.isShowing());
        assertEquals(4, ((RecyclerView) home.findViewById(R.id.mobile_feature)).getAdapter().getItemCount());
        View featured = row(home, R.id.mobile_feature, 0);
        assertEquals("Samsung Galaxy S9", text(featured, R.id.item_title).getText().toString());
        assertEquals("By @ Samsung", text(featured, R.id.item_brand).getText().toString());
        assertEquals("5.8\" , 147.7 x 68.7 x 8.5 mm", text(featured, R.id.item_display).getText().toString());
        assertEquals("3000 mAh", text(featured, R.id.item_battery).getText().toString());
        // The price goes through a conversion, so the pattern accepts any value from 645 to 650
        // instead of one exact number.
        assertTrue(text(featured, R.id.item_price).getText().toString().matches("(64[5-9]|650) Euro"));
        assertEquals("82%", text(featured, R.id.item_score).getText().toString());
        // mobile_rycle holds the brands with their phone counts in parentheses,
        // mobile_random_query holds the preset queries and mobile_agents holds the shops.
        assertEquals("(3)", text(row(home, R.id.mobile_rycle, 0), R.id.item_count).getText().toString());
        assertEquals("Flagships", text(row(home, R.id.mobile_random_query, 2), R.id.item_next).getText().toString());
        assertEquals("Berlin Phone Store", text(row(home, R.id.mobile_agents, 1), R.id.item_next).getText().toString());

        // the second start reads the index from the table
        launch(MainActivity.class, null);
        assertEquals(8, Search.count(Search.class));
    }

    @Test
    public void searchListOpensWithItsToolbar() {
        launch(MainActivity.class, null);
        SearchListActivity list = launch(SearchListActivity.class, null);
        assertTrue(list.findViewById(R.id.toolbar) instanceof Toolbar);
        assertEquals("Mobile Price", list.getSupportActionBar().getTitle().toString());
    }

    /** Starts the home screen while the server does not answer; the server answers again afterwards. */
    static MainActivity launchWithoutServer() throws Exception {
        stopServer();
        try {
            return launch(MainActivity.class, null);
        } finally {
            // The finally block restarts the server even when launch throws, so a failed launch
            // cannot leave later tests without an answering server.
            startServer();
        }
    }

    @Test
    public void noAnswerShowsConnectionErrorAndTryAgainLoads() throws Exception {
        MainActivity home = launchWithoutServer();
        // With no answer, the latest dialog is the connection error. Its positive button retries
        // the load, which succeeds because the server was restarted before launchWithoutServer
        // returned.
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(View.GONE, home.findViewById(R.id.loading_screen).getVisibility());
        assertEquals(4, ((RecyclerView) home.findViewById(R.id.mobile_rycle)).getAdapter().getItemCount());
    }

    @Test
    public void cancelOnConnectionErrorCloses() throws Exception {
        MainActivity home = launchWithoutServer();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // The negative button ends the home screen instead of retrying.
        assertTrue(home.isFinishing());
    }

    @Test
    public void otherVersionAsksForUpdate() {
        // Any activity can serve as the Context for writing the setting. A stored version of "110"
        // makes the home screen ask for an update and keep its loading screen visible until the
        // prompt is answered.
        ArcSharedPrefUtil.setSetting(Robolectric.setupActivity(SearchListActivity.class), "app_version", "110");
        MainActivity home = launch(MainActivity.class, null);
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, home.findViewById(R.id.loading_screen).getVisibility());
        // Declining the update dismisses the prompt and lets loading finish, which hides the
        // loading screen.
        update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(View.GONE, home.findViewById(R.id.loading_screen).getVisibility());

        // The version is stored again before the second launch, which shows the prompt once more.
        // Accepting starts an ACTION_VIEW intent for the store listing and closes the home screen.
        ArcSharedPrefUtil.setSetting(home, "app_version", "110");
        MainActivity again = launch(MainActivity.class, null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=com.product.mobilemania"));
        assertTrue(again.isFinishing());
    }

    @Test
    public void toolbarRefreshAndSearch() {
        MainActivity home = launch(MainActivity.class, null);
        // Forcing the loading screen visible means its return to GONE shows that action_refresh
        // really reloaded the data.
        home.findViewById(R.id.loading_screen).setVisibility(View.VISIBLE);
        shadowOf(home).clickMenuItem(R.id.action_refresh);
        idle();
        assertEquals(View.GONE, home.findViewById(R.id.loading_screen).getVisibility());

        // Search opens a dialog over the Search table, and typing "note" narrows it to two
        // matches. The first result is bound by hand. Tapping it closes the dialog and starts a
        // phone list whose fullq picks that phone by id, and MobileListActivity then loads exactly
        // one phone.
        shadowOf(home).clickMenuItem(R.id.action_search);
        ContactSearchDialogCompat<Search> dialog = (ContactSearchDialogCompat<Search>) ShadowDialog.getLatestDialog();
        assertEquals("Search", text(dialog.getWindow().getDecorView(), R.id.txt_title).getText().toString());
        ((EditText) dialog.findViewById(R.id.txt_search)).setText("note");
        RecyclerView results = dialog.findViewById(R.id.rv_items);
        assertEquals(2, results.getAdapter().getItemCount());
        RecyclerView.ViewHolder holder = results.getAdapter().createViewHolder(results, 0);
        results.getAdapter().bindViewHolder(holder, 0);
        assertEquals("Xiaomi Redmi Note 7", text(holder.itemView, R.id.item_title).getText().toString());
        holder.itemView.performClick();
        assertFalse(dialog.isShowing());
        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals("mob.id =5", filterOf(list).get("fullq"));
        MobileListActivity phones = launch(MobileListActivity.class, list);
        assertEquals(1, phones.module.getData().size());
        assertEquals("Xiaomi Redmi Note 7", phones.module.getData().get(0).getFullname());

        // A tap on the dimmed background around a second search dialog dismisses it.
        shadowOf(home).clickMenuItem(R.id.action_search);
        ShadowDialog.getLatestDialog().findViewById(R.id.dummy_background).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void tapsOpenListsAndDetails() {
        MainActivity home = launch(MainActivity.class, null);
        // Each tap starts a list screen with its own filter key. Brand rows pass brand_id together
        // with the FilterOptions, query rows pass fullq, and shop rows pass shop_id with
        // original_price set to true.
        row(home, R.id.mobile_rycle, 2).performClick();
        Intent brand = shadowOf(home).getNextStartedActivity();
        assertEquals("3", filterOf(brand).get("brand_id"));
        assertTrue(brand.getSerializableExtra("filterOptions") instanceof FilterOptions);

        row(home, R.id.mobile_random_query, 1).performClick();
        assertEquals("mob.battery_filter >= 4000", filterOf(shadowOf(home).getNextStartedActivity()).get("fullq"));

        row(home, R.id.mobile_agents, 0).performClick();
        Intent shop = shadowOf(home).getNextStartedActivity();
        assertEquals("1", filterOf(shop).get("shop_id"));
        assertTrue(shop.getBooleanExtra("original_price", false));

        // Featured rows open DeatialsActivity with the whole phone as the "datum" extra instead of
        // a filter.
        row(home, R.id.mobile_feature, 1).performClick();
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(DeatialsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Samsung Galaxy A50", ((com.mobile.module.Datum) details.getSerializableExtra("datum")).getFullname());
    }

    /**
     * Calls the activity's drawer handler directly with the menu item, without opening the drawer,
     * then lets queued work finish.
     */
    static void drawer(MainActivity home, int item) {
        NavigationView nav = home.findViewById(R.id.nav_view);
        home.onNavigationItemSelected(nav.getMenu().findItem(item));
        idle();
    }

    @Test
    public void drawerOpensScreensAndLinks() {
        MainActivity home = launch(MainActivity.class, null);
        drawer(home, R.id.nav_phone);
        Intent all = shadowOf(home).getNextStartedActivity();
        // The all-phones entry passes no filter but does pass the filter options. The filter entry
        // gives SearchActivity the brands, prices and random queries.
        assertNull(all.getSerializableExtra("data_filter"));
        assertTrue(all.hasExtra("filterOptions"));
        drawer(home, R.id.nav_fav);
        assertTrue(shadowOf(home).getNextStartedActivity().getBooleanExtra("favorite", false));
        drawer(home, R.id.nav_filter);
        Intent filter = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), filter.getComponent().getClassName());
        assertTrue(filter.hasExtra("brands") && filter.hasExtra("prices") && filter.hasExtra("randomq"));
        drawer(home, R.id.nav_share);
        // Share starts a chooser, so the shared text is read from the intent wrapped in
        // EXTRA_INTENT.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.product.mobilemania"));
        drawer(home, R.id.nav_rate);
        assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());
        drawer(home, R.id.nav_login);
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("login", false));
    }

    @Test
    public void currencyChoiceConvertsLaterPrices() {
        MainActivity home = launch(MainActivity.class, null);
        // Dialog positions 0 to 4 map to these country codes, and both the first and the last
        // position store "Others".
        String[] countries = {"Others", "United States", "India", "bangladesh", "Others"};
        for (int choice = 0; choice < countries.length; choice++) {
            drawer(home, R.id.nav_currency);
            AlertDialog currency = (AlertDialog) ShadowDialog.getLatestDialog();
            currency.getListView().performItemClick(null, choice, choice);
            assertEquals(countries[choice], UserProfile.getInstance(home).getCountryCode());
        }
        // Choosing position 1 before a new launch makes the featured prices show in USD, with any
        // value from 709 to 715 accepted.
        drawer(home, R.id.nav_currency);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        MainActivity again = launch(MainActivity.class, null);
        String price = text(row(again, R.id.mobile_feature, 0), R.id.item_price).getText().toString();
        assertTrue(price, price.matches("7(09|1[0-5]) USD"));

        // at the server's INR rate (85), not the built-in one, on details and the lists it links to
        drawer(again, R.id.nav_currency);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        // The INR choice applies to screens opened afterwards. The details price is checked first,
        // then the brand list started from details and the all-phones list started from the
        // drawer.
        row(again, R.id.mobile_feature, 0).performClick();
        DeatialsActivity details = launch(DeatialsActivity.class, shadowOf(again).getNextStartedActivity());
        // The pattern accepts 54000 to 55999. For example, 645 to 650 multiplied by 85 gives 54825
        // to 55250, which falls inside that band.
        assertTrue(DetailsShopsTest.text(details, R.id.details_price).matches("5[45]\\d{3} INR\\(expected\\)"));
        details.findViewById(R.id.detail_brand).performClick();
        drawer(again, R.id.nav_phone);
        for (Intent list : new Intent[]{shadowOf(details).getNextStartedActivity(), shadowOf(again).getNextStartedActivity()}) {
            RecyclerView rows = launch(MobileListActivity.class, list).findViewById(R.id.mobile_rycle);
            assertTrue(text(ListTest.bound(rows, 0), R.id.item_price).getText().toString().matches("5[45]\\d{3} INR"));
        }
    }
}
