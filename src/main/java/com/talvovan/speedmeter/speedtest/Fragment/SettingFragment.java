/*
 * Settings page: a switch shows and changes the speed-notification setting that Utils keeps under
 * Constant.NOTIFICATION, and a row opens PrivacyPolicyActivity.
 */
package com.talvovan.speedmeter.speedtest.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvovan.speedmeter.speedtest.Activity.PrivacyPolicyActivity;
import com.talvovan.speedmeter.speedtest.NetworkSpeedReport.Constant;
import com.talvovan.speedmeter.speedtest.NetworkSpeedReport.SpeedMeterService;
import com.talvovan.speedmeter.speedtest.NetworkSpeedReport.Utils;
import com.talvovan.speedmeter.speedtest.R;

public class SettingFragment extends Fragment {
    Activity activity;
    View view;

    public SettingFragment(Activity activity) {
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_setting, container, false);

        Switch notificationSwitch = view.findViewById(R.id.notificationSwitch);
        // The state is set before the listener is attached, so showing the stored value neither
        // writes it back nor starts or stops the service.
        notificationSwitch.setChecked(Utils.isEnabledNotification(activity, Constant.NOTIFICATION));
        notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // The setting is written first, because startOrStop reads it back to decide
                // between starting and stopping SpeedMeterService.
                Utils.EnableNotification(activity, Constant.NOTIFICATION, isChecked);
                SpeedMeterService.startOrStop(activity);
            }
        });

        view.findViewById(R.id.privacyPolicy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, PrivacyPolicyActivity.class));
            }
        });
        return view;
    }
}
