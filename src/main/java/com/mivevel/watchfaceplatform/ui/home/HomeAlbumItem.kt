/*
 * An album entry of the home feed, read from JSON, where the colours arrive under the keys bgc and
 * txtc, and passed between screens as a Parcelable. writeToParcel and createFromParcel must stay
 * in step: four strings in order, then a presence flag for the watch-face list, its size and each
 * Watchface.
 */
package com.mivevel.watchfaceplatform.ui.home

import android.os.Parcel
import android.os.Parcelable
import com.mivevel.watchfaceplatform.bean.Watchface
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeAlbumItem(
        val img: String,
        val text: String? = null,
        @Json(name = "bgc") val bgColor: String?,
        @Json(name = "txtc") val textColor: String?,
        val watchFaces: List<Watchface>?
) : HomeItem(TYPE_ALBUM), Parcelable {
        companion object CREATOR : Parcelable.Creator<HomeAlbumItem> {
                override fun createFromParcel(parcel: Parcel): HomeAlbumItem {
                        // img is always written non-null, so this read never yields null for
                        // parcels produced by writeToParcel.
                        val img = parcel.readString()!!
                        val text = parcel.readString()
                        val bgColor = parcel.readString()
                        val textColor = parcel.readString()
                        // a non-zero flag marks a present list, followed by its size and items
                        val watchFaces = if (parcel.readInt() != 0) {
                                val size = parcel.readInt()
                                val list = ArrayList<Watchface>(size)
                                repeat(size) {
                                        list.add(Watchface.CREATOR.createFromParcel(parcel))
                                }
                                list
                        } else {
                                null
                        }
                        return HomeAlbumItem(img, text, bgColor, textColor, watchFaces)
                }

                override fun newArray(size: Int): Array<HomeAlbumItem?> {
                        return arrayOfNulls(size)
                }
        }

        /**
         * No file descriptors are written, so no content flags are reported.
         */
        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(img)
                parcel.writeString(text)
                parcel.writeString(bgColor)
                parcel.writeString(textColor)
                if (watchFaces != null) {
                        parcel.writeInt(1)
                        // Example: two watch faces write 1, 2 and both items; an empty list writes
                        // 1, 0 and reads back as an empty list, while null writes only 0 and reads
                        // back as null.
                        parcel.writeInt(watchFaces.size)
                        for (watchface in watchFaces) {
                                watchface.writeToParcel(parcel, 0)
                        }
                } else {
                        parcel.writeInt(0)
                }
        }
}
