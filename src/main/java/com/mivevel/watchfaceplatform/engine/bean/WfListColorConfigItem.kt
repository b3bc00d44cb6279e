/*
 * Holds one colour option: an int id, two titles and a colour string. Moshi serializes it to and
 * from JSON, and the Parcelable methods below write it as a record nested inside a list config's
 * parcel.
 */
package com.mivevel.watchfaceplatform.engine.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WfListColorConfigItem(
    override var id: Int = 0,
    var title_en: String? = null,
    var title_zh: String? = null,
    var color: String? = null,
): WfListBaseConfigItem, Parcelable {
    /**
     * Fields are read as one int then three strings, mirroring writeToParcel; changing either
     * order on its own corrupts every later read from the parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title_en)
        dest.writeString(title_zh)
        dest.writeString(color)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WfListColorConfigItem> {
            override fun createFromParcel(parcel: Parcel): WfListColorConfigItem {
                return WfListColorConfigItem(parcel)
            }

            override fun newArray(size: Int): Array<WfListColorConfigItem?> {
                return arrayOfNulls(size)
            }
        }
    }

}
