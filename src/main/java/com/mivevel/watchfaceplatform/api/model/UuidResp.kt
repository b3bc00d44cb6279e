/*
 * Response with url, uuid and an integer expire, all non-null and required.
 */
package com.mivevel.watchfaceplatform.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UuidResp(val url: String, val uuid: String, val expire: Int)
