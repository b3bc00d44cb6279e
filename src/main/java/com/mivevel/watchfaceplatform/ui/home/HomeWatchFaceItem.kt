/*
 * A home feed entry wrapping one Watchface; isSameItem matches these by package name.
 */
package com.mivevel.watchfaceplatform.ui.home

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

import com.mivevel.watchfaceplatform.bean.Watchface

@Keep
@JsonClass(generateAdapter = true)
data class HomeWatchFaceItem(
    val wf: Watchface
) : HomeItem(TYPE_WATCHFACE)
