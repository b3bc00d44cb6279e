/*
 * Moshi request body naming one package, serialized under the key package_name.
 */
package com.mivevel.watchfaceplatform.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddFavoriteReq(@Json(name = "package_name") val pkgName: String)
