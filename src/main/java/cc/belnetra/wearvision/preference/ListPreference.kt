/*
 * Holds one string choice taken from two parallel arrays, display labels and stored values, which
 * are read from styled attributes when the preference is built. setValue stores and persists the
 * string. The start value comes from storage or the XML default. Non-persistent instances keep the
 * value across instance-state restore through SavedState. The summary is either the base summary
 * or text from the shared SummaryProvider, which shows the label matching the current value.
 */
package cc.belnetra.wearvision.preference

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.content.withStyledAttributes
import androidx.preference.DialogPreference
import androidx.preference.Preference
import com.mivevel.watchfaceplatform.wearos.R

@SuppressLint("PrivateResource")
class ListPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = dialogStyle(context),
    defStyleRes: Int = 0
) : DialogPreference(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Display labels, matched to entryValues by position, so both arrays are expected to line up
     * index for index.
     */
    private var entries: Array<CharSequence>? = null
    private var entryValues: Array<CharSequence>? = null

    private var value: String? = null
    /**
     * Tells "never set" apart from "set to null", so the first setValue call persists even when
     * the value is still null.
     */
    private var valueSet: Boolean = false

    /**
     * Finds the value's position in entryValues and returns the label at that position, e.g.
     * values [a, b], labels [A, B], value b gives index 1 and then B; a null value, missing
     * arrays, an unmatched value (index -1) or a too-short labels array all give null through
     * getOrNull.
     */
    val entry: CharSequence?
        get() {
            val entries = entries ?: return null
            val value = value
            val entryValues = entryValues
            val index = if (value == null || entryValues == null) {
                -1
            } else {
                entryValues.indexOf(value)
            }
            return entries.getOrNull(index)
        }

    init {
        // Indices into ThemeAttrs.listPreference.
        context.withStyledAttributes(attrs, ThemeAttrs.listPreference, defStyleAttr, defStyleRes) {
            // Each array comes from the first index's text array and falls back to the second
            // index when the first attribute is absent.
            entries = getTextArray(2) ?: getTextArray(0)
            entryValues = getTextArray(3) ?: getTextArray(1)

            if (getBoolean(
                    4,
                    getBoolean(4, false)
                )
            ) {
                // Replaces the plain summary text with the shared provider, so the summary follows
                // the chosen label.
                summaryProvider = SummaryProvider.getInstance()
            }
        }
    }

    fun getValue(): String? = value

    fun getEntries(): Array<CharSequence>? = entries

    fun getEntryValues(): Array<CharSequence>? = entryValues

    /**
     * Persists on the first call or on a change, but notifies only on a real change, e.g. a first
     * setValue(null) persists null without a rebind.
     */
    fun setValue(value: String?) {
        val changed = this.value != value
        if (changed || !valueSet) {
            this.value = value
            valueSet = true
            persistString(value)
            if (changed) {
                notifyChanged()
            }
        }
    }

    override fun getSummary(): CharSequence? {
        val summaryProvider =
            summaryProvider as Preference.SummaryProvider<ListPreference>?
        if (summaryProvider == null) {
            // The entry is looked up but its value is not used.
            entry
            return super.getSummary()
        }
        return summaryProvider.provideSummary(this)
    }

    /**
     * Reads the XML default as a string; onSetInitialValue later receives it.
     */
    override fun onGetDefaultValue(a: TypedArray, index: Int): Any? = a.getString(index)

    /**
     * Only SavedState carries a value; other states go straight to the base class, and setValue
     * then persists and notifies as usual.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)
        setValue(state.value)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        // Persistent instances reload their value from storage, so only non-persistent ones store
        // it in the saved state.
        if (isPersistent) {
            return superState
        }

        return SavedState(superState).also {
            it.value = value
        }
    }

    override fun onSetInitialValue(defaultValue: Any?) {
        // The persisted string takes priority; the default is used only when nothing has been
        // stored.
        setValue(getPersistedString(defaultValue as String?))
    }

    private companion object {
        /**
         * Uses the theme's own dialogPreferenceStyle when it resolves, and the platform attribute
         * when the resource id comes back as 0.
         */
        private fun dialogStyle(context: Context): Int {
            val custom_resId = TypedValue().apply {
                context.theme.resolveAttribute(R.attr.dialogPreferenceStyle, this, true)
            }.resourceId
            return when {
                custom_resId == 0 -> android.R.attr.dialogPreferenceStyle
                else -> R.attr.dialogPreferenceStyle
            }
        }
    }

    /**
     * The value is written after the base data and read back in the same order; CREATOR lets the
     * framework rebuild it from a Parcel.
     */
    private class SavedState : Preference.BaseSavedState {
        var value: String? = null

        constructor(source: Parcel) : super(source) {
            value = source.readString()
        }

        constructor(superState: Parcelable?) : super(superState)

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel) = SavedState(source)
                override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
            }
        }
    }

    class SummaryProvider private constructor() : Preference.SummaryProvider<ListPreference> {
        companion object {

            private var instance: SummaryProvider? = null

            /**
             * Created on the first call and reused on later calls.
             */
            fun getInstance(): SummaryProvider =
                instance ?: SummaryProvider().also { instance = it }
        }

        override fun provideSummary(preference: ListPreference): CharSequence {
            // A missing or empty label shows the not_set string instead.
            return (preference.entry?.takeIf { it.isNotEmpty() }
                ?: preference.context.getString(R.string.not_set))
        }
    }
}
