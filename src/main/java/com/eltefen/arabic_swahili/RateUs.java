/*
 * Keeps a launch count in its own preferences file and, on a qualifying launch, shows a two-button
 * dialog whose answers are saved through SharedPrefClassss; app_launched is meant to be called
 * once per launch.
 */
package com.eltefen.arabic_swahili;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts launches and, from LAUNCHES_UNTIL_PROMPT on, asks for a rating while the app is not rated
 * and the reminder date has passed.
 */
public class RateUs {
    private static final int LAUNCHES_UNTIL_PROMPT = 3;

    public static void app_launched(final Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("rate_us_launches", Context.MODE_PRIVATE);
        // The count is raised before the check, so with the limit of 3, launches 1 and 2 return
        // early and launch 3 is the first that can prompt.
        int launches = prefs.getInt("launchCount", 0) + 1;
        prefs.edit().putInt("launchCount", launches).apply();

        // Either condition skips the prompt; the stored date defaults to 0, so before any reminder
        // it never blocks.
        if (launches < LAUNCHES_UNTIL_PROMPT || SharedPrefClassss.getRateUs(activity)
                || SharedPrefClassss.getRateUsNextDate(activity) >= System.currentTimeMillis()) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle("Rate this app").setMessage("If you enjoy this app, would you mind taking a moment to rate it? Thanks for your support!").setNegativeButton("Remind me later", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Moves the next allowed prompt three days past now; the count keeps rising, so
                // the first launch after that date prompts again.
                SharedPrefClassss.setRateUsNextDate(activity);
            }
        }).setPositiveButton("Rate it now", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                SharedPrefClassss.setRateUs(activity);
                try {
                    // The store app's market link comes first; when no activity takes it, the
                    // catch opens the same listing as a web page.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                }
            }
        }).show();
    }
}
