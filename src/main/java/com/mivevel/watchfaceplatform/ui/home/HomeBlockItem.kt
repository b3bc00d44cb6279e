/*
 * A home feed section header parsed from JSON, whose title follows the device language.
 */
package com.mivevel.watchfaceplatform.ui.home

import android.os.LocaleList
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class HomeBlockItem(
        val en: String,
        val zh: String?,
        @Json(name = "content_type") val contentType: String?
) : HomeItem(TYPE_BLOCK) {
    companion object {
        const val CONTENT_NEW = "new"
        const val CONTENT_RANDOM = "random"
    }

    /**
     * Computed once at construction: a first default locale such as zh-TW selects zh when it is
     * non-empty, and any other language falls back to en.
     */
    @Transient
    val title = with(
            LocaleList.getDefault().get(0).let { it.language.lowercase(it) }
    ) {
        if (startsWith("zh") && !zh.isNullOrEmpty()) zh else en
    } ?: ""
}
