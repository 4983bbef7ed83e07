package com.talvovan.speedmeter.speedtest.NetworkSpeedReport;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Build;

import androidx.annotation.RequiresApi;

public class NotificationUtils extends ContextWrapper {

    public static final String ANDROID_CHANNEL_ID = "com.talvovan.speedmeter.speedtest.ANDROID";

    private NotificationManager mManager;

    public NotificationUtils(Context base) {
        super(base);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) createChannels();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createChannels() {

        // create android channel
        NotificationChannel androidChannel = new NotificationChannel(ANDROID_CHANNEL_ID,
                "INTERNET_ANDROID_CHANNEL", NotificationManager.IMPORTANCE_LOW);
        // Sets whether notifications posted to this channel should display notification lights
        androidChannel.enableLights(true);
        // Sets whether notification posted to this channel should vibrate.
        androidChannel.enableVibration(false);
        // Sets the notification light color for notifications posted to this channel
        androidChannel.setLightColor(Color.GREEN);
        // Sets whether notifications posted to this channel appear on the lockscreen or not
        androidChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        androidChannel.setShowBadge(false);
        // A null sound keeps this channel silent, which matches the low importance and disabled
        // vibration.
        androidChannel.setSound(null, null);
        // Settings on an existing channel ID are largely kept by the system. Changing them here
        // may not affect installs that already created the channel.
        androidChannel.setBypassDnd(true);
        androidChannel.setImportance(NotificationManager.IMPORTANCE_LOW);

        getManager().createNotificationChannel(androidChannel);


    }

    /**
     * The system service is looked up once and cached for later calls.
     */
    private NotificationManager getManager() {
        if (mManager == null) {
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }

}
