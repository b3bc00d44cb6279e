/*
 * Moshi-generated model of a watch face manifest that maps snake_case JSON keys onto properties.
 * package_name and name_en are required, and every other field falls back to null or zero when
 * absent.
 */
package com.mivevel.watchfaceplatform.engine.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Manifest(
    @Json(name = "package_name")
    val package_name: String,
    @Json(name = "name_en")
    val name_en: String,
    @Json(name = "name_zh")
    val name_zh: String? = null,
    val version: Int = 0,
    val preview: List<String>? = null,
    @Json(name = "preview_round")
    val imgRound: List<String>? = null,
    @Json(name = "preview_round_dim")
    val imgRoundDim: List<String>? = null,
    @Json(name = "preview_rect")
    val imgRect: List<String>? = null,
    @Json(name = "preview_rect_dim")
    val imgRectDim: List<String>? = null,
    @Json(name = "min_api_version")
    val min_api_version: Int = 0,
    @Json(name = "target_api_version")
    val target_api_version: Int = 0,
    val protection: Int = 0
) {
    val hasPreviews: Boolean
        get() {
            // A manifest with no shaped previews can still qualify through the plain preview list.
            // For example, all four shaped lists null with preview ["a"] gives true.
            return totalPreviewNum > 0 || !preview.isNullOrEmpty()
        }
    val totalPreviewNum: Int
        get() {
            // Null lists count as zero. For example, imgRound of 2 and imgRectDim of 1, with the
            // rest null, gives 3.
            return (imgRound?.size ?: 0) +
                    (imgRoundDim?.size ?: 0) +
                    (imgRect?.size ?: 0) +
                    (imgRectDim?.size ?: 0)
        }
}
