/*
 * Moshi parses a received coupon that nests a full Coupon; status pairs with the two codes below.
 */
package com.mivevel.watchfaceplatform.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponReceive(
    val id: Int,
    val coupon_id: Int,
    val status: Int,
    val create_time: Int,
    val coupon: Coupon
) {

    companion object {

        const val STATUS_NORMAL = 0
        const val STATUS_ATTACH = 1

    }

}
