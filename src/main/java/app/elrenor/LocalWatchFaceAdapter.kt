/*
 * Shows LocalWatchFace rows in a DiffAdapter that compares lists with LocalWatchFaceDiffCallback.
 * Each row is inflated from item_local_watchface through data binding. bindData then gives the
 * binding the item plus click and long-click listeners, which are built from this adapter, the row
 * position and the item.
 */
package app.elrenor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.request.adapter.BaseAdapter
import app.request.adapter.DiffAdapter
import app.watchface.model.LocalWatchFace
import app.ui.binding.ItemBaseBinding as ItemLocalWatchfaceBinding
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import com.mivevel.watchfaceplatform.wearos.R

@Suppress("UNCHECKED_CAST")
open class LocalWatchFaceAdapter : DiffAdapter<LocalWatchFace>(LocalWatchFaceDiffCallback() as DiffUtil.ItemCallback<LocalWatchFace>) {

    /**
     * Both defaults do nothing, so rows can bind before a caller sets handlers. The long-click
     * default returns false.
     */
    @JvmField var onItemClick: (Int, LocalWatchFace) -> Unit = { _, _ -> }
    @JvmField var onItemLongClick: (Int, LocalWatchFace) -> Boolean = { _, _ -> false }

    override fun createDataViewHolder(parent: ViewGroup, viewType: Int): ViewBinding =
        DataBindingUtil.inflate<ItemLocalWatchfaceBinding>(LayoutInflater.from(parent.context), R.layout.item_local_watchface, parent, false)

    override fun bindData(vh: BaseAdapter.LifecycleViewHolder, position: Int, data: LocalWatchFace) {
        data as LocalWatchFace
        (vh.binding as ItemLocalWatchfaceBinding).apply {
            setItem(data)
            // New listeners are made on each bind, so they hold the position and item of that
            // bind.
            setClickListener(LocalWatchFaceClickListener(this@LocalWatchFaceAdapter, position, data))
            setLongClickListener(
                LocalWatchFaceLongClickListener(this@LocalWatchFaceAdapter, position, data))
        }
    }
}
