/*
 * Robolectric tests of the phone list screen and the filter screen. MobileListActivity takes its
 * query from the "data_filter" map and moves through results with load-more and back.
 * SearchActivity builds such a map from category and option taps, then either returns it as a
 * result or starts a list itself. The helpers bind rows by hand and read loaded names from the
 * list's module. They get FilterOptions by launching the home screen, so any test that needs
 * options begins with that load.
 */
package com.mobile.mobileprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.tommykw.tagview.TagView;
import com.mobile.module.Datum;
import com.mobile.module.filter.FilterOptions;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListTest extends AppTest {

    /**
     * Creates and binds a holder with the adapter's own view type for that position. Any row,
     * including the trailing load-more row, can then be inspected whether or not the RecyclerView
     * laid it out.
     */
    static View bound(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    static List<String> names(MobileListActivity list) {
        List<String> names = new ArrayList<>();
        for (Datum datum : list.module.getData())
            names.add(datum.getFullname());
        return names;
    }

    /**
     * The last adapter position holds the load-more control. Clicking it requests the next page,
     * and idle lets the request finish.
     */
    static void loadMore(MobileListActivity list) {
        RecyclerView rows = list.findViewById(R.id.mobile_rycle);
        bound(rows, rows.getAdapter().getItemCount() - 1).findViewById(R.id.load_more).performClick();
        idle();
    }

    static Intent listOf(String key, String value) {
        HashMap<String, String> filter = new HashMap<>();
        filter.put(key, value);
        return new Intent().putExtra("data_filter", filter);
    }

    /**
     * Launches the home screen only to take the FilterOptions it loads from the server.
     */
    static FilterOptions options() {
        MainActivity home = launch(MainActivity.class, null);
        return home.filterOptions;
    }

    @Test
    public void pagesTitleLoadMoreBackAndNoData() {
        MobileListActivity list = launch(MobileListActivity.class, null);
        // With no filter, every phone loads on a single page. The adapter's nine positions are the
        // eight phones plus the load-more row.
        assertEquals("1/1", list.getTitle().toString());
        assertEquals(9, ((RecyclerView) list.findViewById(R.id.mobile_rycle)).getAdapter().getItemCount());
        // A page size of three splits the eight phones into pages of 3, 3 and 2, and the title
        // shows page/total.
        list.totalPerPage = 3;
        loadMore(list);
        assertEquals("2/3", list.getTitle().toString());
        assertEquals("[Apple iPhone 8, Xiaomi Redmi Note 7, Xiaomi Mi 9]", names(list).toString());
        // While the page is above 1, back returns to the previous page instead of leaving the
        // screen.
        list.onBackPressed();
        idle();
        assertEquals("1/3", list.getTitle().toString());
        assertEquals("Samsung Galaxy S9", names(list).get(0));
        loadMore(list);
        loadMore(list);
        assertEquals("[Nokia 7.1, Samsung Galaxy Note 9]", names(list).toString());
        // Asking past the last page shows a "No Data Found" toast and leaves both the title and
        // the page at 3.
        loadMore(list);
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
        assertEquals("3/3", list.getTitle().toString());
        assertEquals(3, list.page);
        // Once the page is 1, back closes the screen.
        list.page = 1;
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }

    @Test
    public void rowsShowPhoneAndOpenDetails() {
        // original_price is carried through the list to the details screen, and in this mode the
        // row price shows no currency name.
        MobileListActivity list = launch(MobileListActivity.class, listOf("shop_id", "2").putExtra("original_price", true));
        RecyclerView rows = list.findViewById(R.id.mobile_rycle);
        View row = bound(rows, 1);
        assertEquals("Xiaomi Mi 9", ((TextView) row.findViewById(R.id.item_title)).getText().toString());
        // The expected camera text puts "Triple" before the first camera value.
        assertEquals("48 MP + 12 MP + 16 MP\n20 MP, f/2.0".replace("48", "Triple 48"),
                ((TextView) row.findViewById(R.id.item_cam)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.item_price)).getText().toString().matches("44[5-9]|450"));
        assertEquals("96%", ((TextView) row.findViewById(R.id.item_score)).getText().toString());
        row.findViewById(R.id.body).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals("Xiaomi Mi 9", ((Datum) details.getSerializableExtra("datum")).getFullname());
        assertTrue(details.getBooleanExtra("original_price", false));
    }

    @Test
    public void toggleSwapsListAndGrid() {
        MobileListActivity list = launch(MobileListActivity.class, null);
        Menu menu = ((Toolbar) list.findViewById(R.id.toolbar)).getMenu();
        // Item 0 is the filter action, which stays hidden when no FilterOptions came with the
        // intent. action_settings switches between one and two grid columns and shows the list
        // icon while in grid mode.
        assertFalse(menu.getItem(0).isVisible());
        list.onOptionsItemSelected(menu.findItem(R.id.action_settings));
        RecyclerView rows = list.findViewById(R.id.mobile_rycle);
        assertEquals(2, ((GridLayoutManager) rows.getLayoutManager()).getSpanCount());
        assertEquals(R.drawable.action_list, shadowOf(menu.getItem(1).getIcon()).getCreatedFromResId());
        list.onOptionsItemSelected(menu.findItem(R.id.action_settings));
        assertEquals(1, ((GridLayoutManager) ((RecyclerView) list.findViewById(R.id.mobile_rycle)).getLayoutManager()).getSpanCount());

        // before any phone has loaded, the toggle only changes the mode
        MobileListActivity empty = launch(MobileListActivity.class, listOf("brand_id", "9"));
        empty.onOptionsItemSelected(((Toolbar) empty.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_settings));
        // With no results, the title reports a count of zero.
        assertEquals("0 Item Found", empty.getTitle().toString());
    }

    @Test
    public void filterActionAppliesTheChosenFilter() {
        // brand_id 1 yields three phones, and with one phone per page, load-more shows the second.
        Intent brand = listOf("brand_id", "1").putExtra("filterOptions", options());
        MobileListActivity list = launch(MobileListActivity.class, brand);
        assertEquals(3, list.module.getData().size());
        list.totalPerPage = 1;
        loadMore(list);
        assertEquals("[Samsung Galaxy A50]", names(list).toString());
        Menu menu = ((Toolbar) list.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.getItem(0).isVisible());
        list.onOptionsItemSelected(menu.findItem(R.id.action_filter));
        // The filter action starts SearchActivity for a result. The test launches that screen with
        // the same intent, picks option 5 of category 3, and feeds the returned intent back to the
        // list.
        Intent ask = shadowOf(list).getNextStartedActivityForResult().intent;
        SearchActivity filter = launch(SearchActivity.class, ask);
        choose(filter, 3, 5);
        filter.findViewById(R.id.btn_search).performClick();
        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        shadowOf(list).receiveResult(ask, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        idle();
        // chosen on page 2, the filter starts from page 1 and stays the list's source
        assertEquals("[Samsung Galaxy S9]", names(list).toString());
        loadMore(list);
        assertEquals("2/2", list.getTitle().toString());
        assertEquals("[Nokia 7.1]", names(list).toString());
        // Back from page 2 of the filtered list returns to its first page rather than to the brand
        // query.
        list.onBackPressed();
        idle();
        assertEquals("[Samsung Galaxy S9]", names(list).toString());
    }

    @Test
    public void favouritesListTheBookmarkedPhones() {
        // A featured phone is bookmarked through the details menu. The favourites list then holds
        // only that phone and states the count in the singular.
        MobileListActivity featured = launch(MobileListActivity.class, listOf("isfeatured", "1"));
        Datum phone = featured.module.getData().get(2);
        DeatialsActivity details = launch(DeatialsActivity.class, new Intent().putExtra("datum", phone));
        details.onOptionsItemSelected(((Toolbar) details.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_fav_no));

        MobileListActivity favourites = launch(MobileListActivity.class, new Intent().putExtra("favorite", true));
        assertEquals("1 favorite found", favourites.getTitle().toString());
        RecyclerView rows = favourites.findViewById(R.id.mobile_rycle);
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = bound(rows, 0);
        row.findViewById(R.id.body).performClick();
        // The phone opened from favourites keeps stored fields such as chipset, battery and score,
        // and its row shows the score with a percent sign.
        Datum opened = (Datum) shadowOf(favourites).getNextStartedActivity().getSerializableExtra("datum");
        assertEquals("3", opened.getId());
        assertEquals("Apple A12 Bionic", opened.getChipset());
        assertEquals("Li-Ion 2942 mAh, non-removable", opened.getBattery());
        assertEquals(phone.getScore(), opened.getScore());
        assertEquals(phone.getScore() + "%", ((TextView) row.findViewById(R.id.item_score)).getText().toString());
    }

    /**
     * Taps a category in the left list, which fills the grid with that category's options, then
     * taps one option in the grid.
     */
    static void choose(SearchActivity filter, int category, int option) {
        ((ListView) filter.findViewById(R.id.filter_main)).performItemClick(null, category, category);
        ((GridView) filter.findViewById(R.id.filter_sub_main)).performItemClick(null, option, option);
    }

    /**
     * Builds the extras SearchActivity reads, the same ones the drawer's filter entry passes.
     */
    static Intent filterIntent(FilterOptions options) {
        return new Intent().putExtra("brands", options.getBrands()).putExtra("prices", options.getPrices())
                .putExtra("randomq", options.getRandomquery()).putExtra("cur_list", options.getCurrency());
    }

    @Test
    public void filterScreenCategoriesOptionsAndTags() {
        SearchActivity filter = launch(SearchActivity.class, filterIntent(options()));
        ListView categories = filter.findViewById(R.id.filter_main);
        // There are eleven categories, and the options grid holds three entries before any
        // category is tapped.
        assertEquals(11, categories.getAdapter().getCount());
        GridView options = filter.findViewById(R.id.filter_sub_main);
        assertEquals(3, options.getAdapter().getCount());
        ((ListView) filter.findViewById(R.id.filter_main)).performItemClick(null, 2, 2);
        // The chosen category is drawn in red with its icon, and category 2 lists price ranges.
        View price = categories.getAdapter().getView(2, null, categories);
        assertEquals(Color.RED, ((TextView) price.findViewById(R.id.filter_main_txt)).getCurrentTextColor());
        assertEquals(R.drawable.prize, shadowOf(((ImageView) price.findViewById(R.id.item_img_next)).getDrawable()).getCreatedFromResId());
        assertEquals("Below 200 Euro", ((TextView) options.getAdapter().getView(0, null, options)).getText().toString());
        ((ListView) filter.findViewById(R.id.filter_main)).performItemClick(null, 5, 5);
        assertEquals(11, options.getAdapter().getCount());

        TagView<?> tags = filter.findViewById(R.id.tagview);
        // Options in the same category replace each other. Picking 8 and then 6 in category 5
        // keeps one tag for that category, so two tags remain in total. Tapping a tag removes it,
        // and tagview_con hides and shows the whole tag view.
        choose(filter, 1, 0);
        choose(filter, 5, 8);
        choose(filter, 5, 6);
        assertEquals(2, tags.getChildCount());
        assertEquals("2 GB", ((TextView) tags.getChildAt(1)).getText().toString());
        tags.getChildAt(0).performClick();
        assertEquals(1, tags.getChildCount());
        filter.findViewById(R.id.tagview_con).performClick();
        assertEquals(View.GONE, tags.getVisibility());
        filter.findViewById(R.id.tagview_con).performClick();
        assertEquals(View.VISIBLE, tags.getVisibility());
    }

    @Test
    public void searchOpensListOfPhonesMatchingEveryChoice() {
        Intent withOptions = filterIntent(options());
        SearchActivity filter = launch(SearchActivity.class, withOptions);
        // Category 1 sets brand_id, category 5 sets ram and category 10 sets battery_filter.
        // Copying the map into a TreeMap gives a fixed key order, so its string can be compared.
        choose(filter, 1, 0);
        choose(filter, 5, 8);
        choose(filter, 10, 4);
        filter.findViewById(R.id.btn_search).performClick();
        Intent list = shadowOf(filter).getNextStartedActivity();
        HashMap<String, String> keys = (HashMap<String, String>) list.getSerializableExtra("data_filter");
        assertEquals("{battery_filter=2500,3000, brand_id=1, ram=4 }", new java.util.TreeMap<>(keys).toString());
        assertEquals("[Samsung Galaxy S9]", names(launch(MobileListActivity.class, list)).toString());

        // storage "8 GB" is not 128 GB
        SearchActivity storage = launch(SearchActivity.class, withOptions);
        // No phone matches storage option 6, so the list never receives data and its module stays
        // null.
        choose(storage, 6, 6);
        storage.findViewById(R.id.btn_search).performClick();
        assertNull(launch(MobileListActivity.class, shadowOf(storage).getNextStartedActivity()).module);
    }

    @Test
    public void fastSearchAndCancel() {
        SearchActivity filter = launch(SearchActivity.class, filterIntent(options()));
        ((GridView) filter.findViewById(R.id.filter_sub_main)).performItemClick(null, 0, 0);
        // Tapping an option before any category runs a search at once with the options shown at
        // start, and the list it starts holds two phones.
        Intent list = shadowOf(filter).getNextStartedActivity();
        assertEquals("[Xiaomi Redmi Note 7, Nokia 7.1]", names(launch(MobileListActivity.class, list)).toString());

        SearchActivity again = launch(SearchActivity.class, filterIntent(options()));
        // Cancel finishes the screen with RESULT_CANCELED and starts no list.
        again.findViewById(R.id.btn_cancel).performClick();
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }
}
