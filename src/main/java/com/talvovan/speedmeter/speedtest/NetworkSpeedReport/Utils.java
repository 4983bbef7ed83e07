/*
 * Stores and reads boolean flags by key in the private preferences file named by
 * Constant.SHARED_PREFS.
 */
package com.talvovan.speedmeter.speedtest.NetworkSpeedReport;

import android.content.Context;
import android.content.SharedPreferences;

public class Utils {

    public static void EnableNotification(Context context, String key, boolean isChecked) {
        SharedPreferences.Editor editor = context.getSharedPreferences(Constant.SHARED_PREFS, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, isChecked);
        // apply writes to disk asynchronously, but a read right after already sees the new value.
        editor.apply();

    }

    public static boolean isEnabledNotification(Context context, String key) {

        SharedPreferences prefs = context.getSharedPreferences(Constant.SHARED_PREFS, Context.MODE_PRIVATE);
        // A key never written reads as true, so flags start enabled.
        return prefs.getBoolean(key, true);
    }
}
