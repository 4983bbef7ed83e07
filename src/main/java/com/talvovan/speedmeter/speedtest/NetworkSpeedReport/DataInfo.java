/*
 * Plain row holder: one date with wifi, mobile and total text.
 */
package com.talvovan.speedmeter.speedtest.NetworkSpeedReport;

import android.content.Context;

public class DataInfo {
    public String date;
    public String wifi;
    public String mobile;
    public String total;
    Context context;
}
