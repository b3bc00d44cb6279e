/*
 * A sealed base for home feed entries, each subclass fixing its type code. isSameItem checks
 * identity, matching watch face entries by package name and others by equality, while
 * isSameContent checks full equality.
 */
package com.mivevel.watchfaceplatform.ui.home

import androidx.annotation.Keep

@Keep
sealed class HomeItem(val type: Int) {
    companion object {
        const val TYPE_WATCHFACE = 0
        const val TYPE_IMAGE = 1
        const val TYPE_BLOCK = 2
        const val TYPE_NOTIFICATION = 3
        const val TYPE_ALBUM = 4
    }

    fun isSameItem(other: HomeItem): Boolean {
        if (other is HomeWatchFaceItem && this is HomeWatchFaceItem) {
            return other.wf.package_name == this.wf.package_name
        }
        return other == this
    }

    /**
     * Only the four listed subclasses can match, and only with their own kind; any other pair
     * returns false.
     */
    fun isSameContent(other: HomeItem): Boolean {
        if (other is HomeWatchFaceItem && this is HomeWatchFaceItem) return other == this
        if (other is HomeImageItem && this is HomeImageItem) return other == this
        if (other is HomeBlockItem && this is HomeBlockItem) return other == this
        if (other is HomeNotifyItem && this is HomeNotifyItem) return other == this
        return false
    }
}
