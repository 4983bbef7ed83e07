/*
 * startOrStop starts this service in the foreground or stops it, according to the notification
 * setting. onCreate posts the first notification and starts a main-looper loop that runs update
 * every second until onDestroy removes it. Each update reads the latest download and upload byte
 * counts from RetrieveData and refreshes the notification. When online, it also adds their sum to
 * the preference key for the current network kind and day, which NetworkReportFragment reads.
 */
package com.talvovan.speedmeter.speedtest.NetworkSpeedReport;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.format.Formatter;

import com.talvovan.speedmeter.speedtest.R;
import com.talvovan.speedmeter.speedtest.Utils.ConnectionDetector;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Once a second shows the download and upload speed from RetrieveData in an ongoing notification,
 * and adds those bytes to today's Wi-Fi or mobile total in the Constant.SHARED_PREFS preferences,
 * under WIFI or MOBILE followed by the day in DAY_FORMAT.
 */
public class SpeedMeterService extends Service {
    /**
     * Both prefixes end in an underscore, which NetworkReportFragment uses to cut the day off the
     * key.
     */
    public static final String WIFI = "wifi_";
    public static final String MOBILE = "mobile_";
    public static final String DAY_FORMAT = "yyyy-MM-dd";
    static final int NOTIFICATION_ID = 1;

    /**
     * Uses the main looper, so update and its preference writes run on the main thread, one tick
     * at a time.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            update();
            // Reposts itself after each update, so the period is one second plus the time update
            // takes.
            handler.postDelayed(this, 1000);
        }
    };

    /** Starts the service while the notification setting is on, and stops it otherwise. */
    public static void startOrStop(Context context) {
        Intent intent = new Intent(context, SpeedMeterService.class);
        if (Utils.isEnabledNotification(context, Constant.NOTIFICATION)) {
            // A service started this way must call startForeground soon after, which onCreate
            // does.
            context.startForegroundService(intent);
        } else {
            context.stopService(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        new NotificationUtils(this);
        startForeground(NOTIFICATION_ID, notification(0, 0));
        // Seeds RetrieveData's totals, so that the first tick counts one second only.
        RetrieveData.findData();
        handler.postDelayed(tick, 1000);
    }

    @Override
    public void onDestroy() {
        // Without this the tick would keep reposting itself after the service is gone.
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @SuppressLint("SimpleDateFormat")
    void update() {
        List<Long> bytes = RetrieveData.findData();
        // Index 0 is download and index 1 upload; with ticks one second apart they are shown as
        // per-second rates.
        getSystemService(NotificationManager.class).notify(NOTIFICATION_ID, notification(bytes.get(0), bytes.get(1)));

        String network = new ConnectionDetector(this).isConnectingToInternet();
        // Offline ticks still update the notification but add nothing to the totals.
        if (network.equals("not")) {
            return;
        }
        // Any type other than "WIFI" counts as mobile; the day comes from the device's default
        // time zone, so the key changes at local midnight.
        String key = (network.equals("WIFI") ? WIFI : MOBILE) + new SimpleDateFormat(DAY_FORMAT).format(new Date());
        SharedPreferences prefs = getSharedPreferences(Constant.SHARED_PREFS, MODE_PRIVATE);
        // Read, add, write: the tick's download plus upload is added to the day's total, and apply
        // saves it in the background.
        prefs.edit().putLong(key, prefs.getLong(key, 0) + bytes.get(0) + bytes.get(1)).apply();
    }

    private Notification notification(long download, long upload) {
        return new Notification.Builder(this, NotificationUtils.ANDROID_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_wifi)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("Download: " + Formatter.formatFileSize(this, download) + "/s   Upload: "
                        + Formatter.formatFileSize(this, upload) + "/s")
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .build();
    }
}
