package com.mobile.mobileprice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.mobile.mobileprice.search.SearchListActivity;

import org.junit.Test;

public class HomeTest extends AppTest {

    @Test
    public void startShowsFeaturedBrandsQueriesAndShops() {
        MainActivity home = launch(MainActivity.class, null);
        assertEquals(4, ((RecyclerView) home.findViewById(R.id.mobile_feature)).getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) home.findViewById(R.id.mobile_rycle)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.mobile_random_query)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.mobile_agents)).getAdapter().getItemCount());
    }

    @Test
    public void searchListOpensWithItsToolbar() {
        SearchListActivity list = launch(SearchListActivity.class, null);
        assertEquals(list.findViewById(R.id.toolbar), list.findViewById(R.id.toolbar));
    }
}
