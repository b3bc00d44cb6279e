/*
 * Moshi generates a JSON adapter for this coupon; every field is required.
 */
package com.mivevel.watchfaceplatform.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Coupon(
    val id: Int,
    val condition: Int,
    val minus: Int,
    val period_start: Int,
    val period_end: Int
)
