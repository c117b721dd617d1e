/*
 * Checks app rules by calling PhoneTagUtils, FilterUtils, UserProfile,
 * MobileListActivity.createPostBody and ShopListActivity.isValidPhoneNumber with fixed inputs,
 * then comparing the results with expected strings and numbers. Gson builds the inputs from JSON
 * literals, and the two price tests share the four-currency table from currencies(). Robolectric
 * supplies the Application for the profile store and builds the list screen for the form body.
 */
package com.mobile.mobileprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mobile.module.Datum;
import com.mobile.module.FilterData;
import com.mobile.module.UserProfile;
import com.mobile.module.filter.Brand;
import com.mobile.module.filter.Currency;
import com.mobile.module.filter.Price;
import com.utils.FilterUtils;
import com.utils.PhoneTagUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

/** The rules the jobs rest on. */
public class RulesTest extends AppTest {

    /**
     * Passing the TypeToken's Type lets Gson build generic lists with the right element class.
     * Gson's default reader also accepts the unquoted keys and single-quoted strings these
     * literals use.
     */
    static <T> T json(String json, TypeToken<T> type) {
        return new Gson().fromJson(json, type.getType());
    }

    /**
     * Each rate turns Euros into that currency, as the conversion test shows: 200 at 1.10 is 220
     * USD, at 85.00 it is 17000 INR and at 120.00 it is 24000 BDT.
     */
    static ArrayList<Currency> currencies() {
        return json("[{id:'1',title:'EURO',rate:'1.00'},{id:'2',title:'USD',rate:'1.10'},{id:'3',title:'INR',rate:'85.00'},"
                + "{id:'4',title:'BDT',rate:'120.00'}]", new TypeToken<ArrayList<Currency>>() {
        });
    }

    @Test
    public void priceIsConvertedForTheCountry() {
        assertEquals("220 USD", PhoneTagUtils.getConvertedPriceFromUser("200", currencies(), "United States"));
        assertEquals("17000 INR", PhoneTagUtils.getConvertedPriceFromUser("200", currencies(), "india"));
        assertEquals("24000 BDT", PhoneTagUtils.getConvertedPriceFromUser("200", currencies(), "Bangladesh"));
        // A country outside the table keeps the Euro price, labelled Euro rather than with the
        // table's EURO title.
        assertEquals("200 Euro", PhoneTagUtils.getConvertedPriceFromUser("200", currencies(), "Others"));
        // With no currency rows, the United States still gets a USD price, 225 rather than 220, so
        // the rate does not come from the list alone.
        assertEquals("225 USD", PhoneTagUtils.getConvertedPriceFromUser("200", new ArrayList<>(), "United States"));
        // A price that already names a currency comes back unchanged, whatever the country.
        assertEquals("150 USD", PhoneTagUtils.getConvertedPriceFromUser("150 USD", currencies(), "India"));
        // Text that is not a number is not converted and only gets the country's currency
        // appended; country names match regardless of case.
        assertEquals("soon BDT", PhoneTagUtils.getConvertedPriceFromUser("soon", currencies(), "bangladesh"));
    }

    @Test
    public void scoreAddsThePartsAndStopsAt100() {
        Datum s9 = new Gson().fromJson("{cpu:'Octa-core',storage:'64 GB',ram:'4 GB',size:'5.80',"
                + "main_camera:'Single 12 MP, f/1.5',battery_filter:'3000'}", Datum.class);
        // The cpu, storage, ram, size, main camera and battery parts of this phone add up to 82.
        assertEquals(82, PhoneTagUtils.getTotalScore(s9));
        Datum top = new Gson().fromJson("{cpu:'Octa-core',storage:'64 GB',ram:'10 GB',size:'6.7',"
                + "main_camera:'Dual 20 MP',battery_filter:'4000'}", Datum.class);
        // These stronger parts are capped at a total of 100.
        assertEquals(100, PhoneTagUtils.getTotalScore(top));
        // An empty Datum still scores 41, so absent fields add points rather than nothing.
        assertEquals(41, PhoneTagUtils.getTotalScore(new Datum()));
        // 12 GB RAM is above 10 GB, not 2 GB, and 128 GB storage is above 64 GB
        assertEquals(61, PhoneTagUtils.getTotalScore(new Gson().fromJson("{ram:'12 GB',storage:'128 GB'}", Datum.class)));
    }

