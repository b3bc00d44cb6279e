/*
 * Token response with nullable token and uid, so absent keys parse as null.
 */
package com.mivevel.watchfaceplatform.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenResp(
    val token: String?,
    val uid: Int?
)
