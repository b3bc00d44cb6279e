/*
 * Holds a preview image location and passes it between Android components as a Parcelable.
 * obtainUrl joins repo and preview, then adds one of two query strings by quality. writeToParcel
 * and Creator must keep the same field order: four strings, then a presence flag and value for
 * each nullable Boolean.
 */
package com.mivevel.watchfaceplatform.bean

import android.os.Parcel
import android.os.Parcelable

data class WatchFacePreviewItem(
    val repo: String,
    val preview: String,
    val pl: String?,
    val pt: String?,
    val isRound: Boolean?,
    val isDim: Boolean?
) : Parcelable {

    fun obtainUrl(
        hightQuality: Boolean
    ): String {
        // A null pl or pt becomes the text null, e.g. repo "a/", preview "b.png" and pl null give
        // "a/b.png?null".
        return "$repo$preview?${if (hightQuality) pl else pt}"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(repo)
        parcel.writeString(preview)
        parcel.writeString(pl)
        parcel.writeString(pt)
        // Writes 1 then the value when present, or only 0 when null, so the reader knows whether a
        // second int follows.
        if (isRound != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isRound) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (isDim != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isDim) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<WatchFacePreviewItem> {
        override fun createFromParcel(parcel: Parcel): WatchFacePreviewItem {
            return WatchFacePreviewItem(
                parcel.readString() as String, parcel.readString() as String,
                parcel.readString(), parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<WatchFacePreviewItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WatchFacePreviewItem> = Creator()
    }

}
