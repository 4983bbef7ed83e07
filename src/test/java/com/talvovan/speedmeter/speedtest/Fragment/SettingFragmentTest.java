/*
 * Robolectric tests of the settings tab. The notification switch flips the stored setting and
 * stops or starts SpeedMeterService. The privacy row opens PrivacyPolicyActivity, which loads its
 * bundled page only when a network is connected.
 */
package com.talvovan.speedmeter.speedtest.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.talvovan.speedmeter.speedtest.Activity.MainActivity;
import com.talvovan.speedmeter.speedtest.Activity.PrivacyPolicyActivity;
import com.talvovan.speedmeter.speedtest.NetworkSpeedReport.Constant;
import com.talvovan.speedmeter.speedtest.NetworkSpeedReport.SpeedMeterService;
import com.talvovan.speedmeter.speedtest.NetworkSpeedReport.Utils;
import com.talvovan.speedmeter.speedtest.R;
import com.talvovan.speedmeter.speedtest.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    @Test
    public void theSwitchTurnsTheSpeedNotificationOffAndOn() {
        MainActivity activity = Screens.launch();
        Screens.select(activity, 3);
        ShadowApplication app = shadowOf(activity.getApplication());
        // Drops services started earlier, so getNextStartedService later returns the one the
        // switch starts.
        app.clearStartedServices();
        // The setting starts on, so the first click turns it off and the service is stopped; the
        // second turns it back on and starts it.
        activity.findViewById(R.id.notificationSwitch).performClick();
        assertEquals(false, Utils.isEnabledNotification(activity, Constant.NOTIFICATION));
        assertEquals(SpeedMeterService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        activity.findViewById(R.id.notificationSwitch).performClick();
        assertEquals(true, Utils.isEnabledNotification(activity, Constant.NOTIFICATION));
        assertEquals(SpeedMeterService.class.getName(), app.getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void thePrivacyRowOpensThePolicyThatLoadsWhenConnectedAndCloses() {
        // Kept as a controller, so that it can be destroyed together with the policy activity at
        // the end.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        Screens.select(activity, 3);
        activity.findViewById(R.id.privacyPolicy).performClick();
        // The click only records the intent; the policy activity is then built from that same
        // intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), intent.getComponent().getClassName());

        // The network is set before the policy activity is built, because the activity checks the
        // connection when it starts.
        Screens.network(ConnectivityManager.TYPE_WIFI, "WIFI");
        ActivityController<PrivacyPolicyActivity> controller = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup();
        PrivacyPolicyActivity policy = controller.get();
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf((WebView) policy.findViewById(R.id.webview)).getLastLoadedUrl());
        // The back image finishes the activity.
        policy.findViewById(R.id.back_iv).performClick();
        assertTrue(policy.isFinishing());
        assertTrue(Screens.quietAfterDestroy(main, controller));

        Screens.network(0, null);
        // Built again with no network: nothing is loaded and the no-network toast shows.
        policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        assertNull(shadowOf((WebView) policy.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("No network available", ShadowToast.getTextOfLatestToast());
    }
}
