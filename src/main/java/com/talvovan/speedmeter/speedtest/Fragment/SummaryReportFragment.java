/*
 * Shows the saved summary list. onCreateView inflates the layout and reads every row from
 * SummaryReportDatabase into a new list. It then either binds that list to the RecyclerView
 * through SummaryAdapter or reveals the empty-state layout. onAttach must run first, because it
 * stores the host Activity that the layout manager, database and adapter all receive.
 */
package com.talvovan.speedmeter.speedtest.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvovan.speedmeter.speedtest.Adapter.SummaryAdapter;
import com.talvovan.speedmeter.speedtest.Model.DataModel;
import com.talvovan.speedmeter.speedtest.R;
import com.talvovan.speedmeter.speedtest.Utils.SummaryReportDatabase;

import java.util.ArrayList;

public class SummaryReportFragment extends Fragment {
    RecyclerView summaryRecyclerView;
    View view;
    Activity activity;
    LinearLayout noSummeryFound;
    ArrayList<DataModel> arrayList;

    @Override
    public void onAttach(@NonNull  Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other Context throws
        // ClassCastException here.
        activity=(Activity)context;
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable  ViewGroup container, @Nullable  Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_summary_report,container,false);


        noSummeryFound=view.findViewById(R.id.noSummeryFound);

        summaryRecyclerView=view.findViewById(R.id.summaryRecyclerView);
        summaryRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

       SummaryReportDatabase summaryReportDatabase = new SummaryReportDatabase(activity);
        // The database result is copied into a new ArrayList, so the adapter holds this fragment's
        // list rather than the one getSUMMARYdata returned.
        arrayList = new ArrayList<>(summaryReportDatabase.getSUMMARYdata());
        // With zero rows no adapter is set, so the RecyclerView stays blank and only the
        // noSummeryFound layout is made visible.
        if (arrayList.size() != 0) {
            SummaryAdapter adapter = new SummaryAdapter(activity, arrayList);
            summaryRecyclerView.setAdapter(adapter);
        }
        else {
            noSummeryFound.setVisibility(View.VISIBLE);

        }

        return view;
    }
}
