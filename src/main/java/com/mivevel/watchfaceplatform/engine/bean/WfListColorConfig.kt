/*
 * Holds a list-style configuration entry whose options are colour items. It is read from JSON
 * through a Moshi-generated adapter and sent between Android components as a Parcelable. The
 * parcel constructor and writeToParcel must keep one field order: seven header fields, then a
 * presence flag, then the item list, with each item using WfListColorConfigItem's own parcel
 * format.
 */
package com.mivevel.watchfaceplatform.engine.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WfListColorConfig(
    override var id: String = "",
    override var type: String? = null,
    override var title_en: String? = null,
    override var title_zh: String? = null,
    override var visable: Boolean = true,
    override var def: Int = 0,
    override var item_type: String? = null,
    var data: List<WfListColorConfigItem>? = null,
): WfListBaseConfig, Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. The !! on id throws if the
     * string read back is null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString(),
        parcel.takeIf { it.readInt() != 0 }?.run {
            // Runs only when the presence flag was non-zero; the next int is the item count,
            // followed by that many item records.
            val size = readInt()
            val data = ArrayList<WfListColorConfigItem>(size)
            repeat(size) {
                data.add(WfListColorConfigItem.CREATOR.createFromParcel(this))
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
        dest.writeInt(if (visable) 1 else 0)
        dest.writeInt(def)
        dest.writeString(item_type)
        // A list of two items writes 1, then 2, then both item records. A null list writes only 0,
        // which the constructor reads back as a null list.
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
        val CREATOR = object : Parcelable.Creator<WfListColorConfig> {
            override fun createFromParcel(parcel: Parcel): WfListColorConfig {
                return WfListColorConfig(parcel)
            }

            override fun newArray(size: Int): Array<WfListColorConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

}