    @Test
    public void profileIsKeptWithItsPasswordAndCleared() {
        UserProfile profile = UserProfile.getInstance(RuntimeEnvironment.getApplication());
        profile.saveUserProfile(new Gson().fromJson("{shop_uname:'a@shop.example',shop_title:'A'}",
                com.mobile.module.filter.Datum.class), "pass1");
        assertEquals("A", profile.getUserProfile().getShopTitle());
        assertEquals("pass1", profile.getPassword());
        profile.logoutUserProfile();
        assertNull(profile.getUserProfile());

        profile.saveUserProfile(new Gson().fromJson("{shop_uname:'a@shop.example'}", com.mobile.module.filter.Datum.class), "pass1");
        // Saving a profile without a user name clears the stored profile and its password, rather
        // than keeping pass1 or taking pass2.
        profile.saveUserProfile(new com.mobile.module.filter.Datum(), "pass2");
        assertNull(profile.getUserProfile());
        assertEquals("", profile.getPassword());
    }

    /**
     * Flattens the form body into a map and fails the test if extraq is sent more than once; for
     * any other repeated name the last value wins.
     */
    static Map<String, String> fields(FormBody body) {
        Map<String, String> fields = new HashMap<>();
        for (int i = 0; i < body.size(); i++) {
            assertFalse(body.name(i) + " sent twice", body.name(i).equals("extraq") && fields.containsKey("extraq"));
            fields.put(body.name(i), body.value(i));
        }
        return fields;
    }

    @Test
    public void postBodySendsKeysAndJoinsRanges() {
        // get() constructs the activity without running onCreate, so createPostBody is exercised
        // on a screen whose views were never built.
        MobileListActivity screen = Robolectric.buildActivity(MobileListActivity.class).get();
        LinkedHashMap<String, String> filter = new LinkedHashMap<>();
        // LinkedHashMap keeps this insertion order, which sets the order of the ranges joined in
        // extraq.
        filter.put("battery_filter", "3000,3500");
        filter.put("ram", "4 ");
        filter.put("size", "5.5,6.0");
        filter.put("price", "100,200");
        filter.put("brand_id", "1");
        Map<String, String> sent = fields(screen.createPostBody(filter).build());
        // Plain values go out under their own key unchanged, trailing space included.
        assertEquals("4 ", sent.get("ram"));
        assertEquals("1", sent.get("brand_id"));
        // Each min,max value becomes key>min and key<=max, and the ranges are joined with and in
        // the map's order.
        assertEquals("battery_filter>3000 and battery_filter<=3500 and size>5.5 and size<=6.0 and price>100 and price<=200",
                sent.get("extraq"));
        assertFalse(sent.containsKey("size") || sent.containsKey("price"));

        // With no filter there is no extraq, and page 1 is requested.
        Map<String, String> plain = fields(screen.createPostBody(null).build());
        assertFalse(plain.containsKey("extraq"));
        assertEquals("1", plain.get("page"));
    }

