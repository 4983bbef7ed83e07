/*
 * Drives SpeedMeterService under Robolectric with faked byte counters and network state, then
 * reads tab 1 of MainActivity to check what the service stored. Each tick swaps the active
 * network, raises the cumulative byte counters and advances the main looper one second, so the
 * service takes one sample per tick. The notification is checked after the first tick, and the
 * day's totals are checked after the service is destroyed.
 */
package com.talvovan.speedmeter.speedtest.NetworkSpeedReport;

import static com.talvovan.speedmeter.speedtest.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvovan.speedmeter.speedtest.Activity.MainActivity;
import com.talvovan.speedmeter.speedtest.R;
import com.talvovan.speedmeter.speedtest.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTrafficStats;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class SpeedMeterServiceTest {
    /**
     * Running totals: ShadowTrafficStats takes cumulative byte counts, so each tick adds its bytes
     * here and sets the sum.
     */
    private int received, sent;

    /** Sets the network, raises the traffic counters by these bytes and lets one second pass. */
    private void tick(int type, String network, int download, int upload) {
        Screens.network(type, network);
        ShadowTrafficStats.setTotalRxBytes(received += download);
        ShadowTrafficStats.setTotalTxBytes(sent += upload);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void theServiceShowsTheSpeedAndRecordsTodaysUseThatTab1Lists() {
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedService();
        ServiceController<SpeedMeterService> service = Robolectric.buildService(SpeedMeterService.class, started).create();
        int wifi = ConnectivityManager.TYPE_WIFI;
        tick(wifi, "WIFI", 3000000, 500000);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getNotification(SpeedMeterService.NOTIFICATION_ID);
        assertEquals(NotificationManager.IMPORTANCE_LOW, manager.getNotificationChannel(notification.getChannelId()).getImportance());
        // 3,000,000 bytes received in the one-second tick show as 3.00 MB/s, and 500,000 sent show
        // as 500 kB/s, so the units are steps of 1000.
        assertEquals("Download: 3.00 MB/s   Upload: 500 kB/s", notification.extras.getString(Notification.EXTRA_TEXT));

        tick(ConnectivityManager.TYPE_MOBILE, "MOBILE", 1000000, 200000);
        // With no active network these 50,000,000 bytes go to neither column. After destroy, the
        // next 50,000,000 are not recorded either, as the totals below show.
        tick(0, null, 50000000, 0);
        service.destroy();
        tick(wifi, "WIFI", 50000000, 0);

        MainActivity activity = Screens.launch();
        Screens.select(activity, 1);
        View row = ((RecyclerView) activity.findViewById(R.id.reportRecyclerView)).getChildAt(0);
        assertEquals(new SimpleDateFormat(SpeedMeterService.DAY_FORMAT).format(new Date()), text(row, R.id.id_date));
        // Wi-Fi is 3,000,000 + 500,000 = 3.50 MB and mobile is 1,000,000 + 200,000 = 1.20 MB,
        // giving a total of 4.70 MB. Both directions count, and the other two ticks add nothing.
        assertEquals("3.50 MB", text(row, R.id.id_wifi));
        assertEquals("1.20 MB", text(row, R.id.mobile));
        assertEquals("4.70 MB", text(row, R.id.total));
    }
}
