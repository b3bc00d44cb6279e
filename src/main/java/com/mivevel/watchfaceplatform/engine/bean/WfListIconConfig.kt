/*
 * Holds a list-style configuration entry whose options are icon items. Moshi reads it from JSON,
 * and the Parcelable methods carry it across Android component boundaries. Parceling writes the
 * seven shared header fields, then a 1/0 marker for whether data exists, then the count and each
 * WfListIconConfigItem record. The parcel constructor reads them back in that same sequence.
 */
package com.mivevel.watchfaceplatform.engine.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WfListIconConfig(
    override var id: String = "",
    override var type: String? = null,
    override var title_en: String? = null,
    override var title_zh: String? = null,
    override var visable: Boolean = true,
    override var def: Int = 0,
    override var item_type: String? = null,
    var data: List<WfListIconConfigItem>? = null,
) : WfListBaseConfig, Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString(),
        parcel.takeIf { it.readInt() != 0 }?.run {
            // Reached only when the marker int was non-zero; a stored count of 3 reads three item
            // records through the item's CREATOR.
            val size = readInt()
            val data = ArrayList<WfListIconConfigItem>(size)
            repeat(size) {
                data.add(WfListIconConfigItem.CREATOR.createFromParcel(this))
            }
            data
        }

    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type)
        dest.writeString(title_en)
        dest.writeString(title_zh)
        // visable is written as an int, 1 for true and 0 for false, because the constructor tests
        // readInt() != 0.
        dest.writeInt(if (visable) 1 else 0)
        dest.writeInt(def)
        dest.writeString(item_type)
        // Null data writes only the 0 marker, so nothing else follows for this object.
        data?.run {
            dest.writeInt(1)
            dest.writeInt(size)
            forEach {
                it.writeToParcel(dest, 0)
            }
        } ?: dest.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WfListIconConfig> {
            override fun createFromParcel(parcel: Parcel): WfListIconConfig {
                return WfListIconConfig(parcel)
            }

            override fun newArray(size: Int): Array<WfListIconConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
