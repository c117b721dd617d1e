/*
 * Turns filter positions 0 to 10 into choice lists, search values, tag names and icons, and scores
 * a phone's specs out of 100. getFilterDataList builds the choices for a position from FilterUtils
 * tables or from lists carried as Intent extras; getTagNameForSrc then turns a chosen FilterData
 * into its search value, and getTagName and getTagImage give that position's name and icon. Price
 * choices hold euro bounds derived from the rates in a currency list, and
 * getConvertedPriceFromUser converts euro amounts back into a country's currency. The score
 * methods read text fields of a Datum with substring and threshold checks, and null or unparseable
 * text falls back to a low score.
 */
package com.utils;

import android.content.Intent;

import com.mobile.mobileprice.R;
import com.mobile.module.Datum;
import com.mobile.module.FilterData;
import com.mobile.module.filter.Brand;
import com.mobile.module.filter.Currency;
import com.mobile.module.filter.Price;
import com.mobile.module.filter.Randomquery;

import java.util.ArrayList;
import java.util.List;

public class PhoneTagUtils {

    /**
     * Filter positions, numbered 0 to 10; the switches in getFilterDataList, getTagNameForSrc,
     * getTagImage and getTagName all key on these values, and any other number falls through to
     * each method's default.
     */
    public static final int FILTER_RANDOM_SEARCH = 0;
    public static final int FILTER_BRAND = 1;
    public static final int FILTER_PRICE = 2;
    public static final int FILTER_Screen_Size = 3;
    public static final int FILTER_OS_Version = 4;
    public static final int FILTER_RAM = 5;
    public static final int FILTER_Storage = 6;
    public static final int FILTER_SIM = 7;
    public static final int FILTER_Main_Camera = 8;
    public static final int FILTER_Selfie_Camera = 9;
    public static final int FILTER_Battery_Capacity = 10;
    /**
     * Currency ids, compared as strings with Currency.getId() to pick rates and with
     * Price.getCurrencyId() to choose which prices to keep.
     */
    final static String euro = "1";
    static final String usd = "2";
    static final String inr = "3";
    static final String bdt = "4";

    /**
     * Substring test, so "Octa-core" matches "Octa". A null value gives false; a null tag makes
     * String.contains throw NullPointerException.
     */
    public static boolean compareValues(String value, String tag) {
        if (value == null) {
            return false;
        }
        if (value.contains(tag)) {
            return true;
        }
        return false;
    }

    /**
     * Exact, case-sensitive match; a null value gives false.
     */
    public static boolean equalValues(String value, String tag) {
        if (value == null) {
            return false;
        }
        if (value.equals(tag)) {
            return true;
        }
        return false;
    }


    /**
     * Keeps only each entry's label, in the same order.
     */
    public static ArrayList<String> getlistFromObj(List<FilterData> objList) {
        ArrayList<String> list = new ArrayList<>();
        for (FilterData obj : objList) {
            list.add(obj.getName());
        }

        return list;
    }

    /**
     * Each brand title serves as both label and search string; getTagNameForSrc later maps the
     * title back to an id.
     */
    public static ArrayList<FilterData> getlistFromBrands(ArrayList<Brand> bList) {
        ArrayList<FilterData> list = new ArrayList<>();
        for (Brand obj : bList) {
            list.add(new FilterData(0, obj.getTitle(), false, obj.getTitle()));
        }

        return list;
    }

