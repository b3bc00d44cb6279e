package app.prefs

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

/**
 * 1) SharedPreferences 不会自动监听修改，需手动监听修改
 * 2) 监听触发，回调在 main thread
 */
abstract class SharedPrefLiveData<T : Any>(
    protected val prefs: SharedPreferences,
    private val key: String,
    private val defaultValue: T
) : LiveData<T>() {

    private val listener = PrefChangeListener(this)

    abstract fun processPreference(key: String, defValue: String): T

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
