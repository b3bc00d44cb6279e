/*
 * Order creation response mapping code_url, amount and order_no; all three are non-null, so a
 * missing key fails parsing.
 */
package com.mivevel.watchfaceplatform.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateOrderResp(
    @Json(name = "code_url") val codeUrl: String,
    @Json(name = "amount") val amount: Int,
    @Json(name = "order_no") val orderNo: String
)
