/*
 * Moshi model of a watch face's top-level JSON, where only layers is required, each layer being a
 * string-to-string map.
 */
package com.mivevel.watchfaceplatform.engine.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WatchFace(
    @Json(name = "frame_rate")
    val frameRate: Float = 1f,
    val lang: String = "auto",
    @Json(name = "actv_anim")
    val activateAnimation: Int = -1,
    val layers: List<Map<String, String>>
)
