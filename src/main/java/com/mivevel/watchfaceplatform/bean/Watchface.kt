/*
 * Data model for one watch face listing, parsed from JSON by a Moshi-generated adapter and passed
 * between Android components as a Parcelable. Preview images come in four lists (round, round dim,
 * rect, rect dim), and each image is a path that obtainImageUrl or WatchFacePreviewItem joins with
 * imgRepo and a query string. The context-based methods read the screen shape and pick which list
 * or list order to use, then hand the order to the IntArray overload of combinePreviews.
 * writeToParcel and CREATOR must read and write the same fields in the same order.
 */
package com.mivevel.watchfaceplatform.bean

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlin.math.abs

/**
 * @fields
 *  id: Int 表盘 id
 *  purchased: Boolean 是否已购买
 *  price: Int 售价
 *  package_name: String 包名
 *
 */
@JsonClass(generateAdapter = true)
data class Watchface(
    val id: Int = 0,
    val package_name: String = "",
    val name_zh: String? = null,
    val name_en: String = "",
    val purchased: Boolean = false,
    var favorite: Boolean = false,
    val price: Int = 0,
    val download_count: Int = 0,
    var favorite_count: Int = 0,
    val version: Int = 0,
    @Json(name = "img_round") val imgRound: List<String>? = null,
    @Json(name = "img_round_dim") val imgRoundDim: List<String>? = null,
    @Json(name = "img_rect") val imgRect: List<String>? = null,
    @Json(name = "img_rect_dim") val imgRectDim: List<String>? = null,
    val description: String? = null,
    val create_time: Long = 0,
    @Json(name = "img_repo") val imgRepo: String,
    @Json(name = "img_pl") val imgPl: String?,
    @Json(name = "img_pt") val imgPt: String?,
) : Parcelable {

    /**
     * 获取单个预览图的完整url
     * 根据参数在 imgPl 与 imgPt 之间选择查询参数
     */
    fun obtainImageUrl(img: String, isOriginal: Boolean): String {
        // The URL is repo + image + "?" + one of the two query strings; for example "repo/",
        // "a.png" and imgPl "w=1" give "repo/a.png?w=1" when isOriginal is true.
        return "$imgRepo$img?${if (isOriginal) imgPl else imgPt}"
    }

    /**
     * 合并所有预览图展示的url集合
     * 根据屏幕形状改变顺序
     */
    fun combinePreviews(context: Context): List<WatchFacePreviewItem>? {
        // Each item keeps the repo, the image path and both query strings, so the full URL can be
        // built later; the isRound and isDim flags come from the list each image came from.
        return combinePreviews(context) { isRound, isDim, img ->
            WatchFacePreviewItem(
                imgRepo, img, imgPl, imgPt,
                isRound, isDim
            )
        }
    }

    /**
     * 根据屏幕形状改变获取主展示图
     * 屏幕为圆形：获取圆形预图 第一项
     * 屏幕为方形：获取方形预图 第一项
     * 屏幕为方形预图集合为空：获取圆形预图 第一项
     */
    fun getImageMain(context: Context): String? {
        // On a round screen there is no fallback to rect images, so a null or empty imgRound gives
        // null.
        return if (context.resources.configuration.isScreenRound) {
            imgRound?.getOrNull(0)
        } else {
            // On a non-round screen, an empty or null imgRect falls back to the first round image.
            imgRect?.getOrNull(0) ?: imgRound?.getOrNull(0)
        }
    }

    /**
     * 获取预览图总数
     */
    fun getTotalPreviewNum() =
        (imgRound?.size ?: 0) + (imgRoundDim?.size ?: 0) + (imgRect?.size ?: 0) + (imgRectDim?.size
            ?: 0)

    /**
     * 合并所有预览图展示
     * 根据屏幕形状改变顺序
     */
    inline fun <T> combinePreviews(context: Context, noinline convert: (isRound: Boolean, isDim: Boolean, img: String) -> T): List<T>? {
        // The list that matches the screen shape comes first, and its dim list follows it.
        return if (context.resources.configuration.isScreenRound) {
            combinePreviews(intArrayOf(PREVIEW_TYPE_ROUND, PREVIEW_TYPE_ROUND_DIM, PREVIEW_TYPE_RECT, PREVIEW_TYPE_RECT_DIM), convert)
        } else {
            combinePreviews(intArrayOf(PREVIEW_TYPE_RECT, PREVIEW_TYPE_RECT_DIM, PREVIEW_TYPE_ROUND, PREVIEW_TYPE_ROUND_DIM), convert)
        }
    }

    /**
     * @param convert (Boolean, Boolean, String) -> T
     *  第一个 Boolean: isRound  表示预览图是否为圆形预览图
     *  第二个 Boolean: isDim    表示预览图是否需要从暗屏切换到亮屏的预览图
     *  String: img  需要转换成为 T 的底层数据， 经常是 String url
     * @param types IntArray  需要展示的预览图的顺序，使用PREVIEW_TYPE_*相关的常量
     *  例子:  combinePreviews(intArrayOf(PREVIEW_TYPE_ROUND, PREVIEW_TYPE_ROUND_DIM, PREVIEW_TYPE_RECT, PREVIEW_TYPE_RECT_DIM), convert)
     * 合并所有预览图展示，结果为空时返回 null
     */
    fun <T> combinePreviews(types: IntArray, convert: (isRound: Boolean, isDim: Boolean, img: String) -> T): List<T>? {
        // The first pass only sizes the result list, and an unknown type throws here before
        // convert is ever called; types [ROUND, RECT] with 2 round and 3 rect images give a
        // capacity of 5.
        val size = types.fold(0) { acc, i ->
            acc + when (i) {
                PREVIEW_TYPE_ROUND -> imgRound?.size ?: 0
                PREVIEW_TYPE_ROUND_DIM -> imgRoundDim?.size ?: 0
                PREVIEW_TYPE_RECT -> imgRect?.size ?: 0
                PREVIEW_TYPE_RECT_DIM -> imgRectDim?.size ?: 0
                else -> throw IllegalArgumentException("Unknown preview type, please use PREVIEW_TYPE_* const.")
            }
        }
        // The second pass appends images in the order of types, so a repeated type adds its list
        // twice; an all-empty result becomes null instead of an empty list.
        return ArrayList<T>(size).also { results ->
            types.forEach { type ->
                when (type) {
                    PREVIEW_TYPE_ROUND -> imgRound?.forEach { results.add(convert(true, false, it)) }
                    PREVIEW_TYPE_ROUND_DIM -> imgRoundDim?.forEach { results.add(convert(true, true, it)) }
                    PREVIEW_TYPE_RECT -> imgRect?.forEach { results.add(convert(false, false, it)) }
                    PREVIEW_TYPE_RECT_DIM -> imgRectDim?.forEach { results.add(convert(false, true, it)) }
                }
            }
        }.takeUnless { it.isEmpty() }
    }

    /**
     * new 状态在提交时间5天内
     */
    fun shouldShowNewBadge() = abs(System.currentTimeMillis() / 1000 - create_time) < 5 * 86400


    /**
     * These values are the only type codes combinePreviews accepts.
     */
    companion object {
        const val PREVIEW_TYPE_ROUND = 1
        const val PREVIEW_TYPE_ROUND_DIM = 2
        const val PREVIEW_TYPE_RECT = 3
        const val PREVIEW_TYPE_RECT_DIM = 4

        /**
         * Reads fields in the exact order writeToParcel writes them; the non-null strings
         * package_name, name_en and imgRepo are asserted with !!, so a null there throws.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Watchface> {
            override fun createFromParcel(parcel: Parcel) = Watchface(
                parcel.readInt(), parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<Watchface>(size)
        }
    }


    /**
     * No file descriptors are written, so no content flags are set.
     */
    override fun describeContents() = 0

    /**
     * Any new field must be added here and in createFromParcel at the same position, or every
     * later value will be read into the wrong field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(package_name)
        dest.writeString(name_zh)
        dest.writeString(name_en)
        // Booleans are stored as 1 or 0 and read back as "!= 0".
        dest.writeInt(if (purchased) 1 else 0)
        dest.writeInt(if (favorite) 1 else 0)
        dest.writeInt(price)
        dest.writeInt(download_count)
        dest.writeInt(favorite_count)
        dest.writeInt(version)
        // A null list is written with a length marker so that createStringArrayList returns null
        // again instead of an empty list.
        dest.writeStringList(imgRound)
        dest.writeStringList(imgRoundDim)
        dest.writeStringList(imgRect)
        dest.writeStringList(imgRectDim)
        dest.writeString(description)
        dest.writeLong(create_time)
        dest.writeString(imgRepo)
        dest.writeString(imgPl)
        dest.writeString(imgPt)
    }
}
