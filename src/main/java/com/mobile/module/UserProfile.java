/*
 * Caches a profile object that Gson parses from a JSON string kept in shared preferences. It also
 * reads and writes a stored password and a country code. One instance, made on the first
 * getInstance call, keeps the parsed profile in memory. Saving, logging out and error handling
 * each write to preferences, set the profile-changed flag and clear the cache, so the next
 * getUserProfile call parses again. The error path also wipes the password.
 */
package com.mobile.module;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mobile.utils.ArcSharedPrefUtil;
import com.mobile.utils.Constants;
import com.utils.VLog;

public class UserProfile {
    Context context;
    public static final String SH_PREF_USER = "user_p";
    public static final String SH_PREF_PASSWORD = "user_pass";
    public static final String SH_PREF_COUNTRY = "user_country";
    private com.mobile.module.filter.Datum profile = null;
    private static UserProfile userProfile = null;
    private UserProfile(Context context){
        this.context = context;
    }
    /**
     * Lazily created and shared. Later calls ignore their context argument and keep the first one.
     */
    public static UserProfile getInstance(Context context){
        if(userProfile==null){
            userProfile = new UserProfile(context);
        }
        return userProfile;
    }

    public com.mobile.module.filter.Datum getUserProfile(){
        // Parses only when nothing is cached. A missing or empty stored string leaves profile
        // null, so null is returned.
        if(profile==null)  {
            String upResult = null;
            try {
                upResult = ArcSharedPrefUtil.getSetting(context, SH_PREF_USER);
                if (upResult != null && upResult.length() > 0) {
                    profile = new Gson().fromJson(upResult, com.mobile.module.filter.Datum.class);
                    // Both branches return the parsed profile. The else branch only logs the raw
                    // JSON when a shop user name is present.
                    if (profile == null || !hasValue(profile.getShopUname())) {
                        return profile;
                    }else{
                        VLog.w("upResult>> "+upResult);
                        return profile;
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                // Malformed JSON wipes the stored profile and password, so the method returns
                // null.
                errorUserProfile();
            }

        }
        return profile;
    }
    public void logoutUserProfile(){
        ArcSharedPrefUtil.setSetting(context, SH_PREF_USER, "");
        ArcSharedPrefUtil.setSetting(context, Constants.KEY_CHANGE_PROFILE, true);
        profile = null;
    }
    public void errorUserProfile(){
        ArcSharedPrefUtil.setSetting(context, SH_PREF_USER, "");
        ArcSharedPrefUtil.setSetting(context, Constants.KEY_CHANGE_PROFILE, true);
        ArcSharedPrefUtil.setSetting(context, SH_PREF_PASSWORD, "");
        profile = null;
    }
    private void saveUserProfile(String datum){
        ArcSharedPrefUtil.setSetting(context, SH_PREF_USER, datum);
        ArcSharedPrefUtil.setSetting(context, Constants.KEY_CHANGE_PROFILE, true);
        // Clears the cache instead of keeping the object, so the next read parses the saved JSON
        // again.
        profile = null;
    }
    private boolean hasValue(String val){
        if(val == null || val.length() == 0 ){
            return false;
        }
        return true;
    }
    public void saveUserProfile(com.mobile.module.filter.Datum datum, String password){
        try {
            // A null datum or an empty shop user name resets everything, including the password,
            // instead of saving.
            if (datum == null || !hasValue(datum.getShopUname())) { // reset data
                errorUserProfile();
            }else {
                String data = new Gson().toJson(datum);
                VLog.w("saveUserProfile" + data);
                saveUserProfile(data);
                // A null password keeps the stored one, while an empty string overwrites it.
                if(password!=null){
                    setPassword(password);
                }
            }
        }catch(Exception e){
            // Any failure while serialising or saving also resets the stored profile and password.
            errorUserProfile();
            e.printStackTrace();

        }

    }


    public boolean isProfileChanged(){
        // Defaults to false. The save, logout and error paths set it to true, and nothing in this
        // class clears it.
        return ArcSharedPrefUtil.getBooleanSetting(context, Constants.KEY_CHANGE_PROFILE, false);
    }
    public String getPassword(){
        return ArcSharedPrefUtil.getSetting(context, SH_PREF_PASSWORD, "");
    }
    private void setPassword(String pass){
        ArcSharedPrefUtil.setSetting(context, SH_PREF_PASSWORD, pass);
    }

    public void printUser(){
        // Passes "empty data" as the fallback value when no profile string is stored.
        VLog.w("printUser: "+ArcSharedPrefUtil.getSetting(context, SH_PREF_USER, "empty data"));
        String pass = getPassword();
        // only tell whether a password is stored, never its value
        VLog.w("printUser_pass: "+((pass != null && pass.length() > 0) ? "<set>" : "<empty>"));
    }
    public String getCountryCode(){
        return ArcSharedPrefUtil.getSetting(context, SH_PREF_COUNTRY, "");
    }
    public void setCountryCode(String country){
        // A null or empty code is ignored, so the previously stored country remains.
        if(country != null && country.length()>0){
            ArcSharedPrefUtil.setSetting(context, SH_PREF_COUNTRY, country);
        }
    }

}
