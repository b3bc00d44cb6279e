/*
 * Response carrying a single required url string, parsed by a generated Moshi adapter.
 */
package com.mivevel.watchfaceplatform.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OssSignatureResp(val url: String)
