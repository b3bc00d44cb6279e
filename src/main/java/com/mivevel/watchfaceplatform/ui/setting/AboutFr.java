/*
 * Shows the version screen and turns five quick taps on its title into a developer switch.
 * onViewCreated fills the binding with the version name and number, then keeps a sliding window of
 * tap times in tapTimes. When the oldest of the last five taps is within one second, it saves
 * dev_enabled in the "Developer" preferences that SettingFr reads.
 */
package com.mivevel.watchfaceplatform.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.VersionBinding;
import app.info.AppVersion;
import app.request.adapter.BaseFragment;

import com.mivevel.watchfaceplatform.wearos.R;

/**
 * 关于
 */
public final class AboutFr extends BaseFragment {

    /**
     * Filled in createView and read from onViewCreated onward.
     */
    public VersionBinding binding;
    // times of the last five taps on the title
    public long[] tapTimes = new long[5];

    @Override
    public ViewBinding createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = VersionBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.setText(AppVersion.getVersionName(requireContext()));
        binding.setNumber(10302);

        binding.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shift out the oldest time so the window holds the five latest taps, with the
                // newest last.
                System.arraycopy(tapTimes, 1, tapTimes, 0, tapTimes.length - 1);
                tapTimes[tapTimes.length - 1] = SystemClock.uptimeMillis();

                // five taps within one second enable the developer options
                if (tapTimes[0] < SystemClock.uptimeMillis() - 1000) {
                    // For taps at 1000, 1200, 1400, 1600 and 1800, tapTimes[0] is 1000, which is
                    // not below 800, so the switch fires; a slower run of taps returns here.
                    return;
                }

                Context context = getContext();
                if (context != null) {
                    context.getSharedPreferences("Developer", Context.MODE_PRIVATE).edit().putBoolean("dev_enabled", true).apply();
                    Toast.makeText(context, R.string.dev_options_toast, Toast.LENGTH_SHORT).show();
                }

                // Clearing the window means another five taps are needed before it fires again.
                tapTimes = new long[5];
            }
        });
    }
}
