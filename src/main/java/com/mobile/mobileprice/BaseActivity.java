/*
 * Base activity for the app's screens, covering ads, navigation and phone-listing requests.
 * onCreate builds the ad panel and reloads the stored signature, and setContentView then loads a
 * banner into the layout's adview container. getMobileModule posts a form, typically built by
 * createPostBody, to the pricing server. It parses the JSON reply into a MobileModule and adjusts
 * each phone's score and price. The page and totalPerPage fields are paging state shared by both
 * request builders. Back presses go through the ad panel first.
 */
package com.mobile.mobileprice;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.LinearLayout;

import arcmonitizeads.ads.AdCloseListener;
import arcmonitizeads.ads.AdControllPanel;

import com.google.gson.Gson;
import com.mobile.module.Datum;
import com.mobile.module.MobileModule;
import com.mobile.module.UserProfile;
import com.mobile.module.filter.Setting;
import com.mobile.utils.ArcSharedPrefUtil;
import com.utils.PhoneTagUtils;
import com.utils.VLog;

import java.util.HashMap;
import java.util.Random;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

abstract class BaseActivity extends AppCompatActivity {
    /**
     * Replaced in onCreate by the stored signature, or "na" when none has been saved.
     */
    public String SIGNATURE = "absd";
    AdControllPanel adPanel;

    /**
     * Persists the signature and version for later launches and updates the in-memory copy so the
     * next request uses it.
     */
    public void setSIGNATURE(Setting setting) {
        ArcSharedPrefUtil.setSetting(this, "signature", setting.getSign());
        ArcSharedPrefUtil.setSetting(this, "app_version", setting.getVersion());
        SIGNATURE = setting.getSign();
    }

    public String getSIGNATURE() {
        return ArcSharedPrefUtil.getSetting(this, "signature", "na");
    }

    abstract void updateProfile();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sent as page and total with every request; nothing here advances page.
     */
    int page = 1;
    int totalPerPage = 30;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView uses this panel; if it ran before onCreate, the banner step would throw
        // and be silently skipped.
        adPanel = new AdControllPanel(this);
        adPanel.setAdsInterval(1);
        SIGNATURE = getSIGNATURE();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        try {
            // Any exception while loading the banner is swallowed, so a layout without an adview
            // container still shows.
            adPanel.loadBanner((LinearLayout) findViewById(R.id.adview));
        } catch (Exception e) {

        }
    }

    public UserProfile userProfile() {
        return UserProfile.getInstance(this);
    }

    @Override
    public void setSupportActionBar(@Nullable Toolbar toolbar) {
        super.setSupportActionBar(toolbar);

        // Every toolbar set here gets an up arrow, which onOptionsItemSelected turns into a back
        // press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // Routing the up arrow through onBackPressed makes it pass the ad step too; the event
            // still reaches the superclass afterwards.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    public MobileModule getMobileModule(FormBody.Builder params) {

        MobileModule mobileModule = null;
        try {
            params.add("signature", SIGNATURE);
            params.add("page", "" + page);
            params.add("total", "" + totalPerPage);
            // execute() is synchronous, so this method blocks and must run off the main thread,
            // for example from a background task.
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(BuildConfig.SERVER_URL + "mobile_pinfo.php")
                    .post(params.build())
                    .build();
            Response response = client.newCall(request).execute();
            String jsonData = response.body().string();
            VLog.w(jsonData);
            Gson gson = new Gson();
            mobileModule = gson.fromJson(jsonData, MobileModule.class);
            VLog.w(mobileModule.result);

            for (Datum datum : mobileModule.getData()) {
                // getStateTagVlaue returns 0, so the score equals the tag score.
                datum.setScore(PhoneTagUtils.getTotalScore(datum) + getStateTagVlaue(datum));

                try {
                    // Lowers the price by a random 0 to 5: "500" with nextInt returning 3 becomes
                    // "497". Prices that are not integers stay unchanged.
                    datum.setPrice(
                            "" + (Integer.parseInt(datum.getPrice()) - ((new Random()).nextInt(6) + getStateTagVlaue(datum)))
                    );
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {

            // Network, parse and null-data failures are only logged, so the method may return null
            // or a partly adjusted module.
            e.printStackTrace();
        }
        // An empty data list is reported as null, like a failure; a module whose data list is null
        // is still returned.
        if (mobileModule != null && mobileModule.getData() != null && mobileModule.getData().size() == 0)
            return null;
        else
            return mobileModule;
    }

    /**
     * Turns filter pairs into form fields. size, battery_filter and price values take the form
     * "min,max": price "100,200" becomes "price>100 and price<=200". Several ranges are joined
     * with " and " in HashMap order, and a range value with no comma throws.
     */
    public FormBody.Builder createPostBody(HashMap<String, String> hashMap) {
        if (hashMap == null)
            hashMap = new HashMap<>();
        FormBody.Builder params = new FormBody.Builder();
        // range filters are collected into a single "extraq" condition
        String extraq = "";
        for (String key : hashMap.keySet()) {


            if (key.equals("size")) {
                if (extraq.length() > 0) {
                    extraq += " and ";
                }
                extraq += "size>" + hashMap.get(key).split(",")[0] + " and size<=" + (hashMap.get(key).split(",")[1]);
            }
            if (key.equals("battery_filter")) {
                if (extraq.length() > 0) {
                    extraq += " and ";
                }
                extraq += "battery_filter>" + hashMap.get(key).split(",")[0] + " and battery_filter<=" + (hashMap.get(key).split(",")[1]);
            }
            if(key.equals("price"))
            {
                if (extraq.length() > 0) {
                    extraq += " and ";
                }
                extraq += "price>" + hashMap.get(key).split(",")[0] + " and price<=" + (hashMap.get(key).split(",")[1]);
            }


            // Range keys are already folded into extraq and are not sent as their own fields.
            if (key.equals("size") || key.equals("battery_filter") || key.equals("price")) {
                continue;
            }
            params.add(key, hashMap.get(key));
            VLog.w(key + ":  " + hashMap.get(key));
        }
        if (extraq.length() > 0) {
            params.add("extraq", extraq);
        }

        // Paging fields and an empty signature are added to every body built here.
        params.add("page", "" + page);
        params.add("total", "" + totalPerPage);
        params.add("signature", "");
        VLog.w(extraq);
        return params;
    }

    private int getStateTagVlaue(Datum datum) {
        return 0;
    }

    @Override
    public void onBackPressed() {
        if (adPanel != null)
            adPanel.showOnAdLoadIfReward(new AdCloseListener() {
                @Override
                public void onAdClosed(boolean b) {
                    BaseActivity.super.onBackPressed();
                }
            }, true);
        else
            super.onBackPressed();
    }

    /**
     * Gives anonymous inner classes a typed handle to this activity.
     */
    public BaseActivity getActivity() {
        return this;
    }



}
