/*
 * Order request body for one package, with a nullable coupon_receive_id for an optional coupon.
 */
package com.mivevel.watchfaceplatform.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateOrderReq(
    @Json(name = "package_name") val pkgName: String,
    @Json(name = "coupon_receive_id") val couponId: Int?
)
