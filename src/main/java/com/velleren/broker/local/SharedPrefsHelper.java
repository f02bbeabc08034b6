/*
 * Reads and writes the app's user profile, password, language, cart count, token, favourites and
 * mobile version in one private SharedPreferences file. A lazily created singleton holds no state
 * of its own. Every method reopens the file from the Context it is given, so callers must pass a
 * usable Context on each call. Setters use apply, which returns before the disk write finishes,
 * while clearSharedPreferences uses commit and waits. Getters fall back to fixed defaults when a
 * key is absent: an empty string for most values, null for the mobile version, 0 for client
 * availability and ar for the language.
 */
package com.velleren.broker.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class SharedPrefsHelper {
    /**
     * Every method opens this one file name in MODE_PRIVATE, so all values share one file.
     */
    private static final String PREFS_NAME = "default_preferences";
    private static SharedPrefsHelper instance;

    /**
     * Synchronized, so two threads calling this for the first time at once still receive the same
     * instance.
     */
    public static synchronized SharedPrefsHelper getInstance() {
        if (instance == null) {
            instance = new SharedPrefsHelper();
        }
        return instance;
    }

    private SharedPrefsHelper() {
        // Hidden
    }

    /**
     * These are the keys inside the file. Renaming one leaves values stored under the old key
     * unread, and the getter then returns its default.
     */
    private static final String USER_NAME = "USER_NAME";
    private static final String USER_EMAIL = "USER_EMAIL";
    private static final String USER_PHONE = "USER_PHONE";
    private static final String USER_IMAGE = "USER_IMAGE";
    private static final String USER_ID = "USER_ID";
    private static final String USER_PASSWORD = "USER_PASSWORD";
    private static final String CART_COUNT = "CART_COUNT";
    private static final String FAV_LIST = "FAV_LIST";
    private static final String LANG = "LANG";
    private static final String CLIENT_AVAILABLE = "CLIENT_AVAILABLE";
    private static final String USER_TOKEN = "USER_TOKEN";
    private static final String MOBILE_VERSION = "MOBILE_VERSION";

    /**
     * Uses an explicit Editor but, like the other setters, writes asynchronously through apply.
     */
    public void setMobileVersion(String mobileVersion, Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(MOBILE_VERSION, mobileVersion);
        editor.apply();

    }

    /**
     * Retrieve mobileVersion.
     */

    public String getMobileVersion(Context context) {

        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Returns null rather than an empty string when no version was stored, unlike the other
        // string getters.
        String mobileVersion = settings.getString(MOBILE_VERSION, null);


        return mobileVersion;
    }


    /**
     * Retrieve logged in user name
     */

    public String getLoginUserName(Context context) {

        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String userName = settings.getString(USER_NAME, "");
        return userName;
    }


    /**
     * Retrieve logged in user email
     */

    public String getLoginUserEmail(Context context) {

        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String userEmail = settings.getString(USER_EMAIL, "");
        return userEmail;
    }

    /**
     * Retrieve logged in user phone
     */

    public String getLoginUserPhone(Context context) {

        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String userPhone = settings.getString(USER_PHONE, "");
        return userPhone;
    }

    public String getLoginUserImage(Context context) {

        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String userImage = settings.getString(USER_IMAGE, "");
        return userImage;
    }

    public String getLoginUserId(Context context) {

        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String userId = settings.getString(USER_ID, "");
        return userId;
    }


    /**
     * Store logged in user name.
     */

    public void setLoginUserName(Context context, String userName) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        settings.edit().putString(USER_NAME, userName).apply();
    }


    /**
     * Store logged in user email.
     */

    public void setLoginUserEmail(Context context, String userEmail) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        settings.edit().putString(USER_EMAIL, userEmail).apply();
    }

    /**
     * Store logged in user Id.
     */

    public void setLoginUserId(Context context, String userId) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        settings.edit().putString(USER_ID, userId).apply();
    }


    /**
     * Store logged in user password.
     */

    public void setPassword(Context context, String userPassword) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        settings.edit().putString(USER_PASSWORD, userPassword).apply();
    }

    /**
     * Retrieve logged in user password.
     */


    public String getUserPassword(Context context) {

        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String userPassword = settings.getString(USER_PASSWORD, "");
        return userPassword;
    }

    /**
     * Store logged in user cart count.
     */

    public void setCartCount(Context context, String cartCount) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The cart count is kept as text. An absent count reads back as an empty string, not 0, so
        // callers parsing it must handle that case.
        settings.edit().putString(CART_COUNT, cartCount).apply();
    }

    /**
     * Retrieve logged in user cart count.
     */


    public String getCartCount(Context context) {

        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String cartCount = settings.getString(CART_COUNT, "");
        return cartCount;
    }


    /**
     * Store logged in user phone.
     */

    public void setLoginUserPhone(Context context, String userPhone) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        settings.edit().putString(USER_PHONE, userPhone).apply();
    }


    /**
     * Retrieve logged in client available.
     */


    public int getClientAvailable(Context context) {

        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Returns 0 when nothing has been stored, including after clearSharedPreferences.
        int clientAvailable = settings.getInt(CLIENT_AVAILABLE, 0);
        return clientAvailable;
    }

    /**
     * Store logged in client available.
     */

    public void setClientAvailable(Context context, int clientAvailable) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        settings.edit().putInt(CLIENT_AVAILABLE, clientAvailable).apply();
    }

    /**
     * Store logged in user image.
     */

    public void setLoginUserImage(Context context, String userImage) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        settings.edit().putString(USER_IMAGE, userImage).apply();
    }


    /**
     * Stores a list under any caller-chosen key by joining its elements with the separator string.
     * A null key or null list returns early and leaves the stored value unchanged. An element that
     * itself contains the separator comes back split into several elements when read with
     * TextUtils.split.
     */
    public void saveList(String key, ArrayList<String> values, Context context) {

        if (key == null) {
            return;
        }

        if (values == null) {
            return;
        }

        String[] stringArray = values.toArray(new String[values.size()]);

        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        settings.edit().putString(key, TextUtils.join("‚‗‚", stringArray)).apply();
    }


    /**
     * Same encoding as saveList, fixed to the FAV_LIST key. For example, [a, b] is stored as a,
     * the separator, then b, and an empty list is stored as an empty string.
     */
    public void putFavListString(ArrayList<String> stringList, Context context) {
        if (stringList == null) {
            return;
        }
        String[] myStringList = stringList.toArray(new String[stringList.size()]);
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        settings.edit().putString(FAV_LIST, TextUtils.join("‚‗‚", myStringList)).apply();
    }

    /**
     * Reverses putFavListString by splitting on the same separator. With nothing stored, the empty
     * default yields an empty list. The result is a new ArrayList that callers may modify.
     */
    public ArrayList<String> getFavListString(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return
                new ArrayList<>(Arrays.asList(TextUtils.split(settings.getString(FAV_LIST, ""), "‚‗‚")));
    }


    /**
     * Store logged in language.
     */

    public void putLanguage(Context context, String lang) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        settings.edit().putString(LANG, lang).apply();
    }


    /**
     * Retrieve logged in language.
     */


    public String getLanguage(Context context) {

        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Falls back to ar when no language has been stored, which includes right after
        // clearSharedPreferences.
        String userLanguage = settings.getString(LANG, "ar");
        return userLanguage;
    }


    /**
     * Store user token.
     */


    public void setUserToken(Context context, String token) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        settings.edit().putString(USER_TOKEN, token).apply();
    }


    /**
     * Retrieve user token.
     */


    public String getUserToken(Context context) {

        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String token = settings.getString(USER_TOKEN, "");
        return token;
    }

    /**
     * Clear shared Prefrances.
     */
    public void clearSharedPreferences(Context context) {
        // Removes every key in the file, including language, token and favourites. Because it uses
        // commit, the cleared state is written before the method returns.
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);  
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.commit();
    }
 }
