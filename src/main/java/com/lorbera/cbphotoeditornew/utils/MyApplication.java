/*
 * Static helpers for subscription dates and connectivity. Every date is written and read with one
 * pattern in Locale.US, so the digits don't change with the device language, and in the device's
 * default time zone.
 */
package com.lorbera.cbphotoeditornew.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Date and network helpers. Every date sent to or read from the subscription server has the form
 * yyyy-MM-dd HH:mm:ss.
 */
public class MyApplication {
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Whole days from now until the given end date; 0 or less once it has passed, and -1 when the
     * date can't be read.
     */
    public static long getDaysDifference(String endDate) {
        try {
            // A null date makes parse throw NullPointerException, which is caught below together
            // with unreadable text.
            Date end = new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(endDate);
            // toDays truncates toward zero: 36 hours left gives 1, and 12 hours past the end still
            // gives 0.
            return TimeUnit.MILLISECONDS.toDays(end.getTime() - System.currentTimeMillis());
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The end date of a subscription bought now: one month ahead when monthly, else one year.
     */
    public static String getDateAfterDays(boolean monthly) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add clamps the day, so one month from the 31st lands on the last day of a
        // shorter month.
        calendar.add(monthly ? Calendar.MONTH : Calendar.YEAR, 1);
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(calendar.getTime());
    }

    public static String getCurrentDateTime() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date());
    }
}
