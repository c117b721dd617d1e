/*
 * Shows a paged list of phones from the server, or from the saved bookmarks, and can switch
 * between a list and a grid layout. init() picks the source from the launch intent.
 * init(FormBody.Builder) fetches one page in the background and stores it in module, and initUI()
 * builds the adapter from module. The shared page and loadedPage counters are moved by the "load
 * more" row, by back and by a new filter from SearchActivity, and each of these calls init()
 * again. A filter result is written back into the intent's "data_filter" extra, so later pages use
 * it.
 */
package com.mobile.mobileprice;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mobile.adapter.AsyncTask;
import com.mobile.adapter.RecycleItemAdapter;
import com.mobile.adapter.RecycleItemClickListener;
import com.mobile.module.Datum;
import com.mobile.module.MobileModule;
import com.mobile.module.UserProfile;
import com.mobile.module.dbpkg.BookMarks;
import com.mobile.module.filter.Currency;
import com.mobile.module.filter.FilterOptions;
import com.utils.PhoneTagUtils;
import com.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

public class MobileListActivity extends BaseActivity {


    @Override
    void updateProfile() {
    }

    MobileModule module;


    /**
     * Column count for the grid manager and the layout switch: 1 uses the list row layout, 2 uses
     * the grid layout.
     */
    int viewOption = 1;
    RecycleItemAdapter adapter;
    ArrayList<Currency> cList;
    /**
     * Loaded from the "filterOptions" extra during a fetch; when it is non-null, the filter menu
     * item is shown and its values are passed to SearchActivity.
     */
    FilterOptions filterOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("0 Item Found");
        init();


    }

    /**
     * Picks the data source from the launch intent. It uses bookmarks when "favorite" is set, an
     * unfiltered query when there is no "data_filter", and otherwise that filter map. Load more
     * and back both call this again after changing page; a filter chosen later in SearchActivity
     * replaces "data_filter", so they page through that filter.
     */
    public void init() {
        if (getIntent().getBooleanExtra("favorite", false)) {
            setFavList();
        } else if (!getIntent().hasExtra("data_filter")) {
            init(createPostBody(null));
        } else {
            HashMap<String, String> filterData = (HashMap<String, String>) getIntent().getSerializableExtra("data_filter");
            serchOnParam(filterData);
        }
    }

    /**
     * Runs one page fetch. A good result replaces module, records page as loaded, rebuilds the UI
     * and sets the title to page/total pages.
     */
    public void init(final FormBody.Builder formBody) {
        new AsyncTask(this, new AsyncTask.setOnAsynListener() {
            boolean isDataFound = false;

            @Override
            public void onPreExecute() {

            }

            @Override
            public void doInBackground() {
                if (getIntent().hasExtra("filterOptions"))
                    filterOptions = (FilterOptions) getIntent().getSerializableExtra("filterOptions");

                // A null result puts page back to the last page that loaded, which undoes the step
                // made by load more or back.
                MobileModule mf = getMobileModule(formBody);
                if (mf != null) {
                    module = mf;
                    isDataFound = true;
                    loadedPage = page;
                } else
                    page = loadedPage;


            }

            @Override
            public void onProgressUpdate(int page) {

            }

            @Override
            public void onPostExecute() {
                if (!isDataFound)
                    Toast.makeText(MobileListActivity.this, "No Data Found", Toast.LENGTH_SHORT).show();
                else if (module != null) {
                    initUI();
                    // Total pages are rounded up: with count 45 and totalPerPage 20 on page 2, the
                    // title reads "2/3".
                    setTitle(page + "/" + (int) Math.ceil(module.count / (double) totalPerPage));
                }
            }
        }).execute();
    }

    /**
     * Builds a fresh adapter on every call, both after each load and when the layout is toggled.
     * It does nothing while there is no module or it has no data list.
     */
    public void initUI() {
        if (module != null && module.getData() != null) {
            // Falls back to an empty currency list when the intent has no "cur_list" extra.
            cList = new ArrayList<>();
            if (getIntent().hasExtra("cur_list")) {
                cList = (ArrayList<Currency>) getIntent().getSerializableExtra("cur_list");
            }
            RecyclerView recycle = findViewById(R.id.mobile_rycle);
            recycle.setLayoutManager(new GridLayoutManager(this, viewOption, GridLayoutManager.VERTICAL, false));
            adapter = new RecycleItemAdapter(this, new RecycleItemClickListener() {
                @Override
                public void itemHolder(View view) {

                }

                @Override
                public void onBindViewHolder(RecycleItemAdapter.RecycleItemHolder itemOuter, final int position) {
                    // the extra last position shows the "load more" row
                    if (position == module.getData().size()) {
                        itemOuter.itemView.findViewById(R.id.body).setVisibility(View.GONE);
                        itemOuter.itemView.findViewById(R.id.load_more).setVisibility(View.VISIBLE);
                        itemOuter.itemView.findViewById(R.id.load_more).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Raises page to 1 first, so page 0 becomes 1 and then 2 after the
                                // increment.
                                if (page < 1)
                                    page = 1;

                                page++;
                                init();
                            }
                        });
                        return;
                    }
                    itemOuter.itemView.findViewById(R.id.body).setVisibility(View.VISIBLE);
                    itemOuter.itemView.findViewById(R.id.load_more).setVisibility(View.GONE);

                    Datum datum = module.getData().get(position);

                    String[] imgLinks = datum.getImageLink().split(",");
                    if (imgLinks.length > 0) {

                        Glide.with(MobileListActivity.this)
                                .load(imgLinks[0])
                                .placeholder(R.drawable.thumb)
                                .error(R.drawable.thumb)
                                .into(((ImageView) itemOuter.itemView.findViewById(R.id.item_img)));

                    }
                    String display = "un";
                    try {
                        // Rounds the screen size to at most two decimals, for example "6.517"
                        // becomes "6.52". A value that does not parse leaves "un".
                        display = new DecimalFormat("##.##").format(Double.parseDouble(datum.getSize()));
                    } catch (Exception en) {

                    }
                    ((TextView) itemOuter.itemView.findViewById(R.id.item_title)).setText(datum.getFullname());
                    ((TextView) itemOuter.itemView.findViewById(R.id.item_brand)).setPaintFlags(((TextView) itemOuter.itemView.findViewById(R.id.item_brand)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    ((TextView) itemOuter.itemView.findViewById(R.id.item_brand)).setText("By @ " + datum.getBrandName());
                    ((TextView) itemOuter.itemView.findViewById(R.id.item_display)).setText(display + "\" , " + datum.getDimensions());
                    ((TextView) itemOuter.itemView.findViewById(R.id.item_cam)).setText(datum.getMainCamera() + "\n" + datum.getSelfieCamera());
                    ((TextView) itemOuter.itemView.findViewById(R.id.item_battery)).setText(datum.getBatteryFilter() + " mAh");
                    // The "original_price" extra shows the raw price; otherwise the price is
                    // converted with the currency list and the user's country code.
                    if (getIntent().getBooleanExtra("original_price", false))
                        ((TextView) itemOuter.itemView.findViewById(R.id.item_price)).setText(datum.getPrice());
                    else
                        ((TextView) itemOuter.itemView.findViewById(R.id.item_price)).setText(PhoneTagUtils.getConvertedPriceFromUser(datum.getPrice(), cList, UserProfile.getInstance(MobileListActivity.this).getCountryCode()));
                    ((TextView) itemOuter.itemView.findViewById(R.id.item_score)).setText(datum.getScore() + "%");

                    itemOuter.itemView.findViewById(R.id.body).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the details screen with this item, the currency list and the
                            // same original_price flag, so prices show the same way there.
                            startActivity(new Intent(MobileListActivity.this, DeatialsActivity.class).putExtra("datum", module.getData().get(position)).putExtra("cur_list", cList).putExtra("original_price", getIntent().getBooleanExtra("original_price", false)));
                        }
                    });


                }

                @Override
                public int getLayout() {
                    return viewOption == 1 ? R.layout.home_layout_item : R.layout.home_layout_grid;
                }

                @Override
                public int getItemCount() {
                    // Favorites show only their items. Other lists add one extra row for "load
                    // more", for example 20 items give 21 rows, with row 20 as the button.
                    boolean isFave = getIntent().getBooleanExtra("favorite", false);
                    return isFave ? module.getData().size() : (module.getData().size() + 1);
                }

                @Override
                public void onItemClick(int pos) {

                }
            });

            recycle.setAdapter(adapter);

            // menuStore is null if this runs before the menu is created. In that case
            // onCreateOptionsMenu hides item 0 anyway.
            if (filterOptions == null) {
                if (menuStore != null)
                    menuStore.getItem(0).setVisible(false);
            } else {
                if (menuStore != null)
                    menuStore.getItem(0).setVisible(true);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1000 matches the request made for the filter screen. The new filter goes into the
        // intent so that later load more or back calls to init() page through it, and paging
        // restarts at 1.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            if (data != null && data.hasExtra("data")) {
                HashMap<String, String> filterData = (HashMap<String, String>) data.getSerializableExtra("data");
                getIntent().putExtra("data_filter", filterData);
                page = 1;
                serchOnParam(filterData);
            }
        }
    }

    private void serchOnParam(HashMap<String, String> filterData) {
        if (filterData == null)
            return;
        init(createPostBody(filterData));
    }


    @Override
    public void onBackPressed() {
        // Back steps to the previous page while one exists and only leaves the screen from page 1
        // or lower.
        if (page > 1) {
            page = page - 1;
            init();
        } else
            super.onBackPressed();
    }

    Menu menuStore;
    /**
     * Last page that loaded without error; a failed fetch resets page to this value.
     */
    int loadedPage = 1;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        Utils.changeMenuIconColor(menu, Color.WHITE);
        menuStore = menu;
        // Item 0 is the filter action; it stays hidden until initUI finds filter options.
        menuStore.getItem(0).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return false;
        }
        if (id == R.id.action_filter) {
            Intent intent = new Intent(MobileListActivity.this, SearchActivity.class);
            if (filterOptions != null) {
                intent.putExtra("brands", filterOptions.getBrands());
                intent.putExtra("prices", filterOptions.getPrices());
                intent.putExtra("randomq", filterOptions.getRandomquery());
                intent.putExtra("cur_list", filterOptions.getCurrency());
            }
            intent.putExtra("direct", false);
            startActivityForResult(intent, 1000);
            return true;
        }
        if (id == R.id.action_settings) {
            // Flips between 1 and 2 columns, changes item 1's icon to match, and rebuilds the
            // adapter so the new row layout is used.
            if (viewOption == 1)
                viewOption = 2;
            else
                viewOption = 1;

            if (menuStore != null) {
                menuStore.getItem(1).setIcon(viewOption == 1 ? R.drawable.action_grid : R.drawable.action_list);
                Utils.changeMenuItemIconColor(menuStore.getItem(1), Color.WHITE);
            }
            initUI();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Fills module from bookmarks stored on the device, with no network request. Each bookmark
     * goes through JSON into a Datum, and its id is taken from getmId(). The title and adapter are
     * refreshed for each bookmark, so with no bookmarks the title stays "0 Item Found" and no
     * adapter is set.
     */
    private void setFavList() {
        module = new MobileModule();
        List<BookMarks> savedBookmarks = BookMarks.listAll(BookMarks.class);
        for (BookMarks mark : savedBookmarks) {
            String json = new Gson().toJson(mark);

            Datum datam = new Gson().fromJson(json, Datum.class);
            datam.setId(mark.getmId());
            module.getData().add(datam);
            setTitle(module.getData().size() + " favorite found");
            initUI();
        }
    }
}
