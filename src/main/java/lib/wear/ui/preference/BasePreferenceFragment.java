/*
 * A PreferenceFragmentCompat base that changes two things: where the screen's root view comes
 * from, and how a ListPreference dialog opens. onCreateView picks the root by checking the parent
 * fragment, and onDisplayPreferenceDialog replaces the library dialog with an AlertDialog. That
 * AlertDialog writes the chosen value back to the preference only if its change listener accepts
 * it.
 */
package lib.wear.ui.preference;

import android.os.Bundle;
import android.support.wearable.view.SwipeDismissFrameLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import android.app.AlertDialog;

import cc.belnetra.wearvision.preference.ListPreference;

/**
 * Base of the preference screens. A screen opened through navigation is wrapped in a
 * SwipeDismissFrameLayout, and a swipe to dismiss calls navigateUp(); a screen hosted elsewhere
 * (a pager page) is not wrapped. navigateUp() does nothing unless a subclass overrides it. A
 * ListPreference opens a single-choice list of its entries here.
 */
public abstract class BasePreferenceFragment extends PreferenceFragmentCompat {

    public void navigateUp() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Only a direct NavHostFragment parent counts; any other parent, or none, gets the plain
        // view.
        if (!(getParentFragment() instanceof NavHostFragment)) {
            return view;
        }
        SwipeDismissFrameLayout contentLayout = new SwipeDismissFrameLayout(requireContext());
        contentLayout.addCallback(new SwipeDismissFrameLayout.Callback() {
            @Override
            public void onDismissed(SwipeDismissFrameLayout layout) {
                // The swipe's only effect is this call, so a subclass that does not override
                // navigateUp keeps the screen in place.
                navigateUp();
            }
        });
        contentLayout.addView(view);
        return contentLayout;
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        if (!(preference instanceof ListPreference)) {
            super.onDisplayPreferenceDialog(preference);
            return;
        }
        ListPreference listPreference = (ListPreference) preference;
        CharSequence[] entries = listPreference.getEntries();
        CharSequence[] entryValues = listPreference.getEntryValues();
        // If either array is null, nothing opens and the tap is silently ignored.
        if (entries == null || entryValues == null) {
            return;
        }
        // -1 tells setSingleChoiceItems that no item is checked, which holds when the value is
        // null or matches nothing. When values repeat, the last match wins.
        int checked = -1;
        String value = listPreference.getValue();
        for (int i = 0; i < entryValues.length; i++) {
            if (entryValues[i].toString().equals(value)) {
                checked = i;
            }
        }
        new AlertDialog.Builder(requireContext())
                .setTitle(listPreference.getTitle())
                .setSingleChoiceItems(entries, checked, (dialog, which) -> {
                    // which indexes the entries list, so entryValues needs at least as many items
                    // as entries.
                    String newValue = entryValues[which].toString();
                    // A false return vetoes the change and the value stays as it was, but the
                    // dialog still closes below.
                    if (listPreference.callChangeListener(newValue)) {
                        listPreference.setValue(newValue);
                    }
                    dialog.dismiss();
                })
                .show();
    }
}
