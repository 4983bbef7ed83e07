/*
 * Supplies the four pages of MainActivity's ViewPager, creating a new fragment each time a
 * position is requested. Position 1 gives NetworkReportFragment, 2 SummaryReportFragment and 3
 * SettingFragment. Any other position gives PingFragment, the only page that receives the toolbar
 * handler.
 */
package com.talvovan.speedmeter.speedtest.Adapter;

import android.app.Activity;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talvovan.speedmeter.speedtest.Fragment.NetworkReportFragment;
import com.talvovan.speedmeter.speedtest.Fragment.PingFragment;
import com.talvovan.speedmeter.speedtest.Fragment.SettingFragment;
import com.talvovan.speedmeter.speedtest.Fragment.SummaryReportFragment;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    private Activity activity;
    private Handler handlerToolbarTxt;

    public ViewPagerAdapter(FragmentManager fm, Activity activity, Handler handler) {
        super(fm);
        this.activity=activity;
        this.handlerToolbarTxt=handler;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return (position==1)?new NetworkReportFragment(activity):
                ((position==2)?new SummaryReportFragment():
                        (position==3)?new SettingFragment(activity):
                                new PingFragment(activity,handlerToolbarTxt));
    }

    @Override
    public int getCount() {
        // This count must match the four tab icons that MainActivity sets by index.
        return 4;
    }
}
