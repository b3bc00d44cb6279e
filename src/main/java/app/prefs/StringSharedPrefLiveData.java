/*
 * String-valued SharedPrefValueLiveData that, when loadInitial is true, reads the stored string
 * once during construction and passes it to setIfChanged; the default may be null.
 */
package app.prefs;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public final class StringSharedPrefLiveData extends SharedPrefValueLiveData<String> {

	public StringSharedPrefLiveData(@NonNull SharedPreferences sp,
	                                @NonNull String key,
	                                String defaultValue,
	                                boolean loadInitial) {
		super(sp, key, defaultValue, null);
		// 需要时立即读取当前值
		if (loadInitial) {
			SharedPreferences sp1 = sp;
			setIfChanged(sp1.getString(key, defaultValue));
		}
	}
}