    @Test
    public void chosenOptionsBecomeSearchValues() {
        ArrayList<Brand> brands = json("[{id:'1',title:'Samsung'},{id:'3',title:'Xiaomi'}]", new TypeToken<ArrayList<Brand>>() {
        });
        Intent withBrands = new Intent().putExtra("brands", brands);
        FilterData xiaomi = PhoneTagUtils.getlistFromBrands(brands).get(1);
        xiaomi.setPosition(PhoneTagUtils.FILTER_BRAND);
        // For a brand option, the search value is the brand's id, found by name in the intent's
        // brands extra; without that extra the value is empty.
        assertEquals("3", PhoneTagUtils.getTagNameForSrc(xiaomi, withBrands));
        assertEquals("", PhoneTagUtils.getTagNameForSrc(xiaomi, new Intent()));
        FilterData unknown = new FilterData(0, "Oppo", false, "Oppo");
        unknown.setPosition(PhoneTagUtils.FILTER_BRAND);
        // A name missing from the list still yields 1, not an empty value.
        assertEquals("1", PhoneTagUtils.getTagNameForSrc(unknown, withBrands));

        // Search values for options taken at fixed indexes of the FilterUtils lists: ranges as
        // min,max, RAM with a trailing space, storage as the bare number.
        String[] expected = {"5.5,6.0", "1.5 ", "64", "8,12", "1000,1500"};
        int[] positions = {PhoneTagUtils.FILTER_Screen_Size, PhoneTagUtils.FILTER_RAM, PhoneTagUtils.FILTER_Storage,
                PhoneTagUtils.FILTER_Main_Camera, PhoneTagUtils.FILTER_Battery_Capacity};
        FilterData[] chosen = {FilterUtils.getDisplay().get(5), FilterUtils.getRamList().get(5), FilterUtils.GetStorageList().get(8),
                FilterUtils.getMainCam().get(4), FilterUtils.getBatteryList().get(1)};
        for (int i = 0; i < chosen.length; i++) {
            // The position tells what kind of option this is, so it has to be set before the
            // search value is read.
            chosen[i].setPosition(positions[i]);
            assertEquals(expected[i], PhoneTagUtils.getTagNameForSrc(chosen[i], withBrands));
        }
    }

    @Test
    public void priceOptionsAreInTheCountrysCurrencyAndSearchInEuros() {
        ArrayList<Price> prices = json("[{title:'Below 200 Euro',currency_id:'1',min_value:'0',max_value:'200'},"
                + "{title:'Below 220 USD',currency_id:'2',min_value:'0',max_value:'220'},"
                + "{title:'17000 - 42500 INR',currency_id:'3',min_value:'17000',max_value:'42500'},"
                + "{title:'Above 60000 BDT',currency_id:'4',min_value:'60000',max_value:'600000'}]",
                new TypeToken<ArrayList<Price>>() {
                });
        // Each case is a country, the expected option title and its search value in Euros:
        // 17000-42500 INR at 85 gives 200,500, and 60000-600000 BDT at 120 gives 500,5000. 0-220
        // USD at 1.10 gives 0,199, one under the exact 200. An empty or unlisted country gets the
        // Euro option.
        String[][] cases = {{"", "Below 200 Euro", "0,200"}, {"Germany", "Below 200 Euro", "0,200"},
                {"United States", "Below 220 USD", "0,199"}, {"India", "17000 - 42500 INR", "200,500"},
                {"bangladesh", "Above 60000 BDT", "500,5000"}};
        for (String[] c : cases) {
            List<FilterData> options = PhoneTagUtils.getlistFromPrices(prices, currencies(), c[0]);
            // Of the four price options, only the one in the country's currency is listed.
            assertEquals(1, options.size());
            assertEquals(c[1], options.get(0).getName());
            assertEquals(c[2], options.get(0).getNameForSrc());
        }
    }

    @Test
    public void phoneNumberCheck() {
        // Six digits pass and five fail; after a leading plus, twelve digits pass and thirteen
        // fail; letters fail, and null gives false rather than an exception.
        assertTrue(ShopListActivity.isValidPhoneNumber("01711000000"));
        assertTrue(ShopListActivity.isValidPhoneNumber("123456"));
        assertTrue(ShopListActivity.isValidPhoneNumber("+880171100000"));
        assertFalse(ShopListActivity.isValidPhoneNumber("12345"));
        assertFalse(ShopListActivity.isValidPhoneNumber("+8801711000000"));
        assertFalse(ShopListActivity.isValidPhoneNumber("call me now"));
        assertFalse(ShopListActivity.isValidPhoneNumber(null));
    }
}
