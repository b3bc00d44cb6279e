/*
 * Moshi parses a tag whose name fields are nullable.
 */
package com.mivevel.watchfaceplatform.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Tag(
    val id: Int = 0,
    val name_zh: String? = null,
    val name_en: String? = null,
)
