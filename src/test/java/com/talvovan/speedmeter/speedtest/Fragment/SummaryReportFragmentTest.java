/*
 * Robolectric tests of the summary tab. Rows come from SummaryReportDatabase in insertion order.
 * Today's date shows as "Today", older dates show in full, the network name picks the icon, and an
 * unparseable date shows as N/A. With no rows, the placeholder shows and no adapter is set.
 */
package com.talvovan.speedmeter.speedtest.Fragment;

import static com.talvovan.speedmeter.speedtest.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvovan.speedmeter.speedtest.Activity.MainActivity;
import com.talvovan.speedmeter.speedtest.R;
import com.talvovan.speedmeter.speedtest.Screens;
import com.talvovan.speedmeter.speedtest.Utils.SummaryReportDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class SummaryReportFragmentTest {

    /**
     * Returns the resource id that the row's network icon was created from.
     */
    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.netNameTxt)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void savedTestsShowAsRows() {
        Date now = new Date();
        // Three days earlier: 3 × 24 × 3600 × 1000 = 259,200,000 ms, computed in long because of
        // the L suffix.
        Date before = new Date(now.getTime() - 3 * 24 * 3600 * 1000L);
        // The pattern PingFragment saves dates in.
        SimpleDateFormat saved = new SimpleDateFormat("MMM dd, yyyy HH:mm");
        SummaryReportDatabase database = new SummaryReportDatabase(RuntimeEnvironment.getApplication());
        database.addSummary(saved.format(now), "WIFI", "12.5 Mbps", "3.25 Mbps", "23 ms");
        database.addSummary(saved.format(before), "MOBILE", "1.5 Mbps", "0.5 Mbps", "80 ms");
        // A date the summary list can't parse.
        database.addSummary("not a date", "WIFI", "1 Mbps", "1 Mbps", "1 ms");

        MainActivity activity = Screens.launch();
        Screens.select(activity, 2);
        RecyclerView list = activity.findViewById(R.id.summaryRecyclerView);
        assertEquals(3, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("Today\n" + new SimpleDateFormat("HH:mm").format(now), text(row, R.id.netDateTimeTxt));
        assertEquals(R.drawable.ic_wifi_network, icon(row));
        // A value and its unit show on two lines, split at the space.
        assertEquals("12.5\nMbps", text(row, R.id.netDownloadTxt));
        assertEquals("23\nms", text(row, R.id.netPingTxt));
        row = list.getChildAt(1);
        // Older dates show the full date and the time on separate lines.
        assertEquals(new SimpleDateFormat("MMM dd, yyyy\nHH:mm").format(before), text(row, R.id.netDateTimeTxt));
        assertEquals(R.drawable.ic_mobile_network, icon(row));
        assertEquals("N/A", text(list.getChildAt(2), R.id.netDateTimeTxt));
    }

    @Test
    public void withNoSavedTestThePlaceholderShows() {
        MainActivity activity = Screens.launch();
        Screens.select(activity, 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noSummeryFound).getVisibility());
        // An empty table leaves the list without an adapter.
        assertNull(((RecyclerView) activity.findViewById(R.id.summaryRecyclerView)).getAdapter());
    }
}
