/*
 * Shows the full spec sheet of one phone passed in the Intent, lets a logged-in shop user submit a
 * price for it, and keeps a local bookmark for it. onCreate reads the "datum" item and the
 * "cur_list" currencies, then init fills the image, the spec blocks, the extra-details HTML and
 * the price. Click handlers open the login screen or the price dialog, the shop list, or a
 * brand-filtered phone list. Submitting the dialog builds an EntryProduct and posts it through
 * entryProduct. The options menu shows one of two bookmark items depending on whether a BookMarks
 * row for the item id exists, and selecting one saves or deletes that row.
 */
package com.mobile.mobileprice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.mobile.adapter.AsyncTask;
import com.mobile.module.Datum;
import com.mobile.module.UserProfile;
import com.mobile.module.dbpkg.BookMarks;
import com.mobile.module.filter.Currency;
import com.mobile.module.shopManager.EntryProduct;
import com.mobile.module.shopsbyid.AllShops;
import com.utils.PhoneTagUtils;
import com.utils.Utils;
import com.utils.VLog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DeatialsActivity extends BaseActivity {
    /**
     * Stays null when the Intent has no "datum" extra; init checks for that, but the click
     * handlers, the network calls and the bookmark methods read it directly and so expect the
     * extra to be present.
     */
    Datum itemData = null;
    /**
     * Set in onCreateOptionsMenu; item 0 is the one shown while bookmarked and item 1 the one
     * shown while not, and onOptionsItemSelected needs this reference already set.
     */
    Menu menuItems;
    /**
     * Currency rates used to convert the displayed price, and forwarded unchanged when opening the
     * brand list.
     */
    ArrayList<Currency> cList;
    private final int textSize = 14;
    private final int textColor = R.color.text_secondary;
    /**
     * Prefix put before every spec line, and also the key registered in emoticons.
     */
    private final String pattern = "-  ";
    private HashMap<String, Integer> emoticons = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deatials);
        setSupportActionBar(findViewById(R.id.toolbar));

        // Checking hasExtra first leaves itemData null instead of casting an absent extra.
        if (getIntent().hasExtra("datum")) {
            itemData = (Datum) getIntent().getSerializableExtra("datum");
        }

        // Starts as an empty list so the price conversion still gets a list when no "cur_list"
        // extra was passed.
        cList = new ArrayList<>();
        if (getIntent().hasExtra("cur_list")) {
            cList = (ArrayList<Currency>) getIntent().getSerializableExtra("cur_list");
        }
        if (itemData != null)
            VLog.w("" + itemData.getId());
        // init runs after both extras are read because the price line needs cList.
        init();

        findViewById(R.id.details_shops).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored user profile means a logged-in shop user, whose shop id the dialog's
                // Submit needs; without one the login screen is started for a result instead.
                if (userProfile().getUserProfile() != null)
                    showInputDialog();
                else
                    LoginActivity.startActivityForResult(DeatialsActivity.this, true);
            }
        });

        findViewById(R.id.e_shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the product id and full name so the shop list can load and title itself.
                startActivity(new Intent(DeatialsActivity.this, ShopListActivity.class)
                        .putExtra("p_id", itemData.getId())
                        .putExtra("fname", itemData.getFullname()));
            }
        });
    }

    /**
     * Posts the product id and the user's shop id, with the page, totalPerPage and SIGNATURE
     * values, to p_list_id.php and keeps the first shop entry of the AllShops reply. Needs a
     * logged-in profile for the shop id.
     */
    public void getPriceIfAgent() {
        AsyncTask async = new AsyncTask(this, new AsyncTask.setOnAsynListener() {
            com.mobile.module.shopsbyid.Datum data = null;

            @Override
            public void onPreExecute() {
            }

            @Override
            public void doInBackground() {
                HashMap<String, String> params = new HashMap<>();
                params.put("p_id", itemData.getId());
                params.put("s_id", userProfile().getUserProfile().getShopId());

                // Fields are added in HashMap iteration order, which is unspecified; the server
                // reads them by name.
                FormBody.Builder body = new FormBody.Builder();
                for (String key : params.keySet()) {
                    body.add(key, params.get(key));
                }
                body.add("page", page + "");
                body.add("total", totalPerPage + "");
                body.add("signature", SIGNATURE);

                try {
                    String url = BuildConfig.SERVER_URL + "p_list_id.php";
                    OkHttpClient client = new OkHttpClient();
                    Request.Builder builder = new Request.Builder().url(url).post(body.build());
                    Request request = builder.build();

                    Response res = client.newCall(request).execute();
                    String strRes = res.body().string();

                    VLog.w(strRes);
                    AllShops reply = new Gson().fromJson(strRes, AllShops.class);
                    // An empty data list makes get(0) throw; that, like network and JSON errors,
                    // is caught below, leaving data null.
                    data = reply.getData().get(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPostExecute() {
            }

            @Override
            public void onProgressUpdate(int percent) {
            }
        });
        async.execute();
    }

    protected void showInputDialog() {

        // The layout is inflated with a null parent because the dialog supplies its own container.
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
        View promptView = layoutInflaterAndroid.inflate(R.layout.layout_agent_entry, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptView);

        final EditText editText = promptView.findViewById(R.id.entry_edittext);
        final Spinner curreny = promptView.findViewById(R.id.entry_spinner);
        // setup a dialog window
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The price text is sent exactly as typed, and the currency name is the
                        // spinner's selected item, trimmed.
                        EntryProduct entry = new EntryProduct();
                        entry.setPId(itemData.getId());
                        entry.setSId(userProfile().getUserProfile().getShopId());
                        entry.setPPrice(editText.getText().toString());
                        entry.setSppUnitName(curreny.getSelectedItem().toString().trim());
                        entryProduct(entry);
                    }
                })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        // create an alert dialog
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    /**
     * Sends the shop username, the stored password and the entry's JSON string to p_entry.php
     * along with the paging and signature values. A reply code of 1 sets isUpLoaded; any other
     * code or a caught exception leaves it false.
     */
    private void entryProduct(final EntryProduct product) {

        AsyncTask async = new AsyncTask(this, new AsyncTask.setOnAsynListener() {
            boolean isUpLoaded = false;

            @Override
            public void onPreExecute() {
            }

            @Override
            public void doInBackground() {
                HashMap<String, String> params = new HashMap<>();
                params.put("uname", userProfile().getUserProfile().getShopUname());
                params.put("shop_pass", userProfile().getPassword());
                params.put("shop_entry", product.getJsonString());
                FormBody.Builder body = new FormBody.Builder();
                for (String key : params.keySet()) {
                    body.add(key, params.get(key));
                }
                body.add("page", page + "");
                body.add("total", totalPerPage + "");
                body.add("signature", SIGNATURE);

                try {
                    String url = BuildConfig.SERVER_URL + "p_entry.php";
                    OkHttpClient client = new OkHttpClient();
                    Request.Builder builder = new Request.Builder().url(url).post(body.build());
                    Request request = builder.build();

                    Response res = client.newCall(request).execute();
                    String strRes = res.body().string();

                    VLog.w(strRes);
                    AllShops reply = new Gson().fromJson(strRes, AllShops.class);
                    if (reply.getCode() == 1)
                        isUpLoaded = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPostExecute() {
            }

            @Override
            public void onProgressUpdate(int percent) {
            }
        });
        async.execute();
    }

    private void init() {
        // Maps the line prefix to the ok_status drawable.
        emoticons.put(pattern, R.drawable.ok_status);

        if (itemData != null) {
            // The image field holds comma-separated links and only the first is loaded. For
            // "a.jpg,b.jpg" that is "a.jpg"; an empty string still yields one element, while a
            // value of only commas such as ",," splits to nothing and skips the load.
            String[] imagesInArrays = itemData.getImageLink().split(",");

            ImageView imageView = findViewById(R.id.detail_img);
            if (imagesInArrays.length > 0)
                Glide.with(this).load(imagesInArrays[0])
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        }).placeholder(R.drawable.thumb)
                        .error(R.drawable.thumb).into(imageView);

            TextView cpu = findViewById(R.id.details_cpu);
            TextView cameraScoreText = findViewById(R.id.details_camera);
            TextView displayScoreText = findViewById(R.id.details_display);
            TextView batteryScoreText = findViewById(R.id.details_battery);
            TextView cpuScoreText = findViewById(R.id.detail_per_cpu);
            TextView cameraScoreTextIndecator = findViewById(R.id.detail_per_camera);
            TextView batteryScoreTextIndecator = findViewById(R.id.detail_per_bat);
            TextView displayScoreTextIndecator = findViewById(R.id.detail_per_display);

            cpu.setTextColor(getResources().getColor(textColor));
            cpu.setTextSize(textSize);

            // Each spec sits on its own line behind the prefix; a RAM value of "4" renders as "-
            // 4 GB RAM".
            cpu.setText(
                    pattern + itemData.getOs() + "\n" +
                            pattern + itemData.getCpu() + "\n" +
                            pattern + itemData.getChipset() + "\n" +
                            pattern + itemData.getRam() + " GB RAM" + "\n" +
                            pattern + itemData.getStorage() + " GB STORAGE"
            );


            cameraScoreText.setTextColor(getResources().getColor(textColor));
            cameraScoreText.setTextSize(textSize);
            cameraScoreText.setText(pattern + itemData.getMainCamera() + "\n"
                    + pattern + itemData.getSelfieCamera() + "\n"
                    + pattern + itemData.getMcFeatures() + "\n"
                    + pattern + itemData.getType() + "\n"
                    + pattern + "MC Video: " + itemData.getMcVideo() + "\n"
                    + pattern + "SC Video: " + itemData.getScVideo());
            displayScoreText.setTextColor(getResources().getColor(textColor));
            displayScoreText.setTextSize(textSize);
            String ds = "N/A";
            // Keeps at most two decimals with the default HALF_EVEN rounding: "6.125" gives "6.12"
            // and "6.0" gives "6". A missing or non-numeric size leaves "N/A".
            try {
                ds = new DecimalFormat("##.##").format(Double.parseDouble(itemData.getSize()));
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
            }
            // A size of "6.5" renders as -  6.5" on the first line of the display block.
            displayScoreText.setText(pattern + ds + "\"" + "\n"
                    + pattern + itemData.getDimensions() + "\n"
                    + pattern + itemData.getType());
            batteryScoreText.setTextColor(getResources().getColor(textColor));
            batteryScoreText.setTextSize(textSize);
            batteryScoreText.setText(pattern + itemData.getBatteryFilter() + "mAh" + "\n"
                    + pattern + itemData.getBattery());
            TextView titleView = findViewById(R.id.detail_title);
            titleView.setText(itemData.getFullname());
            // Puts the full name in the action bar title as well as the page heading.
            setTitle(itemData.getFullname());
            TextView brand = findViewById(R.id.detail_brand);
            brand.setText("By  @ " + itemData.getBrandName());
            // OR-ing keeps the existing paint flags and adds only the underline, marking the brand
            // as tappable.
            brand.setPaintFlags(brand.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            TextView mStatus = findViewById(R.id.detail_released);
            mStatus.setText(itemData.getStatus());

            brand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the phone list filtered by this brand's id, passing cList along so the
                    // next screen has the same currency rates.
                    Intent in = new Intent(DeatialsActivity.this, MobileListActivity.class);
                    HashMap<String, String> filter = new HashMap<>();
                    filter.put("brand_id", itemData.getBrandId());
                    in.putExtra("data_filter", filter);
                    in.putExtra("cur_list", cList);
                    startActivity(in);
                }
            });

            // INVISIBLE hides the four score groups but keeps their layout space; the score text
            // views looked up above are never filled.
            findViewById(R.id.detail_per_cpu_gr).setVisibility(View.INVISIBLE);
            findViewById(R.id.detail_per_bat_gr).setVisibility(View.INVISIBLE);
            findViewById(R.id.detail_per_camera_gr).setVisibility(View.INVISIBLE);
            findViewById(R.id.detail_per_display_gr).setVisibility(View.INVISIBLE);

            ((TextView) findViewById(R.id.details_more)).setText(Html.fromHtml(
                    getColoredSpanned("Card Slot", itemData.getCardSlot()) +
                            getColoredSpanned("Mc Features", itemData.getMcFeatures()) +
                            getColoredSpanned("Mc Filter", itemData.getMcFilter()) +
                            getColoredSpanned("Sc Features", itemData.getScFeatures()) +
                            getColoredSpanned("Sc Filter", itemData.getScFilter()) +
                            getColoredSpanned("Jack 3 5mm", itemData.getJack35mm()) +
                            getColoredSpanned("Bluetooth", itemData.getBluetooth()) +
                            getColoredSpanned("Sensors", itemData.getSensors()) +
                            getColoredSpanned("Technology", itemData.getTechnology()) +
                            getColoredSpanned("Weight", itemData.getWeight()) +
                            getColoredSpanned("Loudspeaker", itemData.getLoudspeaker()) +
                            getColoredSpanned("Wlan", itemData.getWlan()) +
                            getColoredSpanned("Gps", itemData.getGps()) +
                            getColoredSpanned("Usb", itemData.getUsb()) +
                            getColoredSpanned("Messaging", itemData.getMessaging()) +
                            getColoredSpanned("Colors", itemData.getColors())
            ));
            // With the "original_price" extra set, the raw price string is shown; otherwise it is
            // converted for the user's country code using cList and marked "(expected)".
            if (getIntent().getBooleanExtra("original_price", false))
                ((TextView) findViewById(R.id.details_price)).setText(itemData.getPrice());
            else
                ((TextView) findViewById(R.id.details_price)).setText(PhoneTagUtils.getConvertedPriceFromUser(itemData.getPrice(), cList, UserProfile.getInstance(this).getCountryCode()) + "(expected)");
        }
    }

    /**
     * Null or empty value becomes "N/A". Each entry ends with <p>, so it gets its own paragraph.
     */
    private String getColoredSpanned(String text, String value) {
        if (value == null || value.length() == 0)
            value = "N/A";
        // The colors are inserted as the decimal form of the packed int that getColor returns.
        return "<font color=" + getResources().getColor(R.color.text) + ">- " + text + "</font> - " + "<font color=" + getResources().getColor(R.color.text_secondary) + ">" + value + "</font>" + "<p>";
    }

    /**
     * Turns a score into a rating string from its percentage of max.
     */
    private String scoreEquiv(int score, int max) {
        // The division is integer before widening: score 7 and max 9 give 700 / 9 = 77, so c is
        // 77.0. A max of 0 throws ArithmeticException, and score * 100 can overflow int for scores
        // above about 21 million.
        double c = score * 100 / max;
        VLog.w("" + score + "<<>>" + max + "<>" + c);
        String result = getString(R.string.avg);
        // Below 70 maps to good, 70 up to but not including 80 maps to verygood, and 80 or more
        // maps to excellent; 77.0 from the example above gives verygood.
        if (c < 70.0) {
            result = getString(R.string.good);
        } else if (c < 80.0) {
            result = getString(R.string.verygood);
        } else if (c >= 80.0) {
            result = getString(R.string.excellent);
        }
        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menuItems = menu;
        getMenuInflater().inflate(R.menu.details, menu);
        Utils.changeMenuIconColor(menu, Color.WHITE);
        // Items are toggled by index, so the order of the items in the details menu resource must
        // match the roles given to menuItems.
        menuItems.getItem(1).setVisible(!isFav());
        menuItems.getItem(0).setVisible(isFav());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The not-bookmarked item saves a bookmark; visibility is swapped only if setFav returns
        // without throwing, because the catch skips the two lines after it.
        if (item.getItemId() == R.id.action_fav_no) {
            try {
                setFav();
                menuItems.getItem(1).setVisible(false);
                menuItems.getItem(0).setVisible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (item.getItemId() == R.id.action_fav) {
            // The bookmarked item deletes the rows, then the visibility is swapped back.
            removFav();
            menuItems.getItem(1).setVisible(true);
            menuItems.getItem(0).setVisible(false);
        }
        // Returns the superclass result, so the selection is not marked as handled here.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks for BookMarks rows whose m_id equals the item id; any exception, including a null
     * itemData, counts as not bookmarked.
     */
    private boolean isFav() {
        try {
            List<BookMarks> book = BookMarks.find(BookMarks.class, "m_id =?", itemData.getId());
            return book.size() != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Fields are matched by JSON name between Datum and BookMarks, so only fields with the same
     * serialized names carry over.
     */
    private void setFav() throws Exception {
        // Copy the item's fields into a bookmark record via JSON
        String json = new Gson().toJson(itemData);
        BookMarks bookMark = new Gson().fromJson(json, BookMarks.class);
        // mId is set explicitly because isFav and removFav query on the m_id column.
        bookMark.setmId(itemData.getId());
        bookMark.save();
    }

    /**
     * Deletes every row with this item id and returns how many were removed, so several saved
     * copies of one item are cleared together.
     */
    private int removFav() {
        return BookMarks.deleteAll(BookMarks.class, "m_id =?", itemData.getId());
    }

    /**
     * Left empty; this screen does nothing when the profile update hook is called.
     */
    @Override
    void updateProfile() {

    }
}
