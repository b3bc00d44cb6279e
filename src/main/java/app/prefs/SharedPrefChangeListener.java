/*
 * SharedPreferences listener that reacts only to its owner's key, reading the current string with
 * the owner's default and passing it to the owner's setIfChanged rather than setting it directly.
 */
package app.prefs;

import android.content.SharedPreferences;

import java.util.Objects;

public final class SharedPrefChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

	public final SharedPrefValueLiveData owner;

	public SharedPrefChangeListener(SharedPrefValueLiveData owner) {
		this.owner = owner;
	}

	@Override
	public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		if (Objects.equals(key, owner.key)) {
			SharedPreferences sp = owner.prefs;
			Object defValue = owner.defaultValue;
			owner.setIfChanged(sp.getString(key, (String) defValue));
		}
	}
}
