/*
 * Moshi request body carrying one phone number; @Keep stops shrinking from removing the class.
 */
package com.mivevel.watchfaceplatform.api.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BindPhoneReq(val phone: String)
