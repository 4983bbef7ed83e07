/*
 * Runs once when the app process starts: it sets the default font through TypefaceUtil and calls
 * SpeedMeterService.startOrStop. Its static flag and handlers are shared across the app, and
 * MainActivity clears the handlers in onStop.
 */
package com.talvovan.speedmeter.speedtest;

import android.app.Application;
import android.os.Handler;

import com.talvovan.speedmeter.speedtest.NetworkSpeedReport.SpeedMeterService;
import com.talvovan.speedmeter.speedtest.Utils.TypefaceUtil;

public class MyApplication extends Application {
    public static boolean pingStart=false;

    public static Handler handlerAds=new Handler();
    public static Handler handlerLoading=new Handler();
    @Override
    public void onCreate() {
        super.onCreate();
        TypefaceUtil.setDefaultFont(getApplicationContext(),"SERIF","Montserrat-Regular.ttf");
        SpeedMeterService.startOrStop(this);
    }
}
