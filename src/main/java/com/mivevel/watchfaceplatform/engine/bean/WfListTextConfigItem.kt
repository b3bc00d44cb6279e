/*
 * Holds one text-list entry, an int id plus title_en and title_zh, that Moshi builds from JSON.
 * WfListTextConfig writes and reads these entries inline within its own Parcel data.
 */
package com.mivevel.watchfaceplatform.engine.bean

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WfListTextConfigItem(
    override var id: Int = 0,
    var title_en: String? = null,
    var title_zh: String? = null,
) : WfListBaseConfigItem, Parcelable {

    override fun describeContents() = 0

    /**
     * Any change to this order or any added field must be mirrored in Creator. Otherwise the
     * parent's later fields are read out of step.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        writeString(title_en)
        writeString(title_zh)
    }

    class Creator : Parcelable.Creator<WfListTextConfigItem> {
        override fun createFromParcel(source: Parcel): WfListTextConfigItem = WfListTextConfigItem(
            source.readInt(),
            source.readString(),
            source.readString()
        )

        override fun newArray(size: Int): Array<WfListTextConfigItem?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * WfListTextConfig reads each entry through this shared instance.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WfListTextConfigItem> = Creator()
    }
}
