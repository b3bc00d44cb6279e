/*
 * Holds one icon-list entry (an int id plus title_en, title_zh and icon strings) that Moshi builds
 * from JSON through a generated adapter and that can be written to and read from an Android
 * Parcel.
 */
package com.mivevel.watchfaceplatform.engine.bean

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WfListIconConfigItem(
    override var id: Int = 0,
    var title_en: String? = null,
    var title_zh: String? = null,
    var icon: String? = null
) : WfListBaseConfigItem, Parcelable {

    override fun describeContents() = 0

    /**
     * Writes the fields in the exact order that Creator reads them back: one int, then three
     * strings. Reordering either side puts strings into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        writeString(title_en)
        writeString(title_zh)
        writeString(icon)
    }

    class Creator : Parcelable.Creator<WfListIconConfigItem> {
        /**
         * The reads fill the constructor arguments by position, so this argument order is the
         * Parcel layout.
         */
        override fun createFromParcel(source: Parcel): WfListIconConfigItem = WfListIconConfigItem(
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString()
        )

        override fun newArray(size: Int): Array<WfListIconConfigItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WfListIconConfigItem> = Creator()
    }
}
