/*
 * Static helpers for the UI: device identity, soft keyboard, locale and layout direction, screen
 * width, day counts, relative dates, number text and substring search. setLocale and
 * getLanguageAwareContext both map "ar" to Arabic in Egypt and return a new Context, which the
 * caller must use. isRTL and getLanguageAwareContext read the saved language from
 * SharedPrefsHelper.
 */
package com.velleren.broker.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.text.TextUtilsCompat;

import com.velleren.broker.local.SharedPrefsHelper;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Util {

    public static final String LANG_ENG = "en";
    public static final String LANG_AR = "ar";

    public static final String getDeviceToken(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * When the model string already begins with the manufacturer, only the model is used, so the
     * maker is not printed twice.
     */
    public static final String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Uppercases the first letter at the start and after any whitespace. Digits and punctuation
     * pass through without using up the capital, so "3d phone" becomes "3D Phone"; empty or null
     * input is returned as is.
     */
    private static String capitalize(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        char[] arr = str.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }

        return phrase.toString();
    }

    public static void hideSoftKeyboard(Context activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }


    /**
     * Also sets the JVM default Locale, which isRTL falls back to when no language is saved.
     */
    public static final Context setLocale(Context context, String language) {
        Locale mLocale;
        if (language.equals(LANG_AR)) {
            mLocale = new Locale(LANG_AR, "EG");

        } else
            mLocale = new Locale(language);

        Locale.setDefault(mLocale);

        Configuration conf = context.getResources().getConfiguration();
        conf.setLocale(mLocale);
        return context.createConfigurationContext(conf);

    }


    public static final String getLocale(Context context) {
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());

        return config.locale.getLanguage();

    }

    public static final int getScreenWidth(Activity context) {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        context.getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);

        return displayMetrics.widthPixels;
    }

    /**
     * A saved language decides: "ar" gives true, and any other non-blank code gives false. A null
     * or blank value, or an exception from the prefs lookup, falls back to the default Locale's
     * layout direction.
     */
    public static boolean isRTL(Context context) {

        try {
            final String language = SharedPrefsHelper.getInstance().getLanguage(context);

            if (language != null && !language.trim().isEmpty()) {
                if (language.equals(LANG_AR))
                    return true;
                else
                    return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;

    }


    /**
     * Sets both the locale and the layout direction from the saved language, then returns a
     * context created with that configuration.
     */
    public static Context getLanguageAwareContext(Context context) {

        Resources res = context.getResources();
        // Change locale settings in the app.
        Configuration config = res.getConfiguration();

        String language = SharedPrefsHelper.getInstance().getLanguage(context);

        Locale mLocale;

        if (language.equals("ar")) {
            mLocale = new Locale("ar", "EG");

        } else
            mLocale = new Locale(language);

        config.setLocale(mLocale);
        config.setLayoutDirection(mLocale);
        context = context.createConfigurationContext(config);

        return context;
    }

    /**
     * Truncates both times to local midnight before subtracting, so only calendar days count. For
     * example, 23:00 one day to 01:00 the next gives 1, and an end before the start gives a
     * negative count.
     */
    public static int findDaysDiff(long unixStartTime, long unixEndTime) {

        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(unixStartTime);
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        startCalendar.set(Calendar.MILLISECOND, 0);

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(unixEndTime);
        endCalendar.set(Calendar.HOUR_OF_DAY, 0);
        endCalendar.set(Calendar.MINUTE, 0);
        endCalendar.set(Calendar.SECOND, 0);
        endCalendar.set(Calendar.MILLISECOND, 0);


        // The quotient is rounded, since a span over a clock change is an hour longer or shorter
        // than whole days.
        int diffInDays = (int) Math.round((endCalendar.getTimeInMillis() - startCalendar.getTimeInMillis()) / (double) DateUtils.DAY_IN_MILLIS);
        return diffInDays;
    }


    /**
     * Parses the text as UTC in the pattern yyyy-MM-dd HH:mm:ss and returns a phrase relative to
     * now, such as "5 minutes ago", with minutes as the smallest unit. Text that does not match
     * makes parse throw to the caller.
     */
    public static String getTimeZoneDate(String itemDate) throws Exception {


        SimpleDateFormat readDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        readDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date oldDate = readDateFormat.parse(itemDate);
// Current time zone
        TimeZone tz = TimeZone.getDefault();

// Formatter with current time zone
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        formatter.setTimeZone(tz);
        // Formatting in the local zone and parsing back in that same zone keeps the instant, to
        // whole seconds.
        Date localDate = formatter.parse(formatter.format(oldDate));


// current time
        Calendar cal = Calendar.getInstance();
        int hours = cal.get(Calendar.HOUR);
        Log.i("", "hr " + hours);
        return DateUtils.getRelativeTimeSpanString(localDate.getTime(), cal.getTimeInMillis(), DateUtils.MINUTE_IN_MILLIS).toString();

    }


    /**
     * Whole values print with no decimal point, so 2.0 gives "2". Other values are rounded to
     * three places and the regex strips trailing zeros, so 2.50 gives "2.500" and then "2.5".
     */
    public static String removeTrailingZeros(double d) {
        if (d == (int) d) {
            // Locale.US keeps ASCII digits under an Arabic default locale, as the trailing-zeros
            // pattern below needs too.
            return String.format(Locale.US, "%d", (int) d);
        } else {
            // A sum such as 0.6 + 0.3 + 0.1 rounds to "1.000", which loses its point too.
            return String.format(Locale.US, "%.3f", d).replaceAll("\\.?0*$", "");
        }
    }


    /**
     * Returns the start of each non-overlapping match, left to right. For "ab" in "abcab", the
     * first hit is 0 and the text is cut to "cab"; the next hit is 1 plus the 2 already cut,
     * giving [0, 3]. "aaa" with "aa" yields only [0].
     */
    public static int[] indexesOf(String str, String findWord) {
        {
            int wordLength = findWord.length();
            String word = str;
            int cutLength = 0;
            int tmpIndex = 0;
            // Sized to the text length, which bounds the match count for a non-empty word; copyOf
            // trims the array to k entries.
            int[] tempIndexes = new int[word.length()];
            int k = 0;
            while (word.contains(findWord)) {

                tempIndexes[k] = word.indexOf(findWord) + cutLength;
                tmpIndex = word.indexOf(findWord);
                cutLength = cutLength + tmpIndex + wordLength;
                word = word.substring(word.indexOf(findWord) + wordLength, word.length());
                k++;

            }

            int[] noPlaceHolderIndexes = Arrays.copyOf(tempIndexes, k);

            return noPlaceHolderIndexes;
        }
    }


}
