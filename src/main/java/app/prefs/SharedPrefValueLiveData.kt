/*
 * Exposes a string preference as LiveData. It reads the stored value when it gains active
 * observers, listens for changes only while active, and pushes a value only when it differs from
 * the current one.
 */
package app.prefs

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

/**
 * 1) SharedPreferences 不会自动监听修改，需手动监听修改
 * 2) 监听触发，回调在 main thread
 * 3) 若关键字的值更新，确定为新值才会回调
 */
abstract class SharedPrefValueLiveData<T>(
    @JvmField protected val prefs: SharedPreferences,
    @JvmField protected val key: String,
    @JvmField protected val defaultValue: T
) : LiveData<T>() {
    // The Java subclass calls this form, as the compiled class had it
    constructor(prefs: SharedPreferences, key: String, defaultValue: T, @Suppress("UNUSED_PARAMETER") marker: Nothing?) : this(prefs, key, defaultValue)

    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly.
     */
    private val listener = SharedPrefChangeListener(this)

    override fun onActive() {
        @Suppress("UNCHECKED_CAST")
        setIfChanged(getValueFromPreferences(prefs, key, defaultValue as String?) as T)
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    private fun getValueFromPreferences(prefs: SharedPreferences, key: String, defaultValue: String?): String? =
        prefs.getString(key, defaultValue)

    override fun onInactive() {
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }

    fun setIfChanged(newValue: T) {
        // Uses equals, so writing the same value again does not notify observers.
        if (value != newValue) value = newValue
    }
}
