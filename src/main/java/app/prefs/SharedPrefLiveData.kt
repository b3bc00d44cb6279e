package app.prefs

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

/**
 * 1) SharedPreferences 不会自动监听修改，需手动监听修改
 * 2) 监听触发，回调在 main thread
 */
abstract class SharedPrefLiveData<T : Any>(
    @JvmField protected val prefs: SharedPreferences,
    @JvmField protected val key: String,
    @JvmField protected val defaultValue: T
) : LiveData<T>() {
    // The Java subclass calls this form, as the compiled class had it
    constructor(prefs: SharedPreferences, key: String, defaultValue: T, @Suppress("UNUSED_PARAMETER") marker: Nothing?) : this(prefs, key, defaultValue)

    private val listener = PrefChangeListener(this)

    abstract fun processPreference(key: String, defValue: String): T

    // PrefChangeListener sets the new value
    public override fun setValue(value: T?) = super.setValue(value)

    /**
     * Reads the current value before registering, so observers get it even if no change fires
     * while active.
     */
    override fun onActive() {
        value = processPreference(key, defaultValue as String)
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    /**
     * Unregistered while inactive, so no callbacks arrive without observers.
     */
    override fun onInactive() {
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }

}
