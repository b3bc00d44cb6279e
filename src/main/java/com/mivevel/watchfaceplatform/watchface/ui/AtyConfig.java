/*
 * Config activity that supplies a ConfigFragment and finds the watch face directory from the
 * "current_watchface" preference, using the default package when none is stored.
 */
package com.mivevel.watchfaceplatform.watchface.ui;

import androidx.preference.PreferenceManager;

import app.common.fragment.BaseConfigActivity;
import app.watchface.config.ConfigFragment;

import com.mivevel.watchfaceplatform.engine.watchface.ui.WatchFaceConfigFragment;

import java.io.File;

public final class AtyConfig extends BaseConfigActivity {

    @Override
    public WatchFaceConfigFragment createConfigFragment() {
        return new ConfigFragment();
    }

    @Override
    public File getWatchFaceDir() {
        var pkgName = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("current_watchface", "com.mivevel.pkg.default");
        // The folder is named by the name's String.hashCode, which can be negative, under
        // files/watchface, rather than by the package name itself.
        return new File(getFilesDir(), "watchface" + File.separator + pkgName.hashCode());
    }
}
