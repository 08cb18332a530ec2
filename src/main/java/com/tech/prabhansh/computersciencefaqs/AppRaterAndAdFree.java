/*
 * Counts launches and the first launch time in the "apprater" preferences file. Once both
 * thresholds are met, it shows a rating dialog on each launch until the user picks Rate or No
 * thanks. app_launched is the entry point: it passes its editor to showRateDialog, whose buttons
 * set dontshowagain through it, and from then on app_launched returns at once. showRemoveAdDialog
 * is separate and stores nothing. Both dialogs send the user to a market: store page through
 * openStorePage.
 */
package com.tech.prabhansh.computersciencefaqs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

/**
 * Asks for a rating once the app has been launched often enough over enough days, and offers the
 * ad-free edition on request.
 */
public class AppRaterAndAdFree {
    private static final String APP_PNAME = "com.tech.prabhansh.computersciencefaqs"; // Package Name
    private static final String AD_FREE_PNAME = APP_PNAME + ".adfree"; // Package of the ad-free edition
    private static final String PREF_FILE_NAME = "apprater";
    /**
     * Both thresholds must hold together: five launches on the first day still wait until three
     * days have passed.
     */
    private static final int DAYS_UNTIL_PROMPT = 3;
    private static final int LAUNCHES_UNTIL_PROMPT = 5;

    public static void app_launched(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false)) return;

        SharedPreferences.Editor editor = prefs.edit();
        // The count rises before the threshold check, so the fifth call, with a count of 5, can
        // already prompt.
        long launchCount = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launchCount);

        long firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // 0 means no launch has been recorded yet; after the first time the stored value is kept,
        // so the days count from the first launch.
        if (firstLaunch == 0) {
            firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", firstLaunch);
        }
        // apply() writes in the background; the check below uses the local values, so it does not
        // wait for that write.
        editor.apply();

        // Three days is 3 × 86,400,000 = 259,200,000 ms after the first launch. The 24L makes the
        // product a long, so a larger day count cannot overflow int.
        if (launchCount >= LAUNCHES_UNTIL_PROMPT
                && System.currentTimeMillis() >= firstLaunch + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000) {
            showRateDialog(context, editor);
        }
    }

    private static void showRateDialog(final Context context, final SharedPreferences.Editor editor) {
        new AlertDialog.Builder(context)
                .setTitle("Rate " + context.getString(R.string.app_name))
                .setMessage("If you enjoy using " + context.getString(R.string.app_name) + ", please take a moment to rate it. Thanks for your support!")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    // Rate and No thanks both set the flag through the editor from app_launched.
                    // Remind me later has no listener, so the counters keep rising and the next
                    // launch that meets the thresholds asks again.
                    public void onClick(DialogInterface dialog, int which) {
                        openStorePage(context, APP_PNAME);
                        editor.putBoolean("dontshowagain", true).apply();
                    }
                })
                .setNeutralButton("Remind me later", null)
                .setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        editor.putBoolean("dontshowagain", true).apply();
                    }
                })
                .show();
    }

    /**
     * The editor may be null: the dialog keeps no state, and the ads stay until the ad-free
     * edition is installed in place of this one.
     */
    public static void showRemoveAdDialog(final Context context, SharedPreferences.Editor editor) {
        new AlertDialog.Builder(context)
                .setTitle("Remove ads")
                .setMessage("Get the ad-free edition of " + context.getString(R.string.app_name) + " from the store.")
                .setPositiveButton("Get ad-free", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        openStorePage(context, AD_FREE_PNAME);
                    }
                })
                .setNegativeButton("Close", null)
                .show();
    }

    private static void openStorePage(Context context, String packageName) {
        // A market: URI is opened by the installed store app. APP_PNAME gives this app's page and
        // AD_FREE_PNAME the ad-free one.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }
}
