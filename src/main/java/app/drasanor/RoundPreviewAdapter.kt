/*
 * Shows watch face previews as full-size image pages, sizing each image to the screen shape before
 * Glide loads it. The adapter holds its RecyclerView only while attached so binding can read its
 * width, and every page routes clicks to a PreviewClickListener built with this adapter. A rebind
 * carrying payloads leaves the page untouched.
 */
package app.drasanor

import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.request.adapter.BaseAdapter
import com.bumptech.glide.Glide
import com.mivevel.watchfaceplatform.bean.WatchFacePreviewItem
import com.mivevel.watchfaceplatform.wearos.R
import kotlin.math.cos

class RoundPreviewAdapter(
        /**
         * The fragment which owns this adapter.
         */
        private val fragment: Fragment,
        /**
         * Called when an item is clicked.
         */
        @JvmField val itemClickListener: () -> Unit
) : ListAdapter<WatchFacePreviewItem, BaseAdapter.ViewHolder>(PreviewDiffCallback()) {

    /**
     * The RecyclerView to which this adapter is attached.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Whether the current device screen is round.
     */
    private val isScreenRound: Boolean = fragment.requireContext().resources.configuration.isScreenRound

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun onBindViewHolder(holder: BaseAdapter.ViewHolder, position: Int) {
        bindPreview(holder, position)
    }

    /**
     * Payload-only updates skip rebinding, so only a full bind resets the size and reloads the
     * image.
     */
    override fun onBindViewHolder(holder: BaseAdapter.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            bindPreview(holder, position)
        }
    }

    /**
     * Builds a full-size FrameLayout whose only child, a centred image view, is what bindPreview
     * finds at index 0.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAdapter.ViewHolder {
        val frameLayout = FrameLayout(fragment.requireContext())
        frameLayout.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        val preview = ImageView(fragment.requireContext())
        preview.scaleType = ImageView.ScaleType.FIT_CENTER
        preview.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT).apply {
            gravity = Gravity.CENTER
        }
        frameLayout.addView(preview)

        frameLayout.setOnClickListener(PreviewClickListener(this))

        return BaseAdapter.ViewHolder(frameLayout)
    }

    private fun bindPreview(holder: BaseAdapter.ViewHolder, position: Int) {
        val preview = getItem(position)
        val frameLayout = holder.getItemView() as FrameLayout
        val imageView = frameLayout.getChildAt(0) as ImageView

        // Rectangular screens keep the full-size image; on round screens only isRound equal to
        // false shrinks it, and any other value takes the full-size branch.
        if (!isScreenRound) { // Rectangular screen
        } else if (preview.isRound == false) { // Square image on round screen
            val width: Int = recyclerView?.width ?: 0
            // The width is zero before layout, leaving the image full-size; it is shrunk once,
            // while still MATCH_PARENT.
            if (width > 0) {
                val layoutParams = imageView.layoutParams
                if (layoutParams.width == MATCH_PARENT) {
                    // Side length of the square inscribed in the round screen
                    val w = width / 2
                    // Half the list width divided by cos 45° is the inscribed square's side: a 400
                    // px list gives 200 / 0.7071, about 282 px.
                    val squareSideLength = w / cos(Math.PI / 4)
                    layoutParams.width = squareSideLength.toInt()
                    layoutParams.height = squareSideLength.toInt()
                    imageView.layoutParams = layoutParams
                }
            }
        } else { // Round image on round screen
            // A recycled holder may still carry the shrunk square size, so it is set back to full
            // size here.
            val layoutParams = imageView.layoutParams
            if (layoutParams.width != MATCH_PARENT) {
                layoutParams.width = MATCH_PARENT
                layoutParams.height = MATCH_PARENT
                imageView.layoutParams = layoutParams
            }
        }

        Glide
            .with(fragment)
            .load(preview.obtainUrl(true))
            .placeholder(R.drawable.watchface_default)
            .into(imageView)
    }

}
