/*
 * Boolean watch face option that Moshi reads from JSON and that Android can pass between
 * components as a Parcelable. def holds the default value, and visable starts true.
 */
package com.mivevel.watchfaceplatform.engine.bean

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class WfBoolConfig(
    override var id: String = "",
    override var type: String? = null,
    override var title_en: String? = null,
    override var title_zh: String? = null,
    override var visable: Boolean = true,
    var def: Boolean = true
) : WfBaseConfig, Parcelable
