/*
 * Builds the network report page once, in onCreateView, from the Constant.SHARED_PREFS
 * preferences. Every entry whose key begins with SpeedMeterService.WIFI or MOBILE is added to a
 * per-day pair of byte counts. Each day then becomes a DataInfo with formatted sizes, and the list
 * goes to a DataAdapter in the page's RecyclerView. The page therefore shows the totals as they
 * stood when its view was made.
 */
package com.talvovan.speedmeter.speedtest.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvovan.speedmeter.speedtest.NetworkSpeedReport.Constant;
import com.talvovan.speedmeter.speedtest.NetworkSpeedReport.DataAdapter;
import com.talvovan.speedmeter.speedtest.NetworkSpeedReport.DataInfo;
import com.talvovan.speedmeter.speedtest.NetworkSpeedReport.SpeedMeterService;
import com.talvovan.speedmeter.speedtest.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * One row a day (as SpeedMeterService.DAY_FORMAT), newest first, of the Wi-Fi and mobile bytes
 * that SpeedMeterService recorded.
 */
public class NetworkReportFragment extends Fragment {
    Activity activity;
    View view;

    /**
     * Keeps the host activity; onCreateView uses this field rather than getActivity() for the
     * preferences, the size formatting and the layout manager.
     */
    public NetworkReportFragment(Activity activity) {
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_network_report, container, false);

        // Each day maps to its Wi-Fi bytes, then its mobile bytes.
        TreeMap<String, long[]> days = new TreeMap<>(Collections.reverseOrder());
        Map<String, ?> saved = activity.getSharedPreferences(Constant.SHARED_PREFS, Activity.MODE_PRIVATE).getAll();
        for (Map.Entry<String, ?> entry : saved.entrySet()) {
            // A key with the Wi-Fi prefix fills slot 0; any other key kept here is mobile and
            // fills slot 1.
            boolean wifi = entry.getKey().startsWith(SpeedMeterService.WIFI);
            if (wifi || entry.getKey().startsWith(SpeedMeterService.MOBILE)) {
                // The day is everything after the first underscore: for "mobile_D" indexOf gives 6
                // and the day is "D", the same text SpeedMeterService appends to the prefix.
                String day = entry.getKey().substring(entry.getKey().indexOf('_') + 1);
                // computeIfAbsent starts a day at {0, 0}, so a day with Wi-Fi bytes only still
                // shows a zero mobile size; the cast expects the value stored as a long, as
                // SpeedMeterService writes it.
                days.computeIfAbsent(day, d -> new long[2])[wifi ? 0 : 1] = (Long) entry.getValue();
            }
        }

        List<DataInfo> dataList = new ArrayList<>();
        for (Map.Entry<String, long[]> day : days.entrySet()) {
            DataInfo info = new DataInfo();
            info.date = day.getKey();
            info.wifi = Formatter.formatFileSize(activity, day.getValue()[0]);
            info.mobile = Formatter.formatFileSize(activity, day.getValue()[1]);
            // The total adds the raw byte counts before formatting, so it is not a sum of rounded
            // strings.
            info.total = Formatter.formatFileSize(activity, day.getValue()[0] + day.getValue()[1]);
            dataList.add(info);
        }

        RecyclerView recyclerView = view.findViewById(R.id.reportRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new DataAdapter(activity, dataList));
        return view;
    }
}
