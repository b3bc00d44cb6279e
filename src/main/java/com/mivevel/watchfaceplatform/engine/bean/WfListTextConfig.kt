/*
 * Holds a text-list configuration that Moshi parses from JSON and that can be written to and read
 * from an Android Parcel. It has a string id, several flags and an optional list of
 * WfListTextConfigItem entries. writeToParcel flattens the scalars first and then writes the list
 * behind a presence flag. createFromParcel reads the same sequence back and hands each entry to
 * WfListTextConfigItem.CREATOR.
 */
package com.mivevel.watchfaceplatform.engine.bean

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WfListTextConfig(
    override var id: String = "",
    override var type: String? = null,
    override var title_en: String? = null,
    override var title_zh: String? = null,
    override var visable: Boolean = true,
    override var def: Int = 0,
    override var item_type: String? = null,
    var data: List<WfListTextConfigItem>? = null
) : WfListBaseConfig, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(type)
        writeString(title_en)
        writeString(title_zh)

        // The Boolean is stored as the int 1 or 0, and the reader treats any nonzero value as
        // true.
        writeInt((if (visable) 1 else 0))
        writeInt(def)
        writeString(item_type)
        // presence flag, then the item count followed by each item
        val items = data
        // A null list writes only the 0 flag, while an empty list writes 1 and then 0. Null and
        // empty therefore come back as different values.
        if (items != null) {
            writeInt(1)
            writeInt(items.size)
            for (item in items) {
                // Items are written inline with no marker of their own, so the reader must consume
                // exactly the same layout per item.
                item.writeToParcel(this, 0)
            }
        } else writeInt(0)
    }

    class Creator : Parcelable.Creator<WfListTextConfig> {
        /**
         * The id is read with !!, so a null in that slot throws. writeToParcel never writes one
         * there because id is non-null.
         */
        override fun createFromParcel(source: Parcel): WfListTextConfig = WfListTextConfig(
            source.readString()!!,
            source.readString(),
            source.readString(),
            source.readString(),

            source.readInt() != 0,
            source.readInt(),
            source.readString(),
            if (source.readInt() != 0) {
                // With 3 items, size is 3 and the loop calls the item reader three times, matching
                // what the writer emitted.
                val size = source.readInt()
                ArrayList<WfListTextConfigItem>(size).apply {
                    repeat(size) {
                        add(WfListTextConfigItem.CREATOR.createFromParcel(source))
                    }
                }
            } else null
        )

        override fun newArray(size: Int): Array<WfListTextConfig?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WfListTextConfig> = Creator()
    }
}
