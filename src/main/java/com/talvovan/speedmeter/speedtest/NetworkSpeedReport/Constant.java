/*
 * Shared string constants, including the preferences file name that Utils reads and writes.
 */
package com.talvovan.speedmeter.speedtest.NetworkSpeedReport;

public class Constant {

    public static final String SHARED_PREFS = "SpeedTestMeter";

    public static final String NOTIFICATION = "notification";


}
