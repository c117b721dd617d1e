/*
 * Runs the app's home screen. On creation it sets up a Google Sign-In client and the navigation
 * drawer, then reads a stored version setting and either calls init or first shows an update
 * prompt. init runs one background task that loads the phone search index from the local database,
 * seeding it from a bundled JSON resource when the table is empty. The same task posts the saved
 * shop credentials to the server's filter endpoint to get filter options, user data and settings,
 * and then fetches featured phones. When the task ends, the profile header is refreshed; if filter
 * options arrived, the featured, brand, random-query and agent carousels are built from the shared
 * filterOptions and featuredItems fields, and otherwise a retry dialog appears.
 */
package com.mobile.mobileprice;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.mobile.adapter.AsyncTask;
import com.mobile.adapter.RecycleItemAdapter;
import com.mobile.adapter.RecycleItemClickListener;
import com.mobile.mobileprice.search.ContactSearchDialogCompat;
import com.mobile.module.MobileModule;
import com.mobile.module.UserProfile;
import com.mobile.module.dbpkg.Search;
import com.mobile.module.dbpkg.SearchItems;
import com.mobile.module.filter.Agent;
import com.mobile.module.filter.Datum;
import com.mobile.module.filter.FilterOptions;
import com.mobile.module.filter.Randomquery;
import com.mobile.module.filter.Setting;
import com.mobile.utils.AppUtils;
import com.mobile.utils.ArcSharedPrefUtil;
import com.utils.JSONUtils;
import com.utils.PhoneTagUtils;
import com.utils.Utils;
import com.utils.VLog;

