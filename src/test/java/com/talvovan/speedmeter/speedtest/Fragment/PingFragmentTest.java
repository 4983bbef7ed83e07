/*
 * Robolectric tests of the speed test on the first tab. tapStart records every toolbar title, taps
 * start twice and waits for MyApplication.pingStart to clear. One test runs against a local
 * SpeedTestServer and checks the single saved row against the screen and the summary tab. The
 * other checks that nothing is saved with no network or no server.
 */
package com.talvovan.speedmeter.speedtest.Fragment;

import static com.talvovan.speedmeter.speedtest.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.ConnectivityManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.talvovan.speedmeter.speedtest.Activity.MainActivity;
import com.talvovan.speedmeter.speedtest.Model.DataModel;
import com.talvovan.speedmeter.speedtest.MyApplication;
import com.talvovan.speedmeter.speedtest.R;
import com.talvovan.speedmeter.speedtest.Screens;
import com.talvovan.speedmeter.speedtest.Utils.SummaryReportDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import server.SpeedTestServer;

@RunWith(RobolectricTestRunner.class)
public class PingFragmentTest {

    /** Taps start twice, waits for the test to end and returns the toolbar's titles meanwhile. */
    private List<String> tapStart(MainActivity activity) throws InterruptedException {
        List<String> titles = new ArrayList<>();
        ((TextView) activity.findViewById(R.id.toobarTxt)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) {
                titles.add(s.toString());
            }
        });
        activity.findViewById(R.id.startBtn).performClick();
        // The second tap is either turned away by the running-test flag or refused for lack of
        // network, so at most one test runs.
        activity.findViewById(R.id.startBtn).performClick();
        // Polls at most 600 times 50 ms, about 30 s, for the worker to finish.
        for (int i = 0; i < 600 && MyApplication.pingStart; i++) {
            Thread.sleep(50);
        }
        Screens.idle();
        return titles;
    }

    @Test
    public void startMeasuresAgainstTheServerShowsAndSavesOneTest() throws Exception {
        Screens.network(ConnectivityManager.TYPE_WIFI, "WIFI");
        MainActivity activity = Screens.launch();
        // The server listens on the port of the URL the app uses, and it is stopped even if the
        // assertion fails.
        HttpServer server = SpeedTestServer.start(URI.create(activity.getString(R.string.speed_test_server)).getPort());
        try {
            // The three stage titles, then the reset from runTest's finally block.
            assertEquals(List.of("PING...", "DOWNLOAD...", "UPLOAD...", "TEST NETWORK"), tapStart(activity));
        } finally {
            server.stop(0);
        }
        View page = activity.findViewById(R.id.startBtn).getRootView();
        List<DataModel> saved = new SummaryReportDatabase(activity).getSUMMARYdata();
        assertEquals(1, saved.size());
        assertEquals("WIFI", saved.get(0).getSummaryName());
        // Ping is whole milliseconds from the integer division; download has two decimals from the
        // %.2f format.
        assertTrue(saved.get(0).getSummaryPingSpeed().matches("\\d+ ms"));
        assertTrue(saved.get(0).getSummaryDownloadSpeed().matches("\\d+\\.\\d\\d Mbps"));
        assertEquals("Ping: " + saved.get(0).getSummaryPingSpeed(), text(page, R.id.pingTxt));
        assertEquals("Download: " + saved.get(0).getSummaryDownloadSpeed(), text(page, R.id.downloadTxt));
        assertEquals("Upload: " + saved.get(0).getSummaryUploadSpeed(), text(page, R.id.uploadTxt));
        // Tab 2 is the summary list, which shows the one saved test.
        Screens.select(activity, 2);
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.summaryRecyclerView)).getChildCount());
    }

    @Test
    public void withNoNetworkOrNoServerNothingIsSaved() throws Exception {
        Screens.network(0, null);
        MainActivity activity = Screens.launch();
        // Offline, startTest toasts and returns before any stage, so no title changes.
        assertEquals(List.of(), tapStart(activity));
        assertEquals("No network available", ShadowToast.getTextOfLatestToast());

        Screens.network(ConnectivityManager.TYPE_MOBILE, "MOBILE");
        // Online but with no server running, the first ping request fails, so only the ping stage
        // and the reset appear.
        assertEquals(List.of("PING...", "TEST NETWORK"), tapStart(activity));
        assertEquals("Speed test failed: server not reachable", ShadowToast.getTextOfLatestToast());
        // addSummary comes after all stages, so neither run saved a row.
        assertEquals(0, new SummaryReportDatabase(activity).getSUMMARYdata().size());
    }
}
