/*
 * Lists watch face preview thumbnails as clickable images that keep their aspect ratio at full row
 * height, loading each with Glide. The click listener is set on every bind and reports the
 * holder's current adapter position, and a rebind with payloads changes nothing.
 */
package app.drasanor

import android.util.TypedValue
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import app.request.adapter.BaseAdapter
import com.bumptech.glide.Glide
import com.mivevel.watchfaceplatform.bean.WatchFacePreviewItem
import com.mivevel.watchfaceplatform.wearos.R

class WatchFacePreviewAdapter(
        /**
         * The fragment which owns this adapter.
         */
        private val fragment: Fragment,
        /**
         * Called when an item is clicked.
         */
        private val itemClickListener: (position: Int) -> Unit
) : ListAdapter<WatchFacePreviewItem, BaseAdapter.ViewHolder>(PreviewDiffCallback()) {

    override fun onBindViewHolder(holder: BaseAdapter.ViewHolder, position: Int) {
        bindPreview(holder, position)
    }

    override fun onBindViewHolder(holder: BaseAdapter.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            bindPreview(holder, position)
        }
    }

    /**
     * Resolves the theme's selectableItemBackground so the image shows touch feedback as its
     * foreground; adjustViewBounds with wrap-content width lets the width follow the image's
     * aspect at full height.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAdapter.ViewHolder {
        val outValue = TypedValue()
        fragment.requireContext().theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        val preview = AppCompatImageView(fragment.requireContext())
        preview.foreground = preview.context.getDrawable(outValue.resourceId)
        preview.adjustViewBounds = true
        preview.scaleType = ImageView.ScaleType.FIT_CENTER
        preview.layoutParams = ViewGroup.LayoutParams(WRAP_CONTENT, MATCH_PARENT)

        return BaseAdapter.ViewHolder(preview)
    }

    private fun bindPreview(holder: BaseAdapter.ViewHolder, position: Int) {
        // Reads adapterPosition at click time rather than capturing position, so moves after
        // binding still report the right item; it can be NO_POSITION if the item was removed.
        holder.getItemView().setOnClickListener {
            itemClickListener(holder.adapterPosition)
        }
        val preview = holder.itemView
        // Views from onCreateViewHolder are image views; the ViewGroup branch takes its first
        // child.
        val imageView: ImageView = if (preview is ImageView) {
            preview
        } else {
            (preview as ViewGroup).getChildAt(0) as ImageView
        }
        Glide
            .with(fragment)
            .load(getItem(position).obtainUrl(false))
            .placeholder(R.drawable.watchface_default)
            .into(imageView)
    }

}