import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    NavigationView navigationView;
    /**
     * Set only inside init's background task, from the server response; it stays null until the
     * first successful parse, which is why several click and menu handlers test it before reading
     * currency or brand data.
     */
    FilterOptions filterOptions;
    /**
     * Cache of search entries behind the toolbar search dialog; init reloads it only while it is
     * empty, so later refreshes reuse what the first run loaded.
     */
    List<Search> searchItems = new ArrayList<>();
    /**
     * Result of the featured-phones request made in init; it can stay null, in which case
     * initFeaturedView leaves the featured carousel unset.
     */
    MobileModule featuredItems = null;
    /**
     * Becomes true the first time updateProfile runs, which happens at the end of init; onResume
     * uses it so the drawer header is not refreshed before the first load has finished.
     */
    private boolean isUiReady = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.server_client_id))
                .requestEmail()
                .build();

   // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
         // When no version setting is stored, the default "111" is returned and init runs at once;
         // any other stored value shows the update dialog instead.
         String version = ArcSharedPrefUtil.getSetting(this, "app_version", "111");
        if (version.equalsIgnoreCase("111")) {
            init();
        } else {
            // The dialog cannot be dismissed by tapping outside it, so the user must choose:
            // UPDATE opens the store page and closes this screen without loading data, while Later
            // continues into init.
            new AlertDialog.Builder(this)
                    .setTitle("New Version!!!")
                    .setMessage("New version of this software has been found. PLease update from play store.")
                    .setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            AppUtils.gotoGoogleplay(MainActivity.this);
                            finish();
                        }
                    })
                    .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            init();
                            dialog.dismiss();
                        }
                    })
                    .setIcon(R.drawable.updt)
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * Loads everything the home screen needs on a background task and builds the views when it
     * completes; the refresh action and the error dialog's retry both call it again, which repeats
     * the network requests but not the search-index load.
     */
    public void init() {
        new AsyncTask(this, new AsyncTask.setOnAsynListener() {
            @Override
            public void doInBackground() {
                try {
                    // Skipped once the list holds entries, so a refresh does not touch the
                    // database again.
                    if (searchItems.size() == 0) {
                        searchItems = Search.listAll(Search.class);
                        // An empty table means there is nothing stored yet: the bundled JSON is
                        // parsed and each entry is saved one by one so later launches take the
                        // "from DB" branch.
                        if (searchItems.size() == 0) {
                            String json = JSONUtils.getJsonFileAsClass(getResources(), R.raw.brand_model_two);
                            Gson gson = new Gson();
                            SearchItems items = gson.fromJson(json, SearchItems.class);
                            searchItems.addAll(items.getSearch());
                            for (Search search : searchItems) {
                                search.save();
                            }
                            VLog.w("insert into DB: " + searchItems.size());
                        } else {
                            VLog.w("from DB: " + searchItems.size());
                        }
                    }
                } catch (Exception e) {
                    // A failure here is only logged, so the server requests below still run and
                    // the home screen can load without a search index.
                    e.printStackTrace();

                }
                try {
                    OkHttpClient client = new OkHttpClient();
                    FormBody.Builder builder = new FormBody.Builder();
                    // With a stored profile, its shop user name and password are sent; otherwise
                    // both fields go as empty strings, so the request always carries the same
                    // field names.
                    if (userProfile().getUserProfile() != null) {
                        builder.add("uname", (userProfile().getUserProfile().getShopUname()));
                        builder.add("shop_pass", (userProfile().getPassword()));
                    } else {
                        builder.add("uname", (""));
                        builder.add("shop_pass", (""));

                    }


                    // The paging values are turned into decimal strings by concatenating them with
                    // an empty string.
                    builder.add("page", "" + page);
                    builder.add("total", "" + totalPerPage);
                    builder.add("signature", "SIGNATURE_PLACEHOLDER");
                    builder.add("pkg", "com.product.mobilemania");
                    RequestBody body = builder
                            .build();
                    Request request = new Request.Builder()
                            .url(BuildConfig.SERVER_URL + "filter.php")
                            .post(body)
                            .build();
                    // execute blocks until the whole response arrives, which is acceptable here
                    // because this code runs inside the task's background step.
                    Response response = client.newCall(request).execute();
                    String json = response.body().string();
                    VLog.w("start: " + json);
                    Gson gson = new Gson();
                    // If the request or parsing throws, this assignment is skipped and
                    // filterOptions keeps its old value: null on the first run, so onPostExecute
                    // shows the error dialog, but a stale object after an earlier success, so the
                    // home views are rebuilt from old data.
                    filterOptions = gson.fromJson(json, FilterOptions.class);
                    if (filterOptions.getUser().size() != 0 && filterOptions.getUser().size() > 0) {
                        // Only the first user entry is saved, and only when the response holds at
                        // least one.
                        userProfile().saveUserProfile(filterOptions.getUser().get(0), null);
                    }
                    if (filterOptions.getSettings() != null&&filterOptions.getSettings().size()>0) {
                        // Only the first settings entry is used, and it is passed to setSIGNATURE.
                        Setting settings  = filterOptions.getSettings().get(0);
                        setSIGNATURE(settings);
                        VLog.w("signature updated");
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The featured request runs whether or not the filter request succeeded; its only
                // filter is isfeatured=1, sent through createPostBody and parsed by
                // getMobileModule.
                HashMap<String, String> fparam = new HashMap();

                fparam.put("isfeatured", "1");
                FormBody.Builder body = createPostBody(fparam);
                featuredItems = getMobileModule(body);
            }

            @Override
            public void onProgressUpdate(int progress) {

            }

            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute() {
                // The drawer header is refreshed on both the success and the failure branch, since
                // a user entry may have been saved above.
                updateProfile();
                // Success is judged only by filterOptions; a missing featured list alone does not
                // trigger the error dialog.
                if (filterOptions != null) {
                    findViewById(R.id.loading_screen).setVisibility(View.GONE);
                    initHomeView();
                } else {
                    errorLoading();
                }

            }
        }).execute();

    }

    /**
     * Shows a dialog that cannot be dismissed by tapping outside it: Try Again restarts init, and
     * cancel closes this activity.
     */
    private void errorLoading() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(MainActivity.this);
        builder1.setCancelable(false);
        builder1.setTitle(R.string.error_conection_t);
        builder1.setMessage(R.string.error_conection)
                .setCancelable(false)
                .setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        init();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        finish();
                    }
                });
        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    /**
     * Builds the home carousels in a fixed order: featured phones, then brands, then random
     * queries, then shops. Each one is a horizontal RecyclerView driven by an anonymous
     * RecycleItemClickListener that reads filterOptions or featuredItems at bind time.
     */
    public void initHomeView() {

        initFeaturedView();
        findViewById(R.id.text_brand).setVisibility(View.VISIBLE);

        RecyclerView mobileRycle = findViewById(R.id.mobile_rycle);
        mobileRycle.setLayoutManager(new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false));
        RecycleItemAdapter adapter = new RecycleItemAdapter(this, new RecycleItemClickListener() {
            @Override
            public int getItemCount() {
                // The count is read from filterOptions on each call, so it follows whatever object
                // the field holds at that moment.
                return (filterOptions.getBrands().size());
            }

            @Override
            public int getLayout() {
                return R.layout.layout_item_brands;
            }

            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onBindViewHolder(RecycleItemAdapter.RecycleItemHolder holder, final int position) {
                String icn = filterOptions.getBrands().get(position).getTitle();
                // The brand title becomes an image file name by lower-casing it and replacing
                // spaces with underscores; for example "Brand X Pro" becomes "brand_x_pro", which
                // gets ".png" appended.
                icn = icn.toLowerCase().replace(" ", "_");
                Glide.with(MainActivity.this)
                        .load("http://images.example:83/base/apps/mobile_price/brand/" + icn + ".png")
                        .placeholder(R.drawable.thumb)
                        .error(R.drawable.thumb)
                        .into(((ImageView) holder.itemView.findViewById(R.id.item_img_next)));
                ((TextView) holder.itemView.findViewById(R.id.item_next)).setText(filterOptions.getBrands().get(position).getTitle());
                ((TextView) holder.itemView.findViewById(R.id.item_count)).setText("(" + filterOptions.getBrands().get(position).getTotalItem() + ")");
                // Opens the phone list filtered by this brand's id and passes the whole filter
                // options and currency list along; position is final so the listener can read it
                // later.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(MainActivity.this, MobileListActivity.class);
                        HashMap<String, String> fparam = new HashMap();
                        fparam.put("brand_id", (filterOptions.getBrands().get(position).getId()));
                        i.putExtra("data_filter", fparam);
                        i.putExtra("filterOptions", filterOptions);
                        i.putExtra("cur_list", filterOptions.getCurrency());
                        startActivity(i);
                    }
                });
            }

            @Override
            public void itemHolder(View itemView) {

            }
        });

        mobileRycle.setAdapter(adapter);

        initRandomQueryView();

        initAgentView();
    }

    /**
     * Fills the random-query carousel; each tile shows a query's image and title, and tapping it
     * opens the phone list with that query's text under the "fullq" key.
     */
    public void initRandomQueryView() {
        RecyclerView mobilequery = findViewById(R.id.mobile_random_query);
        mobilequery.setLayoutManager(new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false));
        RecycleItemAdapter adapter = new RecycleItemAdapter(this, new RecycleItemClickListener() {
            @Override
            public int getItemCount() {
                return (filterOptions.getRandomquery().size());
            }

            @Override
            public int getLayout() {
                return R.layout.layout_item_image;
            }

            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onBindViewHolder(RecycleItemAdapter.RecycleItemHolder holder, final int position) {
                Randomquery itemc = filterOptions.getRandomquery().get(position);
                Glide.with(MainActivity.this)
                        .load(itemc.getImageQuery())
                        .placeholder(R.drawable.thumb)
                        .error(R.drawable.thumb)
                        .into(((ImageView) holder.itemView.findViewById(R.id.item_img_next)));
                ((TextView) holder.itemView.findViewById(R.id.item_next)).setText(itemc.getRqTitle());
                ((TextView) holder.itemView.findViewById(R.id.item_count)).setText("search");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(MainActivity.this, MobileListActivity.class);
                        HashMap<String, String> fparam = new HashMap();
                        fparam.put("fullq", filterOptions.getRandomquery().get(position).getRqQuery());
                        i.putExtra("data_filter", fparam);
                        i.putExtra("cur_list", filterOptions.getCurrency());
                        startActivity(i);
                    }
                });
            }

            @Override
            public void itemHolder(View itemView) {

            }
        });

        mobilequery.setAdapter(adapter);
    }

    /**
     * Fills the shop carousel, and shows its heading, only when both filterOptions and its agent
     * list are present.
     */
    public void initAgentView() {
        if (filterOptions != null && filterOptions.getAgents() != null) {


            findViewById(R.id.text_shop).setVisibility(View.VISIBLE);
            RecyclerView mobileagents = findViewById(R.id.mobile_agents);
            mobileagents.setLayoutManager(new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false));
            RecycleItemAdapter adapter = new RecycleItemAdapter(this, new RecycleItemClickListener() {
                @Override
                public int getItemCount() {
                    return (filterOptions.getAgents().size());
                }

                @Override
                public int getLayout() {
                    return R.layout.layout_item_image;
                }

                @Override
                public void onItemClick(int position) {

                }

                @Override
                public void onBindViewHolder(RecycleItemAdapter.RecycleItemHolder holder, int position) {
                    final Agent itemc = filterOptions.getAgents().get(position);
                    Glide.with(MainActivity.this)
                            .load(itemc.getShopLogo())
                            .placeholder(R.drawable.thumb)
                            .error(R.drawable.thumb)
                            .into(((ImageView) holder.itemView.findViewById(R.id.item_img_next)));
                    ((TextView) holder.itemView.findViewById(R.id.item_next)).setText(itemc.getShopTitle());
                    ((TextView) holder.itemView.findViewById(R.id.item_count)).setText("search");
                    // The count label is hidden with INVISIBLE rather than GONE, so it keeps its
                    // space and shop tiles match the size of the other image tiles.
                    holder.itemView.findViewById(R.id.item_count).setVisibility(View.INVISIBLE);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(MainActivity.this, MobileListActivity.class);
                            HashMap<String, String> fparam = new HashMap();
                            // Shop tiles filter the list by shop id and ask it to show original
                            // prices; no currency list is passed.
                            fparam.put("shop_id", itemc.getShopId());
                            i.putExtra("data_filter", fparam);
                            i.putExtra("original_price", true);
                            startActivity(i);
                        }
                    });
                }

                @Override
                public void itemHolder(View itemView) {

                }
            });

            mobileagents.setAdapter(adapter);
        }
    }

    /**
     * Fills the featured carousel only when the featured response and its data list exist. Each
     * card shows the first image, title, brand, display size, cameras, battery, converted price
     * and score.
     */
    public void initFeaturedView() {
        if (featuredItems != null && featuredItems.getData() != null) {
            RecyclerView mobilefeature = findViewById(R.id.mobile_feature);
            mobilefeature.setLayoutManager(new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false));
            RecycleItemAdapter adapter = new RecycleItemAdapter(this, new RecycleItemClickListener() {

                @Override
                public int getItemCount() {
                    return (featuredItems.getData().size());
                }

                @Override
                public int getLayout() {
                    return R.layout.home_layout_feature;
                }

                @Override
                public void onItemClick(int position) {

                }

                @Override
                public void onBindViewHolder(RecycleItemAdapter.RecycleItemHolder holder, int position) {
                    final com.mobile.module.Datum datum = featuredItems.getData().get(position);
                    // The image field holds comma-separated links and only the first is loaded;
                    // for example "a.jpg,b.jpg" loads "a.jpg".
                    String[] images = datum.getImageLink().split(",");
                    if (images.length > 0) {
                        Glide.with(MainActivity.this)
                                .load(images[0])
                                .placeholder(R.drawable.thumb)
                                .error(R.drawable.thumb)
                                .into(((ImageView) holder.itemView.findViewById(R.id.item_img)));
                    }
                    // Shows "un" when the size is not a number. Otherwise the "##.##" pattern
                    // keeps at most two decimals and drops trailing zeros, so "6.567" gives "6.57"
                    // and "6.0" gives "6".
                    String displec = "un";
                    try {
                        DecimalFormat decim = new DecimalFormat("##.##");
                        displec = decim.format(Double.parseDouble(datum.getSize()));
                    } catch (Exception e) {
                    }
                    ((TextView) holder.itemView.findViewById(R.id.item_title)).setText(datum.getFullname());
                    ((TextView) holder.itemView.findViewById(R.id.item_brand)).setPaintFlags(((TextView) holder.itemView.findViewById(R.id.item_brand)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    ((TextView) holder.itemView.findViewById(R.id.item_brand)).setText("By @ " + datum.getBrandName());
                    ((TextView) holder.itemView.findViewById(R.id.item_display)).setText(displec + "\" , " + datum.getDimensions());
                    ((TextView) holder.itemView.findViewById(R.id.item_cam)).setText(datum.getMainCamera() + "\n" + datum.getSelfieCamera());
                    ((TextView) holder.itemView.findViewById(R.id.item_battery)).setText(datum.getBatteryFilter() + " mAh");
                    // The price is converted using the server's currency list and the user's
                    // stored country code, and it is set only when filterOptions is loaded;
                    // otherwise the view keeps its previous text.
                    if (filterOptions != null)
                        ((TextView) holder.itemView.findViewById(R.id.item_price)).setText(PhoneTagUtils.getConvertedPriceFromUser(datum.getPrice(), filterOptions.getCurrency(), UserProfile.getInstance(MainActivity.this).getCountryCode()));
                    ((TextView) holder.itemView.findViewById(R.id.item_score)).setText(datum.getScore() + "%");

                    // Builds the same display, camera and battery strings again and joins them
                    // with newlines into one combined details text.
                    String dis = displec + "\" , " + datum.getDimensions();
                    String cam = datum.getMainCamera() + "\n" + datum.getSelfieCamera();
                    String battery = datum.getBatteryFilter() + " mAh";
                    ((TextView) holder.itemView.findViewById(R.id.item_details)).setText(dis + "\n" + cam + "\n" + battery);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The details screen gets the whole featured item plus the currency
                            // list.
                            startActivity(new Intent(MainActivity.this, DeatialsActivity.class)
                                    .putExtra("datum", datum).putExtra("cur_list", filterOptions.getCurrency()));
                        }
                    });
                }

                @Override
                public void itemHolder(View itemView) {

                }
            });

            mobilefeature.setAdapter(adapter);
        }

    }


    /**
     * Steps through the parser's events until the end of the document; for each start tag named
     * "Cube" it logs the tag's first attribute value and appends to a local list that is never
     * returned.
     */
    private void processParsing(XmlPullParser parser) throws IOException, XmlPullParserException {

        ArrayList<Object> weatherItems = new ArrayList<>();
        Object obj = null;
        int event = parser.getEventType();

        while (event != XmlPullParser.END_DOCUMENT) {
            String name = null;

            switch (event) {
                case XmlPullParser.START_TAG:
                    name = parser.getName();
                    if (name.equals("Cube")) {
                        String cb = parser.getAttributeValue(0);
                        VLog.w(cb);
                        weatherItems.add(obj);
                    }

                    break;
                case XmlPullParser.END_TAG:
                    break;
            }
            event = parser.next();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        // Menu icons are tinted white after inflation.
        Utils.changeMenuIconColor(menu, Color.WHITE);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        if (id == R.id.action_refresh) {
            // Refresh reruns the whole load, but the search index is kept because searchItems is
            // no longer empty.
            init();
            return true;
        }
        if (id == R.id.action_search) {
            // The search dialog is given a new list built from the cached search entries. Choosing
            // an entry opens the phone list with a query built from its id; for example id 42
            // gives "mob.id =42".
            new ContactSearchDialogCompat<>(MainActivity.this, getString(R.string.search),
                    getString(R.string.search_eg), null, createSampleContacts(),
                    new SearchResultListener<Search>() {
                        @Override
                        public void onSelected(BaseSearchDialogCompat dialog,
                                               Search item, int position) {

                            Intent i = new Intent(MainActivity.this, MobileListActivity.class);
                            HashMap<String, String> fparam = new HashMap();
                            fparam.put("fullq", "mob.id =" + item.getItemId());
                            i.putExtra("data_filter", fparam);
                            // Currency is passed only when filter options have loaded.
                            if (filterOptions != null) i.putExtra("cur_list", filterOptions.getCurrency());
                            startActivity(i);
                            dialog.dismiss();

                        }
                    }).show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Routes drawer selections. The phone list opens only after filterOptions has loaded,
     * favorites open even without it and then get a null currency, and the filter screen opens in
     * both cases but gets its extras only when data exists. The drawer is closed for every item.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.nav_phone) {
            if (filterOptions != null)
                startActivity(new Intent(this, MobileListActivity.class)
                        .putExtra("filterOptions", filterOptions).putExtra("cur_list", filterOptions.getCurrency()));
        } else if (id == R.id.nav_fav) {
            startActivity(new Intent(this, MobileListActivity.class)
                    .putExtra("favorite", true)
                    .putExtra("cur_list", filterOptions == null ? null : filterOptions.getCurrency()));
        } else if (id == R.id.nav_filter) {
            Intent i = new Intent(MainActivity.this, SearchActivity.class);
            if (filterOptions != null) {

                i.putExtra("brands", filterOptions.getBrands());
                i.putExtra("prices", filterOptions.getPrices());
                i.putExtra("randomq", filterOptions.getRandomquery());
                i.putExtra("cur_list", filterOptions.getCurrency());
                i.putExtra("direct", true);
            }

            // Started for a result, with request code 1000.
            startActivityForResult(i, 1000);
        } else if (id == R.id.nav_share) {
            AppUtils.shareApp(this);
        } else if (id == R.id.nav_rate) {
            AppUtils.gotoGoogleplay(this);
        } else if (id == R.id.nav_currency) {
            setCurrency();
        } else if (id == R.id.nav_logout) {
            signOut();
        }else if (id == R.id.nav_login) {
            LoginActivity.startActivityForResult(this, true);
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Lets the user pick a currency, but it is the position, not the label, that decides the
     * stored country value. Positions 0 (EURO) and 4 (OTHERS) both store "Others", 1 stores
     * "United States", 2 stores "India" and 3 stores "bangladesh". For a logged-in user, the next
     * updateProfile overwrites this with the shop's country.
     */
    private void setCurrency() {
        AlertDialog.Builder build = new AlertDialog.Builder(this);
        build.setIcon(R.drawable.currency);
        build.setTitle("Select your currency:-");
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,
                android.R.layout.select_dialog_singlechoice);
        arrayAdapter.add("EURO");
        arrayAdapter.add("USD DOLLAR");
        arrayAdapter.add("INR");
        arrayAdapter.add("BDT");
        arrayAdapter.add("OTHERS");

        build.setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });
        build.setAdapter(arrayAdapter,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // The label fetched here is always replaced, because the switch has a case
                        // for each of the five positions.
                        String cur = arrayAdapter.getItem(which);
                        switch (which) {
                            case 0:
                                cur = "Others";
                                break;
                            case 1:
                                cur = "United States";
                                break;
                            case 2:
                                cur = "India";
                                break;
                            case 3:
                                cur = "bangladesh";
                                break;
                            case 4:
                                cur = "Others";
                                break;
                        }
                        userProfile().setCountryCode(cur);
                        dialog.dismiss();
                    }
                });
        build.show();


        // EURO, USD DOLLAR, INR, BDT, OTHERS,
    }

    GoogleSignInClient mGoogleSignInClient;

    /**
     * The local profile is cleared, and the drawer updated, only once the Google sign-out task
     * completes; onComplete fires on success and on failure alike.
     */
    private void signOut() {
        // Google sign out
        mGoogleSignInClient.signOut()
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        userProfile().logoutUserProfile();
                        updateProfile();
                    }
                });
    }

    /**
     * Switches the drawer between its logged-out state (header hidden, login shown) and its
     * logged-in state (shop logo, title and country, with logout shown) based on the stored
     * profile.
     */
    @Override
    void updateProfile() {
        // Set before the view work, so even if it throws, later onResume calls still refresh the
        // profile.
        isUiReady = true;
        try {
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            Datum profileDatum = userProfile().getUserProfile();
            if (profileDatum == null) {
                drawer.findViewById(R.id.nav_profile).setVisibility(View.INVISIBLE);
                navigationView.getMenu().findItem(R.id.nav_logout).setVisible(false);
                navigationView.getMenu().findItem(R.id.nav_login).setVisible(true);

            } else {
                navigationView.getMenu().findItem(R.id.nav_logout).setVisible(true);
                navigationView.getMenu().findItem(R.id.nav_login).setVisible(false);
                drawer.findViewById(R.id.nav_profile).setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(profileDatum.getShopLogo())
                        .placeholder(R.drawable.thumb)
                        .error(R.drawable.thumb)
                        .into(((ImageView) drawer.findViewById(R.id.imageView_profile)));
                ((TextView) drawer.findViewById(R.id.title_profile)).setText(profileDatum.getShopTitle());
                ((TextView) drawer.findViewById(R.id.details_profile)).setText(profileDatum.getShopCountry());

                // A logged-in shop's country becomes the country code used for price conversion,
                // replacing any choice made in the currency dialog.
                userProfile().setCountryCode(profileDatum.getShopCountry());
            }
        } catch (Exception e) {
            // Any failure while updating the drawer is only logged and leaves the views as they
            // were.
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        userProfile().printUser();
            // Before the first load has finished, the profile is only logged here; after that,
            // each resume refreshes the drawer, for example after returning from the login screen.
            if (isUiReady)
                updateProfile();
        if (navigationView!=null){
            // Home is marked as checked again on each resume, since other drawer items launch
            // other screens.
            navigationView.setCheckedItem(R.id.nav_home);
        }
    }

    /**
     * Returns a new list holding the same Search objects, so the dialog does not work on the
     * searchItems field itself.
     */
    private ArrayList<Search> createSampleContacts() {
        ArrayList<Search> contacts = new ArrayList<>(searchItems.size());
        contacts.addAll(searchItems);
        return contacts;
    }

    /**
     * Set by the first back press and cleared 2000 ms later by a posted task.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {
        // A second back press within the 2000 ms window closes the screen. The first press only
        // shows a hint and arms the flag, so pressing twice with a longer pause just shows the
        // hint again.
        if (doubleBackToExitPressedOnce) {
            finish();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);

    }
}