    /**
     * Rates start from built-in defaults and are replaced by any matching entry in currencyList,
     * which must not be null; a rate that is not a number makes Double.parseDouble throw. Only
     * prices in the country's currency are kept, and their bounds are divided by that rate into
     * euros and truncated, so a BDT price of 9525 at rate 95.25 becomes 100. An empty or unlisted
     * country keeps the euro prices with bounds as given. The search string is always "min,max".
     */
    public static ArrayList<FilterData> getlistFromPrices(ArrayList<Price> bList, ArrayList<Currency> currencyList, String country) {
        ArrayList<FilterData> list = new ArrayList<>();
        double bdtTaka = 95.25f;
        double rupee = 80.57f;
        double doller = 1.13f;
        for (Currency currency : currencyList) {
            if (currency.getId().equals(bdt)) {
                bdtTaka = Double.parseDouble(currency.getRate());
            }
            if (currency.getId().equals(PhoneTagUtils.euro)) {
                Double.parseDouble(currency.getRate());
            }
            if (currency.getId().equals(usd)) {
                doller = Double.parseDouble(currency.getRate());
            }
            if (currency.getId().equals(inr)) {
                rupee = Double.parseDouble(currency.getRate());
            }
        }

        // Country names are matched ignoring case; a null country throws here, while an empty one
        // selects euro prices.
        for (Price obj : bList) {
            if (country.equals("")) {
                if (obj.getCurrencyId().equals(euro)) {
                    list.add(new FilterData(0, obj.getTitle(), false, (obj.getMinValue() + "," + obj.getMaxValue())));
                }

            } else if (country.equalsIgnoreCase("bangladesh")) {
                if (obj.getCurrencyId().equals(bdt)) {
                    list.add(new FilterData(0, obj.getTitle(), false, getConvertedPriceToEuro(obj.getMinValue(), bdtTaka) + "," + getConvertedPriceToEuro(obj.getMaxValue(), bdtTaka)));
                }

            } else if (country.equalsIgnoreCase("India")) {
                if (obj.getCurrencyId().equals(inr)) {
                    list.add(new FilterData(0, obj.getTitle(), false, getConvertedPriceToEuro(obj.getMinValue(), rupee) + "," + getConvertedPriceToEuro(obj.getMaxValue(), rupee)));
                }

            } else if (country.equalsIgnoreCase("United States")) {
                if (obj.getCurrencyId().equals(usd)) {
                    list.add(new FilterData(0, obj.getTitle(), false, getConvertedPriceToEuro(obj.getMinValue(), doller) + "," + getConvertedPriceToEuro(obj.getMaxValue(), doller)));
                }


            } else {
                if (obj.getCurrencyId().equals(euro)) {
                    list.add(new FilterData(0, obj.getTitle(), false, (obj.getMinValue() + "," + obj.getMaxValue())));
                }
            }
        }

        return list;
    }


    /**
     * Turns a euro amount into the country's currency by multiplying by its rate, truncating and
     * appending the code, e.g. "100" for Bangladesh at the default 95.25 becomes "9525 BDT". Rates
     * are resolved as in getlistFromPrices. A value already holding BDT, USD, INR or EURO in that
     * exact case is returned unchanged; an unlisted country gets " Euro" appended with no
     * conversion.
     */
    public static String getConvertedPriceFromUser(String value, ArrayList<Currency> currencyList, String country) {
        double bdtTaka = 95.25f;
        double rupee = 80.57f;
        double doller = 1.13f;
        for (Currency currency : currencyList) {
            if (currency.getId().equals(PhoneTagUtils.bdt)) {
                bdtTaka = Double.parseDouble(currency.getRate());
            }
            if (currency.getId().equals(PhoneTagUtils.euro)) {
                Double.parseDouble(currency.getRate());
            }
            if (currency.getId().equals(PhoneTagUtils.usd)) {
                doller = Double.parseDouble(currency.getRate());
            }
            if (currency.getId().equals(PhoneTagUtils.inr)) {
                rupee = Double.parseDouble(currency.getRate());
            }
        }

        if (value.contains("BDT") || value.contains("USD") || value.contains("INR") || value.contains("EURO")) {
            return value;
        } else if (country.equalsIgnoreCase("bangladesh")) {
            return getConvertedPrice(value, bdtTaka) + " BDT";
        } else if (country.equalsIgnoreCase("India")) {
            return getConvertedPrice(value, rupee) + " INR";
        } else if (country.equalsIgnoreCase("United States")) {
            return getConvertedPrice(value, doller) + " USD";
        } else {
            return value + " Euro";
        }
    }

