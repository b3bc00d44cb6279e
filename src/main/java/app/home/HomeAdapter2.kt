/*
 * Turns home-screen items into RecyclerView rows. Each item's type picks one of three layouts, and
 * bindData then fills the row based on the item's concrete class. bindPayload handles partial
 * refreshes. Watch face rows pass their download button to the shared DownloadBtnController. The
 * optional textColor overrides the layout's text colors, but only on watch face rows.
 */
package app.home

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.GlideApp
import app.request.adapter.BaseAdapter.LifecycleViewHolder
import app.request.adapter.DiffAdapter
import app.request.adapter.iv
import app.request.adapter.textView
import app.request.adapter.tvDownloadBtn
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.mivevel.watchfaceplatform.DownloadBtnController
import app.ui.binding.HelpBindingBase as ItemHomeBlockBinding
import app.ui.binding.ImageBinding as ItemHomeImageBinding
import app.ui.binding.WatchfaceItemBinding2 as ItemWatchfaceBinding
import com.mivevel.watchfaceplatform.ui.home.HomeAlbumItem
import com.mivevel.watchfaceplatform.ui.home.HomeBlockItem
import com.mivevel.watchfaceplatform.ui.home.HomeImageItem
import com.mivevel.watchfaceplatform.ui.home.HomeItem
import com.mivevel.watchfaceplatform.ui.home.HomeNotifyItem
import com.mivevel.watchfaceplatform.ui.home.HomeWatchFaceItem
import com.mivevel.watchfaceplatform.wearos.R

/**
 * 主页数据的adapter
 */
class HomeAdapter2(
    private val context: Context,
    private val btnController: DownloadBtnController,
    private val textColor: Int?
) : DiffAdapter<HomeItem>(HomeDiffCallback() as DiffUtil.ItemCallback<HomeItem>) {
    /**
     * Type 0 uses the watch face layout, types 1 and 4 share the image layout, and types 2 and 3
     * share the block layout. Any other value throws, including the -1 that getDataItemType
     * returns for a null item.
     */
    override fun createDataViewHolder(parent: ViewGroup, viewType: Int): ViewBinding {
        return when (viewType) {
            0 -> DataBindingUtil.inflate<ItemWatchfaceBinding>(
                LayoutInflater.from(parent.context), R.layout.item_watchface, parent, false
            )
            1, 4 -> ItemHomeImageBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_home_image, parent, false)
            )
            2, 3 -> DataBindingUtil.inflate<ItemHomeBlockBinding>(
                LayoutInflater.from(parent.context), R.layout.item_home_block, parent, false
            )
            else -> throw RuntimeException("Unknown type")
        }
    }

    /**
     * A null item maps to -1, which createDataViewHolder does not accept.
     */
    override fun getDataItemType(position: Int, item: HomeItem?): Int {
        return item?.type ?: -1
    }

    /**
     * Each branch casts holder.binding to the binding that createDataViewHolder built for the
     * item's type. An item whose type value does not match its class would fail that cast with a
     * ClassCastException.
     */
    override fun bindData(holder: LifecycleViewHolder, position: Int, item: HomeItem?) {
        if (item is HomeWatchFaceItem) {
            val b =
                holder.binding as ItemWatchfaceBinding
            b.setWatchface(item.wf)
            // bindButton is called on every bind, so a recycled row's button is rebound to the
            // watch face now shown in it.
            btnController.bindButton(b.tvDownloadBtn, item.wf)
            // When textColor is null, the subtitle and button keep the colors from the layout.
            if (textColor != null) {
                b.subtitleView.setTextColor(textColor)
                b.tvDownloadBtn.setTextColor(textColor)
            }
        } else if (item is HomeBlockItem) {
            val b = holder.binding as ItemHomeBlockBinding
            b.setText(item.title)
        } else if (item is HomeNotifyItem) {
            val b = holder.binding as ItemHomeBlockBinding
            b.setText(item.title)
            // A color string in colors takes priority over the integer color. If Color.parseColor
            // rejects the string, the exception is swallowed and the text keeps whatever color it
            // already had.
            if (item.colors != null) {
                try {
                    b.contentView.textView.setTextColor(Color.parseColor(item.colors))
                } catch (ignore: Exception) {}
            } else {
                b.contentView.textView.setTextColor(item.color)
            }
        } else if (item is HomeImageItem) {
            // The image is center-cropped first and then rounded with the home_item_corners
            // radius. If the load fails, the default watch face drawable is shown instead.
            GlideApp.with(context).load(item.imageUrl)
                .transform(
                    CenterCrop(),
                    RoundedCorners(context.resources.getDimensionPixelOffset(R.dimen.home_item_corners))
                )
                .error(R.drawable.watchface_default)
                .into((holder.binding as ItemHomeImageBinding).iv)
        } else if (item is HomeAlbumItem) {
            // Album rows reuse the image layout and the same Glide transform and error drawable,
            // loading the album's img.
            GlideApp.with(context).load(item.img)
                .transform(
                    CenterCrop(),
                    RoundedCorners(context.resources.getDimensionPixelOffset(R.dimen.home_item_corners))
                )
                .error(R.drawable.watchface_default)
                .into((holder.binding as ItemHomeImageBinding).iv)
        }
    }

    /**
     * The payload value is never inspected, so any payload only rebinds the watch face data. The
     * download button and text colors are left untouched, and rows using other layouts ignore the
     * payload entirely.
     */
    override fun bindPayload(
        holder: LifecycleViewHolder,
        position: Int,
        item: HomeItem?,
        payload: Any
    ) {
        // Partial update: only the watch face data is rebound
        if (holder.binding is ItemWatchfaceBinding) {
            if (item is HomeWatchFaceItem) {
                (holder.binding as ItemWatchfaceBinding).setWatchface(item.wf)
            }
        }
    }
}
