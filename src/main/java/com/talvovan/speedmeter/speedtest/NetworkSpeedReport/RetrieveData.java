/*
 * Samples device-wide traffic counters and returns the bytes received and sent since the previous
 * findData call, as a list of download then upload. The baselines live in static fields shared by
 * all callers, so each call resets the interval for everyone.
 */
package com.talvovan.speedmeter.speedtest.NetworkSpeedReport;

import android.net.TrafficStats;

import java.util.ArrayList;
import java.util.List;

public class RetrieveData {

    static long totalDownload;
    static long totalUpload;

    public static List<Long> findData() {
        List<Long> bytes = new ArrayList<>();

        // initially, the download and upload totals are 0
        if (totalDownload == 0) {
            // A zero total means no earlier sample, so the first call takes its baseline here and
            // returns roughly 0.
            totalDownload = TrafficStats.getTotalRxBytes();
        }
        if (totalUpload == 0) {
            totalUpload = TrafficStats.getTotalTxBytes();
        }

        // calculate how many bytes were transferred since the last call


        long newTotalDownload = TrafficStats.getTotalRxBytes();
        // Example: previous total 5000 and new total 7500 gives 2500 bytes since the last call.
        long downloadSpeed = newTotalDownload - totalDownload;

        long newTotalUpload = TrafficStats.getTotalTxBytes();
        long uploadSpeed = newTotalUpload - totalUpload;

        // update the totals
        totalDownload = newTotalDownload;
        totalUpload = newTotalUpload;

        bytes.add(downloadSpeed);
        bytes.add(uploadSpeed);

        return bytes;
    }
}
