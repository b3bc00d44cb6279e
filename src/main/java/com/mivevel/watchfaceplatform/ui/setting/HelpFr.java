/*
 * Help screen that shows its layout and raises the screen to full brightness while it is in the
 * foreground. onResume turns maximum brightness on and onPause turns it off, so the boost lasts
 * only while this fragment is resumed.
 */
package com.mivevel.watchfaceplatform.ui.setting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.common.util.AppUtils;
import app.ui.binding.AvatarBindingBase;
import app.request.adapter.BaseFragment;

import com.mivevel.watchfaceplatform.wearos.R;

/**
 * 帮助
 */
public final class HelpFr extends BaseFragment {

    /**
     * Set by createView; holds the inflated layout.
     */
    public AvatarBindingBase binding;

    @Override
    public ViewBinding createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = AvatarBindingBase.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public void onPause() {
        super.onPause();
        Context context = getContext();
        // Brightness is set through an Activity, so a context of any other kind, or none, skips
        // the call.
        Activity activity = (Activity) (!(context instanceof Activity) ? null : context);
        if (activity != null) {
            AppUtils.setMaxBrightness(activity, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = getContext();
        Activity activity = (Activity) (!(context instanceof Activity) ? null : context);
        if (activity != null) {
            AppUtils.setMaxBrightness(activity, true);
        }
    }
}
