/*
 * Moshi parses a user; absent fields fall back to zero, false or null, so partial JSON still
 * decodes.
 */
package com.mivevel.watchfaceplatform.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
    val id: Int = 0,
    val nickname: String? = null,
    val profile_picture: String? = null,
    val status: Int = 0,
    val created_at: Int = 0,
    val updated_at: Int = 0,
    val phone: String? = null,
    val phone_verified: Boolean = false
)
