package com.eltefen.arabic_swahili;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The rate prompt's state, kept in SharedPreferences.
 */
public class SharedPrefClassss {
    /** The exit rate dialog shows until its count for the day is past this. */
    public static int howmanyTimeDisplayExitRateus = 2;
    private static final long REMIND_LATER_MILLIS = 3L * 24 * 60 * 60 * 1000;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("rate_us", Context.MODE_PRIVATE);
    }

    public static boolean getRateUs(Context context) {
        return prefs(context).getBoolean("rateUs", false);
    }

    public static void setRateUs(Context context) {
        prefs(context).edit().putBoolean("rateUs", true).apply();
    }

    public static long getRateUsNextDate(Context context) {
        return prefs(context).getLong("rateUsNextDate", 0);
    }

    public static void setRateUsNextDate(Context context) {
        prefs(context).edit().putLong("rateUsNextDate", System.currentTimeMillis() + REMIND_LATER_MILLIS).apply();
    }

    public static int getRateUsDialog(Context context) {
        return prefs(context).getInt("rateUsDialog", 0);
    }

    public static void setRateUsDialog(Context context) {
        prefs(context).edit().putInt("rateUsDialog", getRateUsDialog(context) + 1).apply();
    }

    // On the first call of a new day the exit dialog's count starts again at 0.
    public static void checkTodayResetOrNot(Context context) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        if (!today.equals(prefs(context).getString("today", ""))) {
            prefs(context).edit().putString("today", today).putInt("rateUsDialog", 0).apply();
        }
    }
}
