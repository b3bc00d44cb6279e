/*
 * A Moshi-parsed home feed entry of image type, holding an image URL and optionally a package name
 * or tag; a missing url becomes empty.
 */
package com.mivevel.watchfaceplatform.ui.home

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class HomeImageItem(
    @Json(name = "url") val imageUrl: String = "",
    @Json(name = "package_name") val pkgName: String? = null,
    @Json(name = "tag_id") val tagId: Int? = null,
    @Json(name = "tag_title") val tagTitle: String? = null
) : HomeItem(TYPE_IMAGE)
