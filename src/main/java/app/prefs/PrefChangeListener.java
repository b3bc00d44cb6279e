/*
 * SharedPreferences listener that reacts only to its owner's key, reading the new string value
 * with the owner's default as fallback and setting it on the owner LiveData.
 */
package app.prefs;

import android.content.SharedPreferences;

import java.util.Objects;

/**
 * SharedPreferences 变化监听
 */
public final class PrefChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

	public final SharedPrefLiveData owner;

	public PrefChangeListener(SharedPrefLiveData owner) {
		this.owner = owner;
	}

	@Override
	public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		if (Objects.equals(key, owner.key)) {
			String defValue = (String) owner.defaultValue;

			owner.setValue(owner.prefs.getString(key, defValue));
		}
	}
}
