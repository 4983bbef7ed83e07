/*
 * Robolectric tests of MainActivity's tabs and toolbar. assertTabs checks that there are four
 * tabs, that the pager shows the selected one and that the toolbar title matches. It also checks
 * that only the selected tab's icon is tinted orange, with the rest light gray. One test launches
 * the activity and checks the replaced serif font; the other walks through the tabs and a toolbar
 * message.
 */
package com.talvovan.speedmeter.speedtest.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.talvovan.speedmeter.speedtest.R;
import com.talvovan.speedmeter.speedtest.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private void assertTabs(MainActivity activity, int selected, String title) {
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals(selected, activity.viewPager.getCurrentItem());
        assertEquals(title, Screens.text(activity.getWindow().getDecorView(), R.id.toobarTxt));
        for (int i = 0; i < 4; i++) {
            int color = activity.getColor(i == selected ? R.color.colorOrange : R.color.colorLightGray);
            assertEquals(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN), tabs.getTabAt(i).getIcon().getColorFilter());
        }
    }

    @Test
    public void launchSetsTheFontAndShowsTheTitleAndFourTabs() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Typeface.SERIF no longer equals a freshly created serif face, which shows that the
        // static field was replaced by launch time; the toolbar uses that replacement.
        assertNotEquals(Typeface.create("serif", Typeface.NORMAL), Typeface.SERIF);
        assertEquals(Typeface.SERIF, ((TextView) activity.findViewById(R.id.toobarTxt)).getTypeface());
        assertTabs(activity, 0, "TEST NETWORK");
        assertTrue(Screens.quietAfterDestroy(controller));
    }

    @Test
    public void selectingATabShowsItsPageColoursItsIconAndSetsTheTitle() {
        MainActivity activity = Screens.launch();
        // Index 0 is unused because the loop starts at tab 1.
        String[] titles = {null, "NETWORK REPORT", "SUMMARY REPORT", "SETTING"};
        for (int tab = 1; tab < 4; tab++) {
            Screens.select(activity, tab);
            assertTabs(activity, tab, titles[tab]);
        }
        // A what=10 message to the activity's handler sets the title that tab 0 shows when it is
        // selected again, instead of "TEST NETWORK".
        activity.handlerToolbarTxt.obtainMessage(10, "UPLOAD...").sendToTarget();
        Screens.select(activity, 0);
        assertTabs(activity, 0, "UPLOAD...");
    }
}
