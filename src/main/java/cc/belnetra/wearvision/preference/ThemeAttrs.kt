package cc.belnetra.wearvision.preference

import com.mivevel.watchfaceplatform.wearos.R

/**
 * The attribute set ListPreference reads, in the order of the indices it uses: android:entries,
 * android:entryValues, entries, entryValues, useSimpleSummaryProvider.
 */
object ThemeAttrs {
    @JvmField
    val listPreference = intArrayOf(
        android.R.attr.entries,
        android.R.attr.entryValues,
        R.attr.entries,
        R.attr.entryValues,
        R.attr.useSimpleSummaryProvider
    )
}
