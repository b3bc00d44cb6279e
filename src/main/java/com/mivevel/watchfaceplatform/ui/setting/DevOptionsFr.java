/*
 * Developer options screen whose preferences live in the "Developer" shared-preferences file, the
 * same one AboutFr enables and SettingFr checks; back navigation pops the nav stack.
 */
package com.mivevel.watchfaceplatform.ui.setting;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;
import androidx.navigation.ViewKt;

import com.mivevel.watchfaceplatform.wearos.R;

import lib.wear.ui.preference.BasePreferenceFragment;

/**
 * 开发者选项
 */
public final class DevOptionsFr extends BasePreferenceFragment {
    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        PreferenceManager preferenceManager = getPreferenceManager();
        // This must be set before inflating from XML, so the inflated preferences bind to this
        // file and not the default one.
        preferenceManager.setSharedPreferencesName("Developer");
        setPreferencesFromResource(R.xml.preference_dev, rootKey);
    }

    @Override
    public void navigateUp() {
        View view = getView();
        if (view != null) {
            ViewKt.findNavController(view).navigateUp();
        }
    }
}
