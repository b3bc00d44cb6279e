/*
 * A Moshi-parsed notification entry in the home feed, with title, content, optional link and
 * colors.
 */
package com.mivevel.watchfaceplatform.ui.home

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class HomeNotifyItem(
    val title: String,
    val content: String,
    val url: String?,
    val color: Int,
    val colors: String?
) : HomeItem(TYPE_NOTIFICATION)
