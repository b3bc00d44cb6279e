/*
 * String-valued SharedPrefLiveData whose processPreference reads the string stored under the given
 * key from prefs, returning defValue when the key is absent.
 */
package app.prefs;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * String类型SharedPreferences LiveData
 */
public final class StringPrefLiveData extends SharedPrefLiveData<String> {

	public StringPrefLiveData(@NonNull SharedPreferences sharedPrefs,
	                          @NonNull String key,
	                          @NonNull String defValue) {
		super(sharedPrefs, key, defValue, null);
	}

	@Override
	public String processPreference(@NonNull String key, @NonNull String defValue) {
		return prefs.getString(key, defValue);
	}
}
