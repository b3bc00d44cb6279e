/*
 * Experiment settings screen. It inflates its preferences from XML and gives the
 * activation-animation list a summary that names the chosen mode. Tapping the disclaimer entry
 * opens a dialog; back navigation pops the nav stack.
 */
package com.mivevel.watchfaceplatform.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.navigation.ViewKt;

import cc.belnetra.wearvision.preference.ListPreference;

import com.mivevel.watchfaceplatform.wearos.R;

import lib.wear.ui.dialog.WearDialog;
import lib.wear.ui.preference.BasePreferenceFragment;

/**
 * 实验室选项
 */
public final class ExperimentFr extends BasePreferenceFragment {
    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        String key = preference.getKey();
        // Only the disclaimer key is handled here; returning true marks the click consumed, and
        // every other key gets the default handling.
        if (key != null && key.equals("preference_disclaimer")) {
            Context context = requireContext();
            WearDialog dialog = new WearDialog(context);
            dialog.setTitle(R.string.experiment_disclaimer);
            dialog.setMessage(R.string.experiment_disclaimer_content);
            dialog.setPositiveButton(R.drawable.ic_dialog_confirm, null);
            dialog.show();
            return true;
        }
        return super.onPreferenceTreeClick(preference);
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        setPreferencesFromResource(R.xml.preference_experiment, rootKey);

        // findPreference returns null if the XML lacks this key, so the summary is only attached
        // when the entry exists.
        Preference actvanimPreference = findPreference("watch_face_activate_animation");
        if (actvanimPreference != null) {
            actvanimPreference.setSummaryProvider(new Preference.SummaryProvider() {
                @Override
                public CharSequence provideSummary(Preference preference) {
                    // The cast assumes this entry is that ListPreference type; the value is null
                    // when nothing is stored.
                    String value = ((ListPreference) preference).getValue();
                    if (value == null)
                        return getString(R.string.experiment_fallback_actvanim_summary_unknown);

                    // Each known value maps to its own text, so "prefer" gives the prefer summary;
                    // any other string falls to the unknown text, as null does above.
                    switch (value) {
                        case "auto":
                            return getString(R.string.experiment_fallback_actvanim_summary_auto);
                        case "prefer":
                            return getString(R.string.experiment_fallback_actvanim_summary_prefer);
                        case "disable":
                            return getString(R.string.experiment_fallback_actvanim_summary_disable);
                        default:
                            return getString(R.string.experiment_fallback_actvanim_summary_unknown);
                    }
                }
            });
        }
    }

    @Override
    public void navigateUp() {
        // getView is null once the view is gone, and then the back request is dropped.
        View view = getView();
        if (view != null) {
            ViewKt.findNavController(view).navigateUp();
        }
    }
}
