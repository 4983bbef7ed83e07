/*
 * Runs a speed test when the start button is tapped. A worker thread times five ping requests, one
 * large download and one upload against the configured server. It posts each stage's name to the
 * toolbar through the handler it was given and writes each result into its TextView on the UI
 * thread. Finally it stores the three strings and the network name in SummaryReportDatabase.
 * MyApplication.pingStart is the shared flag that allows one test at a time: the main thread sets
 * it before the worker starts, and the worker clears it when it ends.
 */
package com.talvovan.speedmeter.speedtest.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvovan.speedmeter.speedtest.MyApplication;
import com.talvovan.speedmeter.speedtest.R;
import com.talvovan.speedmeter.speedtest.Utils.ConnectionDetector;
import com.talvovan.speedmeter.speedtest.Utils.SummaryReportDatabase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Measures ping, download and upload against the speed-test server that R.string.speed_test_server
 * names, shows them, and saves the result in SummaryReportDatabase.
 */
public class PingFragment extends Fragment {
    /**
     * Ping is the mean of this many sequential requests, so a larger count smooths the figure but
     * lengthens the stage.
     */
    static final int PING_COUNT = 5;
    /**
     * Sent to the server as the requested download size; the speed uses the bytes actually
     * received, not this number.
     */
    static final int DOWNLOAD_BYTES = 8 * 1024 * 1024;
    static final int UPLOAD_BYTES = 4 * 1024 * 1024;

    Activity activity;
    Handler handlerToolbarTxt;
    View view;
    TextView pingTxt, downloadTxt, uploadTxt;

    public PingFragment(Activity activity, Handler handlerToolbarTxt) {
        this.activity = activity;
        this.handlerToolbarTxt = handlerToolbarTxt;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_ping, container, false);
        pingTxt = view.findViewById(R.id.pingTxt);
        downloadTxt = view.findViewById(R.id.downloadTxt);
        uploadTxt = view.findViewById(R.id.uploadTxt);
        view.findViewById(R.id.startBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTest();
            }
        });
        return view;
    }

    private void startTest() {
        if (MyApplication.pingStart) {
            return;
        }
        // ConnectionDetector returns the literal "not" when offline; otherwise it returns the type
        // name, which is saved as the test's network name.
        String network = new ConnectionDetector(activity).isConnectingToInternet();
        if (network.equals("not")) {
            Toast.makeText(activity, "No network available", Toast.LENGTH_SHORT).show();
            return;
        }
        // Set on the main thread before the worker starts, so a second tap is turned away by the
        // check above even if the worker hasn't run yet.
        MyApplication.pingStart = true;
        String server = activity.getString(R.string.speed_test_server);
        new Thread(new Runnable() {
            @Override
            public void run() {
                runTest(server, network);
            }
        }).start();
    }

    /** Runs off the main thread; the toolbar follows each stage through message what 10. */
    @SuppressLint("SimpleDateFormat")
    private void runTest(String server, String network) {
        try {
            setToolbar("PING...");
            long start = System.nanoTime();
            for (int i = 0; i < PING_COUNT; i++) {
                // The path is appended straight to the server string, so that string has to end
                // where a path can begin.
                request(server + "ping", null);
            }
            // Example: five pings taking 250 ms in all give 250,000,000 ns / 5 / 1,000,000 = 50,
            // shown as "50 ms"; the integer divisions drop any fraction.
            String ping = (System.nanoTime() - start) / PING_COUNT / 1000000 + " ms";
            show(pingTxt, "Ping: " + ping);

            setToolbar("DOWNLOAD...");
            start = System.nanoTime();
            String download = mbps(request(server + "download?bytes=" + DOWNLOAD_BYTES, null).length, start);
            show(downloadTxt, "Download: " + download);

            setToolbar("UPLOAD...");
            start = System.nanoTime();
            // The server answers the upload with a number as text, taken as the bytes it received;
            // an answer that doesn't parse as a long ends the test through NumberFormatException.
            String received = new String(request(server + "upload", new byte[UPLOAD_BYTES])).trim();
            String upload = mbps(Long.parseLong(received), start);
            show(uploadTxt, "Upload: " + upload);

            // The summary tab reads dates in this pattern; a saved date it can't parse shows as
            // N/A there.
            String date = new SimpleDateFormat("MMM dd, yyyy HH:mm").format(new Date());
            new SummaryReportDatabase(activity).addSummary(date, network, download, upload, ping);
        } catch (IOException | NumberFormatException e) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "Speed test failed: server not reachable", Toast.LENGTH_SHORT).show();
                }
            });
        } finally {
            // Runs on success and failure alike, so the title resets and the next tap can start a
            // new test.
            setToolbar("TEST NETWORK");
            MyApplication.pingStart = false;
        }
    }

    private void setToolbar(String text) {
        handlerToolbarTxt.obtainMessage(10, text).sendToTarget();
    }

    private void show(TextView textView, String text) {
        // Views may only be changed on the main thread, so the text is posted there from the
        // worker.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                textView.setText(text);
            }
        });
    }

    /** Bytes over the time since start, in megabits per second: "12.50 Mbps". */
    static String mbps(long bytes, long start) {
        // Example: 8,388,608 bytes in 2 s give 67,108,864 bits / 2 / 1e6 = 33.55 Mbps; Locale.US
        // keeps the decimal separator a dot whatever the device language.
        double seconds = (System.nanoTime() - start) / 1e9;
        return String.format(Locale.US, "%.2f Mbps", bytes * 8 / seconds / 1e6);
    }

    /** GETs url, or POSTs upload to it, and returns the whole answer. */
    static byte[] request(String url, byte[] upload) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(15000);
        // With a body, setDoOutput turns the request into a POST, and fixed-length streaming sends
        // it with its Content-Length instead of buffering it all first.
        if (upload != null) {
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(upload.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(upload);
            }
        }
        // getInputStream throws IOException for an HTTP error status, which runTest treats as a
        // failed test; the answer is gathered 64 KiB at a time until read returns -1.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[64 * 1024];
            for (int n; (n = in.read(buffer)) != -1; ) {
                answer.write(buffer, 0, n);
            }
            return answer.toByteArray();
        } finally {
            connection.disconnect();
        }
    }
}
