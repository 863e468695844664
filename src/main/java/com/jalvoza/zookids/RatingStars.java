/*
 * Decides when to ask for a store rating. Each call to app_launched counts one launch in the
 * "rate_app" preferences and stamps the time of the first call. The dialog appears once there are
 * at least three calls and three days have passed. Rate or no-thanks stores a flag that makes
 * every later call return at once. Later leaves the counters running, so the next qualifying call
 * asks again.
 */
package com.jalvoza.zookids;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

class RatingStars {

    private static final String PREF_NAME = "config";
    private static final String LANGUAGE_NAME = "Language";
    /**
     * Copied from the "config" file at the start of each app_launched; showRateDialog reads it to
     * choose the caption language.
     */
    private static boolean CHECK_LANG = true;
    //Rating Star
    private static final int DAYS_UNTIL_PROMPT = 3;
    private static final int LAUNCHES_UNTIL_PROMPT = 3;
    private static final String SAVE_CONFIG = "dontshowagain";
    private static final String APP_PACKAGE_NAME = "com.example.zookids";
    private static final String APP_TITLE_THAI = "เรียนรู้ชื่อและเสียงของสัตว์";
    private static final String APP_TITLE_ENG = "Animals Learning Name & Sounds";
    private static final String versionName = "2.10";
    private static final int versionCode = 20;

    static void app_launched(Context mContext) {
        final SharedPreferences sharedPreferences = mContext.getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);
        CHECK_LANG = sharedPreferences.getBoolean(LANGUAGE_NAME,true);

        // The counters live in their own file, "rate_app".
        SharedPreferences prefs = mContext.getSharedPreferences("rate_app", Context.MODE_PRIVATE);
        // Once the flag is set, nothing is counted or shown again.
        if (prefs.getBoolean(SAVE_CONFIG, false)) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        long date_firstLaunch = prefs.getLong("date_first_launch", 0);
        // Zero means the time was never stored, so only the first call stamps the current time.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_first_launch", date_firstLaunch);
        }

        // Wait at least n days before opening
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms, which fits in an int. Example: the first
            // call at time T sets the count to 1. A third call at T + 4 days has count 3 and
            // passes both tests. A third call on day one waits, and every later call checks again.
            if (System.currentTimeMillis() >= date_firstLaunch +
                    (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
                showRateDialog(mContext, editor);
            }
        }

        // Runs after showRateDialog returns, because showing the dialog does not block. It saves
        // the new count and first-launch time asynchronously.
        editor.apply();
    }

    /**
     * Builds the dialog with texts chosen by CHECK_LANG. The title appends versionName and
     * versionCode after the app title.
     */
    private static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
        String caption_title = null;
        String caption_description = null;
        String caption_btn_rate = null;
        String caption_btn_later = null;
        String caption_btn_NotAgain = null;

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

                if (CHECK_LANG) {
                    caption_title = APP_TITLE_THAI;
                    caption_description = "ถ้าคุณสนุกหรือชอบ แอปเรียนรู้ชื่อและเสียงของสัตว์\n"
                            +" โปรดให้กำลังใจ โดยการให้คะแนน  \n ขอบคุณสำหรับการสนับสนุน!";
                    caption_btn_rate = "ให้คะแนน ตอนนี้";
                    caption_btn_later = "ไว้ก่อน";
                    caption_btn_NotAgain = "ไม่ ขอบคุณ";
                } else {
                    caption_title = APP_TITLE_ENG;
                    caption_description ="If you enjoy using Animals Learning Name & Sounds, please take a moment to rate it. Thanks for your support!";
                    caption_btn_rate = "Rate Now";
                    caption_btn_later = "Later";
                    caption_btn_NotAgain = "No, Thanks";
                }

        // Not cancelable, so the dialog closes only through one of its three buttons.
        builder.setMessage(caption_description)
                .setTitle("Rate " + caption_title + "\n" + " (V." + versionName + "."
                        + versionCode + ")")
                .setIcon(mContext.getApplicationInfo().icon)
                .setCancelable(false)
                .setPositiveButton(caption_btn_rate, (dialog1, which) -> {
                    // commit writes the flag synchronously before the store page opens. If nothing
                    // handles the market: URI, the exception is swallowed and the flag still stays
                    // set.
                    editor.putBoolean(SAVE_CONFIG, true);
                    editor.commit();
                    try {
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse("market://details?id=" + APP_PACKAGE_NAME)));
                    } catch (ActivityNotFoundException anfe) {
                    }
                    dialog1.dismiss();
                })
                .setNeutralButton(caption_btn_later, (dialog1, which) -> dialog1.dismiss())
                .setNegativeButton(caption_btn_NotAgain, (dialog1, which) -> {
                    // Sets the same flag as the rate button, which ends all future prompts.
                    if (editor != null) {
                        editor.putBoolean(SAVE_CONFIG, true);
                        editor.commit();
                    }
                    dialog1.dismiss();
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