    /**
     * Truncates toward zero after multiplying, so "1.5" at 95.25 gives 142.875 and then "142".
     * Text that is not a number comes back unchanged; a null price throws NullPointerException,
     * which this catch does not cover.
     */
    private static String getConvertedPrice(String price, double rate) {
        try {
            double value = Double.parseDouble(price) * rate;
            return String.valueOf((int) value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return price;
        }
    }

    /**
     * Divides and truncates, so "9525" at 95.25 gives "100". A rate of zero gives Infinity, which
     * the int cast turns into 2147483647; unparseable text comes back unchanged.
     */
    private static String getConvertedPriceToEuro(String price, double rate) {
        try {
            double value = Double.parseDouble(price) / rate;
            return String.valueOf((int) value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return price;
        }
    }

    /**
     * Each random query's title is the label and its query text the search string.
     */
    public static ArrayList<FilterData> getlistFromRandom(ArrayList<Randomquery> bList) {
        ArrayList<FilterData> list = new ArrayList<>();
        for (Randomquery obj : bList) {
            list.add(new FilterData(0, obj.getRqTitle(), false, obj.getRqQuery()));
        }

        return list;
    }


    /**
     * First brand whose id equals brandID; with no match a newly constructed Brand is returned
     * instead of null, so callers need not check for null.
     */
    public static Brand getBrandByID(String brandID, ArrayList<Brand> bList) {
        for (Brand obj : bList) {
            if (obj.getId().equals(brandID)) {
                return obj;
            }
        }

        return new Brand();
    }

    /**
     * First exact title match wins; with no match the id "1" is returned rather than null.
     */
    public static String getBrandIDByName(String brandName, ArrayList<Brand> brands) {
        for (Brand brand : brands) {
            if (brand.getTitle().equals(brandName)) {
                return brand.getId();
            }
        }
        return "1";
    }


    /**
     * The six parts can reach 105 (20 + 10 + 20 + 20 + 20 + 15), so the total is capped at 100; a
     * phone matching nothing still scores 8 + 5 + 5 + 10 + 8 + 5 = 41.
     */
    public static int getTotalScore(Datum data) {
        int total = getCpuScore(data) + getStorageScore(data) + getRamScore(data) + getDisplayScore(data) + getCameraScore(data) + getBatteryScore(data);
        return total <= 100 ? total : 100;
    }

    /**
     * Checks run from most cores down and the first match wins, so a value mentioning both "Octa"
     * and "Quad" scores 20; a null or unmatched value keeps 8.
     */
    public static int getCpuScore(Datum data) {
        int score = 8;
        if (compareValues(data.getCpu(), "Octa")) {
            score = 20;
        } else if (compareValues(data.getCpu(), "Hexa")) {
            score = 16;
        } else if (compareValues(data.getCpu(), "Quad")) {
            score = 13;
        } else if (compareValues(data.getCpu(), "Dual")) {
            score = 10;
        }
        return score;
    }

    /**
     * The number in front of " GB", e.g. "12" of "12 GB", or null when the value is not in GB.
     */
    private static String gigabytes(String value) {
        // The first token is returned even when " GB" appears later, so "Up to 256 GB" yields
        // "Up", which fails to parse and counts as no match.
        return compareValues(value, " GB") ? value.split(" ")[0] : null;
    }

    /**
     * The whole number before " GB" is compared, so 64 GB and more score 10 and 32 GB and more 8.
     * Anything else, including null, scores 5.
     */
    public static int getStorageScore(Datum data) {
        int score = 5;
        String gb = gigabytes(data.getStorage());
        if (compareAsDouble(gb, "64")) {
            score = 10;
        } else if (compareAsDouble(gb, "32")) {
            score = 8;
        }
        return score;
    }

    /**
     * Starts at 10 for a single camera or 8 otherwise and adds 10 when "Dual" appears, so "Dual 12
     * MP" reaches 18. A megapixel match then replaces that sum outright: 20 for "20 ", 18 for "16
     * " or "13 ". The trailing space means "16MP" does not match but "16 MP" does; a null value
     * scores 8.
     */
    public static int getCameraScore(Datum data) {
        int score = 0;
        if (compareValues(data.getMainCamera(), "Single")) {
            score += 10;
        } else {
            score += 8;
        }
        if (compareValues(data.getMainCamera(), "Dual")) {
            score += 10;
        }
        if (compareValues(data.getMainCamera(), "20 ")) {
            score = 20;
        } else if (compareValues(data.getMainCamera(), "16 ")) {
            score = 18;
        } else if (compareValues(data.getMainCamera(), "13 ")) {
            score = 18;
        }
        return score;
    }

    /**
     * Checked from the largest size down, and the first reached wins. The whole number before
     * " GB" is compared, so "12 GB" reaches 10 GB, while "4GB" matches nothing. A null or
     * unmatched value scores 5.
     */
    public static int getRamScore(Datum data) {
        int score = 5;
        String gb = gigabytes(data.getRam());
        if (compareAsDouble(gb, "10")) {
            score = 20;
        } else if (compareAsDouble(gb, "8")) {
            score = 18;
        } else if (compareAsDouble(gb, "6")) {
            score = 16;
        } else if (compareAsDouble(gb, "4")) {
            score = 15;
        } else if (compareAsDouble(gb, "3")) {
            score = 10;
        } else if (compareAsDouble(gb, "2")) {
            score = 7;
        }
        return score;
    }

    /**
     * The whole size text must parse as a number, so "6.1 inches" scores 10. Thresholds run from
     * largest down and peak from 6.5 to below 7, while "6.4" passes only the 6 check and scores
     * 17. The tag "5.5 " still parses because Double.parseDouble ignores surrounding spaces;
     * anything below 5.5 stays at 10.
     */
    public static int getDisplayScore(Datum data) {
        int score = 10;
        if (compareAsDouble(data.getSize(), "7.5")) {
            score = 14;
        } else if (compareAsDouble(data.getSize(), "7")) {
            score = 18;
        } else if (compareAsDouble(data.getSize(), "6.5")) {
            score = 20;
        } else if (compareAsDouble(data.getSize(), "6")) {
            score = 17;
        } else if (compareAsDouble(data.getSize(), "5.5 ")) {
            score = 15;
        }
        return score;
    }

    /**
     * Integer.parseInt does not skip units or spaces, so only a bare number such as "3000" is
     * compared; it reaches 2800 and scores 12. The 2000 step gives the same 5 as the default, so
     * anything under 2400 scores 5.
     */
    public static int getBatteryScore(Datum data) {
        int score = 5;
        if (compareAsInt(data.getBatteryFilter(), "3200")) {
            score = 15;
        } else if (compareAsInt(data.getBatteryFilter(), "2800")) {
            score = 12;
        } else if (compareAsInt(data.getBatteryFilter(), "2400")) {
            score = 8;
        } else if (compareAsInt(data.getBatteryFilter(), "2000")) {
            score = 5;
        }


        return score;
    }


    /**
     * Any failure, including null, non-integer text or a value beyond int range, gives false
     * rather than an exception.
     */
    public static boolean compareAsInt(String value, String tag) {
        try {
            if (Integer.parseInt(value) >= Integer.parseInt(tag)) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * True only when value parses and is at least tag; null, unparseable text and NaN all give
     * false.
     */
    public static boolean compareAsDouble(String value, String tag) {
        try {


            double d = Double.parseDouble(value);
            if (d >= Double.parseDouble(tag)) {
                return true;
            }
        } catch (Exception e) {

        }

        return false;
    }

    /**
     * Returns label strings only: the brand extra and the fixed tables give their labels, while
     * the random search position and unknown positions give an empty list.
     */
    private static List<String> getManagedList(int position, Intent intent) {

        List list = new ArrayList<>();
        switch (position) {
            case FILTER_RANDOM_SEARCH:
                break;
            case FILTER_BRAND:
                if (intent.hasExtra("brands")) {
                    list.addAll(getlistFromBrands((ArrayList<Brand>) intent.getSerializableExtra("brands")));
                }
                break;
            case FILTER_PRICE:
                if (intent.hasExtra("prices")) {
                    list.addAll(getlistFromBrands((ArrayList<Brand>) intent.getSerializableExtra("prices")));
                }
                break;
            case FILTER_Screen_Size:
                list.addAll(getlistFromObj(FilterUtils.getDisplay()));
                break;
            case FILTER_OS_Version:
                list.addAll(getlistFromObj(FilterUtils.getOSList()));
                break;
            case FILTER_RAM:
                list.addAll(getlistFromObj(FilterUtils.getRamList()));
                break;
            case FILTER_Storage:
                list.addAll(getlistFromObj(FilterUtils.GetStorageList()));
                break;
            case FILTER_SIM:
                list.addAll(getlistFromObj(FilterUtils.getSimList()));
                break;
            case FILTER_Main_Camera:
                list.addAll(getlistFromObj(FilterUtils.getMainCam()));
                break;
            case FILTER_Selfie_Camera:
                list.addAll(getlistFromObj(FilterUtils.getSelfiCam()));
                break;
            case FILTER_Battery_Capacity:
                list.addAll(getlistFromObj(FilterUtils.getBatteryList()));
                break;
        }

        return list;
    }

    /**
     * Returns fresh FilterData choices for a position: random queries, brands and prices come from
     * Intent extras and give an empty list when the extra is absent, while the other positions
     * need no extras and take FilterUtils tables. Unknown positions also give an empty list.
     */
    public static List<FilterData> getFilterDataList(int position, Intent intent, String country) {

        List<FilterData> list = new ArrayList<>();
        switch (position) {
            case FILTER_RANDOM_SEARCH:
                if (intent.hasExtra("randomq")) {
                    list.addAll(getlistFromRandom((ArrayList<Randomquery>) intent.getSerializableExtra("randomq")));
                }
                break;
            case FILTER_BRAND:
                if (intent.hasExtra("brands")) {
                    list.addAll(getlistFromBrands((ArrayList<Brand>) intent.getSerializableExtra("brands")));
                }
                break;
            case FILTER_PRICE:
                if (intent.hasExtra("prices")) {
                    // The prices extra is read together with "cur_list"; if that extra is missing,
                    // the null currency list makes getlistFromPrices throw.
                    list.addAll(getlistFromPrices((ArrayList<Price>) intent.getSerializableExtra("prices"), (ArrayList<Currency>) intent.getSerializableExtra("cur_list"), country));
                }
                break;
            case FILTER_Screen_Size:
                list.addAll(FilterUtils.getDisplay());
                break;
            case FILTER_OS_Version:
                list.addAll(FilterUtils.getOSList());
                break;
            case FILTER_RAM:
                list.addAll(FilterUtils.getRamList());
                break;
            case FILTER_Storage:
                list.addAll(FilterUtils.GetStorageList());
                break;
            case FILTER_SIM:
                list.addAll(FilterUtils.getSimList());
                break;
            case FILTER_Main_Camera:
                list.addAll(FilterUtils.getMainCam());
                break;
            case FILTER_Selfie_Camera:
                list.addAll(FilterUtils.getSelfiCam());
                break;
            case FILTER_Battery_Capacity:
                list.addAll(FilterUtils.getBatteryList());
                break;
        }

        return list;
    }

    /**
     * Produces the search value for a chosen entry from what FilterUtils or the list builders
     * stored: names pass through, brands go from title to id, RAM and storage keep the number, and
     * range filters join their bounds with a comma. Unknown positions give an empty string.
     */
    public static String getTagNameForSrc(FilterData filterData, Intent intent) {
        String name = "";
        switch (filterData.getPosition()) {
            case FILTER_RANDOM_SEARCH:
                name = filterData.getNameForSrc();
                break;
            case FILTER_BRAND:
                if (intent.hasExtra("brands")) {
                    // With no brands extra the value stays empty; with the extra but no matching
                    // title it becomes "1".
                    name = getBrandIDByName(filterData.getNameForSrc(), (ArrayList<Brand>) intent.getSerializableExtra("brands"));
                }
                break;
            case FILTER_PRICE:
                name = filterData.getNameForSrc();
                break;
            case FILTER_Screen_Size:
                // Bounds are joined as stored, not cast, so half-inch bounds such as 5.5 keep
                // their fraction.
                name = filterData.getMin() + "," + filterData.getMax();

                break;
            case FILTER_OS_Version:
                name = filterData.getNameForSrc();
                break;
            case FILTER_RAM:
                // Keeps the number and adds one space, so "2 GB" becomes "2 ".
                name = filterData.getNameForSrc().split(" ")[0] + " ";
                break;
            case FILTER_Storage:
                name = filterData.getNameForSrc().split(" ")[0];
                break;
            case FILTER_SIM:
                name = filterData.getNameForSrc();
                break;
            case FILTER_Main_Camera:
                // The int cast drops any fraction, so bounds 8 and 12 give "8,12".
                name = ((int) filterData.getMin()) + "," + ((int) filterData.getMax());
                break;
            case FILTER_Selfie_Camera:
                name = ((int) filterData.getMin()) + "," + ((int) filterData.getMax());
                break;
            case FILTER_Battery_Capacity:
                name = ((int) filterData.getMin()) + "," + ((int) filterData.getMax());
                break;
        }

        return name;
    }


    /**
     * Positions without a case, FILTER_SIM among them, keep the processor image set first.
     */
    public static int getTagImage(int position) {
        int img = R.drawable.prossesor;
        switch (position) {
            case PhoneTagUtils.FILTER_RANDOM_SEARCH:
                img = R.drawable.randon_pick;
                break;
            case PhoneTagUtils.FILTER_BRAND:
                img = R.drawable.brand;
                break;
            case PhoneTagUtils.FILTER_PRICE:
                img = R.drawable.prize;
                break;
            case PhoneTagUtils.FILTER_Screen_Size:
                img = R.drawable.s_size;
                break;
            case PhoneTagUtils.FILTER_OS_Version:
                img = R.drawable.os;
                break;
            case PhoneTagUtils.FILTER_RAM:
                img = R.drawable.ram;
                break;
            case PhoneTagUtils.FILTER_Storage:
                img = R.drawable.rom;
                break;
            case PhoneTagUtils.FILTER_Main_Camera:
                img = R.drawable.camera;
                break;
            case PhoneTagUtils.FILTER_Selfie_Camera:
                img = R.drawable.front_camera;
                break;
            case PhoneTagUtils.FILTER_Battery_Capacity:
                img = R.drawable.battary;
                break;
        }


        return img;
    }


    /**
     * The name paired with each position, e.g. "brand_id" for FILTER_BRAND; unknown positions give
     * an empty string.
     */
    public static String getTagName(int position) {
        String name = "";
        switch (position) {
            case PhoneTagUtils.FILTER_RANDOM_SEARCH:
                name = "fullq";
                break;
            case PhoneTagUtils.FILTER_BRAND:
                name = "brand_id";
                break;
            case PhoneTagUtils.FILTER_PRICE:
                name = "price";
                break;
            case PhoneTagUtils.FILTER_Screen_Size:
                name = "size";
                break;
            case PhoneTagUtils.FILTER_OS_Version:
                name = "os";
                break;
            case PhoneTagUtils.FILTER_RAM:
                name = "ram";
                break;
            case PhoneTagUtils.FILTER_Storage:
                name = "storage";
                break;
            case PhoneTagUtils.FILTER_SIM:
                name = "sim";
                break;
            case PhoneTagUtils.FILTER_Main_Camera:
                name = "main_camera";
                break;
            case PhoneTagUtils.FILTER_Selfie_Camera:
                name = "selfie_camera";
                break;
            case PhoneTagUtils.FILTER_Battery_Capacity:
                name = "battery_filter";
                break;
        }


        return name;
    }
}
