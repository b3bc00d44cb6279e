/*
 * Moshi parses a purchase; absent fields default, leaving watchface null.
 */
package com.mivevel.watchfaceplatform.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Purchase(
    val package_name: String = "",
    val period_start: Int = 0,
    val period_end: Int = 0,
    val create_time: Int = 0,
    val watchface: Watchface? = null
)
