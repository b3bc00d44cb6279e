/*
 * Main settings list. onCreatePreferences inflates it, adds a language summary and looks up the
 * developer entry. Clicks on known keys open a clear-data confirmation or navigate to the
 * experiment, help, about and developer-options screens. The developer entry shows only when
 * dev_enabled is true in the "Developer" preferences, which AboutFr sets, and this is rechecked on
 * each resume.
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
 * 设置
 */
public final class SettingFr extends BasePreferenceFragment {

    /**
     * Kept from onCreatePreferences so refreshDevOptionsState can toggle it later; it is null if
     * the XML has no such key.
     */
    public Preference developOptionsPreference;

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        String key = preference.getKey();
        if (key != null)
            switch (key) {
                case "preference_clear_data": {
                    Context context = requireContext();
                    WearDialog dialog = new WearDialog(context);
                    dialog.setTitle(R.string.confirm);
                    dialog.setMessage(R.string.setting_clear_data_confirm);
                    // The confirm button runs ClearDataListener, which wipes app data; the close
                    // button gets no listener.
                    dialog.setPositiveButton(R.drawable.ic_dialog_confirm, new ClearDataListener(dialog));
                    dialog.setNegativeButton(R.drawable.ic_dialog_close, null);
                    dialog.show();
                    return true;
                }
                case "preference_experiment": {
                    View view = getView();
                    // Without a view there is no NavController to use, so the click is still
                    // consumed but nothing opens.
                    if (view != null)
                        ViewKt.findNavController(view).navigate(R.id.action_settingFr_to_experimentFr, new Bundle());
                    return true;
                }

                case "preference_help": {
                    View view = getView();
                    if (view != null)
                        ViewKt.findNavController(view).navigate(R.id.action_settingFr_to_helpFr, new Bundle());
                    return true;
                }
                case "preference_about": {
                    View view = getView();
                    if (view != null)
                        ViewKt.findNavController(view).navigate(R.id.action_settingFr_to_aboutFr, new Bundle());
                    return true;
                }
                case "preference_develop_options": {
                    View view = getView();
                    if (view != null)
                        ViewKt.findNavController(view).navigate(R.id.action_settingFr_to_devOptionsFr, new Bundle());
                    return true;
                }
            }
        // Other keys get the base handling, but the click is reported as handled either way.
        super.onPreferenceTreeClick(preference);
        return true;
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        setPreferencesFromResource(R.xml.preference_main, rootKey);

        Preference languagePref = findPreference("watch_face_language_s");
        if (languagePref != null) {
            languagePref.setSummaryProvider(new Preference.SummaryProvider() {
                @Override
                public CharSequence provideSummary(Preference preference) {
                    String value = ((ListPreference) preference).getValue();

                    int index;
                    if (value != null) {
                        // The stored value is a decimal index into the wf_language array; a
                        // non-numeric value makes parseInt throw.
                        index = Integer.parseInt(value);
                    } else {
                        index = -1;
                    }
                    String[] array = getResources().getStringArray(R.array.wf_language);
                    int count = array.length;

                    // With three names, "2" gives the third; "3", a negative number or a missing
                    // value gives "Unknown".
                    return index < 0 || count <= index ? "Unknown" : array[index];
                }
            });
        }

        developOptionsPreference = findPreference("preference_develop_options");
        refreshDevOptionsState();
    }

    @Override
    public void navigateUp() {
        View view = getView();
        if (view != null) {
            ViewKt.findNavController(view).navigateUp();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // This picks up a dev_enabled change made while another screen was showing, such as the
        // about screen.
        refreshDevOptionsState();
    }

    /**
     * Reads dev_enabled, defaulting to false, and shows or hides the developer entry; it does
     * nothing when the context or the entry is null.
     */
    public final void refreshDevOptionsState() {
        Context context = getContext();
        if (context != null && developOptionsPreference != null) {
            developOptionsPreference.setVisible(context.getSharedPreferences("Developer", Context.MODE_PRIVATE).getBoolean("dev_enabled", false));
        }
    }
}
