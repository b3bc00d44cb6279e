package app.elrenor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.request.adapter.BaseAdapter
import app.request.adapter.DiffAdapter
import app.watchface.model.LocalWatchFace
import com.mivevel.watchfaceplatform.databinding.ItemLocalWatchfaceBinding

class LocalWatchFaceAdapter : DiffAdapter(differ = LocalWatchFaceDiffCallback()) {

    /**
     * Default handlers do nothing, so callers may leave them unset.
     */
    var onItemClick: (Int, LocalWatchFace) -> Unit = { _, _ -> }
    var onItemLongClick: (Int, LocalWatchFace) -> Boolean = { _, _ -> false }

    override fun createDataViewHolder(parent: ViewGroup, viewType: Int): ViewBinding =
        ItemLocalWatchfaceBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun bindData(vh: BaseAdapter.LifecycleViewHolder, position: Int, data: Any?) {
        // Any item that is not a LocalWatchFace throws ClassCastException here.
        data as LocalWatchFace
        (vh.binding as ItemLocalWatchfaceBinding).apply {
            item = data
            // Listeners are rebuilt on every bind so position and item match the row just bound.
            clickListener = LocalWatchFaceClickListener(this@LocalWatchFaceAdapter, position, data)
            longClickListener =
                LocalWatchFaceLongClickListener(this@LocalWatchFaceAdapter, position, data)
        }
    }
}
