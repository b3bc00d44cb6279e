/*
 * Base RecyclerView adapter that places optional header views before the subclass's data items and
 * footer views after them. Data indices are adapter positions minus headerCount. Each header or
 * footer is stored with a RelativeLayout-wrapped view and a generated id that is also its view
 * type, so onCreateViewHolder finds it by type before asking the subclass for a data holder.
 * Binding tags every holder with itself and attaches one shared click listener that routes clicks
 * to header listeners, footer listeners or the item callback. Holders are LifecycleOwners moved to
 * STARTED and STOPPED as their views attach and detach, and AdapterDataObserver shifts data-range
 * updates past the headers.
 */
package app.request.adapter

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.mivevel.watchfaceplatform.wearos.R

abstract class BaseAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Item click callback, given the data index and item; it does nothing until setBindItem
     * replaces it.
     */
    private var bindItem: (LifecycleViewHolder, Int, T) -> Unit = { _, _, _ -> }

    /**
     * One listener shared by every holder, reading the holder back from the view tag set in
     * onBindViewHolder. Example: with 2 headers, 5 data items and 1 footer (itemCount 8), position
     * 1 goes to headers[1], position 7 to footers[7 - 5 - 2] = footers[0], and position 4 to
     * bindItem with index 2.
     */
    private val clickListener = View.OnClickListener {
        val vh = it.getTag(R.id.tag_base_adapter_vh) as LifecycleViewHolder
        val position = vh.bindingAdapterPosition
        // NO_POSITION is returned while the holder's item is removed or awaiting an adapter
        // update, so the click is dropped instead of indexing with -1.
        if (position == RecyclerView.NO_POSITION) return@OnClickListener
        if (isHeaderPosition(position)) {
            headerClickListeners?.forEach {
                // headers is non-null here because isHeaderPosition is true only when headerCount
                // is above zero.
                it.invoke(vh, headers!![position].id, position)
            }
            return@OnClickListener
        }
        if (isFooterPosition(position)) {
            footerClickListeners?.forEach {
                it.invoke(vh, footers!![position - dataCount - headerCount].id)
            }
            return@OnClickListener
        }
        bindItem.invoke(vh, position - headerCount, getItem(position - headerCount))
    }

    /**
     * Created on the first addFooter; null and empty both count as zero footers.
     */
    @JvmField
    protected var footers: MutableList<ExtraItem>? = null
    private var headers: MutableList<ExtraItem>? = null

    protected val headerCount: Int get() = headers?.size ?: 0

    val footerCount: Int get() = footers?.size ?: 0

    /**
     * Number of data items; itemCount and every index offset assume getItem accepts 0 until this
     * count.
     */
    protected abstract val dataCount: Int

    protected abstract fun createDataViewHolder(parent: ViewGroup, viewType: Int): ViewBinding

    protected abstract fun bindData(holder: LifecycleViewHolder, position: Int, item: T)

    /**
     * By default the payload is ignored and the item is bound in full.
     */
    protected open fun bindPayload(holder: LifecycleViewHolder, position: Int, item: T, payload: Any) {
        bindData(holder, position, item)
    }

    /**
     * All data items share view type 0 unless overridden; a returned type equal to a header or
     * footer id would be served that header's or footer's view, since onCreateViewHolder checks
     * those lists first.
     */
    protected open fun getDataItemType(position: Int, item: T): Int {
        return 0
    }

    abstract fun getItem(position: Int): T

    private fun isHeaderPosition(position: Int): Boolean {
        return position < headerCount
    }

    /**
     * Example: itemCount 8 with 1 footer is true only at 7; with no footers it is never true,
     * since position is below itemCount.
     */
    private fun isFooterPosition(position: Int): Boolean {
        return position >= itemCount - footerCount
    }

    /**
     * Header and footer holders reuse the stored wrapped view instead of creating one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        headers?.find { it.itemType == viewType }?.run {
            return LifecycleViewHolder(view)
        }
        footers?.find { it.itemType == viewType }?.run {
            return LifecycleViewHolder(view)
        }
        return LifecycleViewHolder(createDataViewHolder(parent, viewType))
    }

    /**
     * Left empty because RecyclerView calls the payload overload below, where all binding happens.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // 使用 onBindViewHolder(RecyclerView.ViewHolder, Int, List<Any>)
    }

    /**
     * Headers and footers get only the tag and click listener. A data item with no payloads is
     * bound in full; with payloads only the first is passed to bindPayload, and the tag and
     * listener are left as an earlier full bind set them.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        holder as LifecycleViewHolder
        when {
            position < headerCount -> {
                holder.itemView.setTag(R.id.tag_base_adapter_vh, holder)
                // A view that already has a listener keeps it, so its clicks are not routed
                // through clickListener.
                if (!holder.itemView.hasOnClickListeners()) {
                    holder.itemView.setOnClickListener(clickListener)
                }
            }
            isFooterPosition(position) -> {
                holder.itemView.setTag(R.id.tag_base_adapter_vh, holder)
                if (!holder.itemView.hasOnClickListeners()) {
                    holder.itemView.setOnClickListener(clickListener)
                }
            }
            payloads.isEmpty() -> {
                holder.itemView.setTag(R.id.tag_base_adapter_vh, holder)
                if (!holder.itemView.hasOnClickListeners()) {
                    holder.itemView.setOnClickListener(clickListener)
                }
                val index = position - headerCount
                bindData(holder, index, getItem(index))
            }
            else -> {
                val index = position - headerCount
                bindPayload(holder, index, getItem(index), payloads[0])
            }
        }
    }

    /**
     * Final so the header, data, footer layout that every position calculation relies on stays
     * fixed.
     */
    final override fun getItemCount(): Int = headerCount + dataCount + footerCount

    override fun getItemViewType(position: Int): Int {
        return when {
            position < headerCount -> {
                headers!![position].itemType
            }
            isFooterPosition(position) -> {
                footers!![position - dataCount - headerCount].itemType
            }
            else -> {
                getDataItemType(position - headerCount, getItem(position - headerCount))
            }
        }
    }

    /**
     * Replaces the single item callback rather than adding another.
     */
    fun setBindItem(bindItem: (LifecycleViewHolder, Int, T) -> Unit) {
        this.bindItem = bindItem
    }

    /** The name its callers use for setBindItem. */
    fun setOnItemClickListener(listener: (LifecycleViewHolder, Int, T) -> Unit) = setBindItem(listener)

    /** The name its callers use for addFooterClickListener: the listener gets the footer's id. */
    fun setOnItemSelectedListener(listener: (LifecycleViewHolder, Int) -> Unit) = addFooterClickListener(listener)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    }

    /**
     * ON_START moves the holder's lifecycle to STARTED and ON_STOP on detach returns it to
     * CREATED; nothing here sends ON_DESTROY.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as LifecycleViewHolder).lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as LifecycleViewHolder).lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    /**
     * The same full-width, wrap-content params object is used for the wrapper and for the child,
     * which is centred inside it.
     */
    protected fun wrapInLayout(view: View): View {
        return RelativeLayout(view.context).also {
            val params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            it.layoutParams = params
            it.setGravity(Gravity.CENTER)
            it.addView(view, params)
        }
    }

    @JvmOverloads
    fun addFooter(view: View, index: Int = footers?.size ?: 0): Int {
        if (footers == null) {
            footers = mutableListOf()
        }
        // The nanoTime hash serves as both view type and id, so onCreateViewHolder can find the
        // footer by type and click listeners receive the id.
        val newViewId = System.nanoTime().hashCode()
        footers!!.add(
            index,
            ExtraItem(
                wrapInLayout(view),
                newViewId,
                newViewId
            )
        )
        // Converts the footer index to an adapter position. Example: 5 data items, no headers, one
        // existing footer, adding at index 1: footerCount becomes 2, itemCount 7, and 7 - (2 - 1)
        // = 6, which is headerCount + dataCount + index.
        val insertPosition = itemCount - (footerCount - index)
        notifyItemRangeInserted(insertPosition, 1)
        return newViewId
    }

    @JvmOverloads
    fun addHeader(view: View, index: Int = headers?.size ?: 0): Int {
        if (headers == null) {
            headers = mutableListOf()
        }
        val newViewId = System.nanoTime().hashCode()
        headers!!.add(
            index,
            ExtraItem(
                wrapInLayout(view),
                newViewId,
                newViewId
            )
        )
        // Headers come first, so the list index is also the adapter position.
        notifyItemRangeInserted(index, 1)
        return newViewId
    }

    /**
     * Created on first registration; every listener in a list runs on each click, in the order
     * added.
     */
    private var headerClickListeners: MutableList<(LifecycleViewHolder, Int, Int) -> Unit>? = null
    private var footerClickListeners: MutableList<(LifecycleViewHolder, Int) -> Unit>? = null

    fun addHeaderClickListener(listener: (LifecycleViewHolder, Int, Int) -> Unit) {
        // The run branch only executes when the list is null, since add on an existing list
        // returns a Boolean.
        headerClickListeners?.add(listener) ?: run {
            headerClickListeners = mutableListOf(listener)
        }
    }

    fun addFooterClickListener(listener: (LifecycleViewHolder, Int) -> Unit) {
        footerClickListeners?.add(listener) ?: run {
            footerClickListeners = mutableListOf(listener)
        }
    }

    companion object {
        /** The form Java calls addFooter in: bit 2 of mask means "no index given". */
        @JvmStatic
        fun addFooter(adapter: BaseAdapter<*>, view: View, index: Int, mask: Int, marker: Any?): Int {
            // Example: mask 2 with index 5 appends after the existing footers and ignores the 5;
            // mask 0 inserts at index 5.
            return if (mask and 2 != 0) adapter.addFooter(view) else adapter.addFooter(view, index)
        }
    }

    /**
     * addHeader and addFooter always set itemType and id to the same generated value.
     */
    protected data class ExtraItem(@JvmField val view: View, @JvmField val itemType: Int, @JvmField val id: Int)

    /**
     * binding is null for holders built from a raw view, which covers header and footer holders.
     */
    open class ViewHolder : RecyclerView.ViewHolder {
        constructor(view: View) : super(view) {
            this.binding = null
        }

        constructor(binding: ViewBinding) : super(binding.root) {
            this.binding = binding
        }

        @JvmField
        val binding: ViewBinding?

        inline fun getItemView(): View{
            return itemView
        }
    }

    /**
     * Acting as a LifecycleOwner lets bound views observe data with the holder as owner, tracking
     * only attach and detach.
     */
    class LifecycleViewHolder : ViewHolder, LifecycleOwner {

        constructor(view: View) : super(view)

        constructor(binding: ViewBinding) : super(binding)

        override fun getLifecycle(): Lifecycle
            = lifecycleRegistry

        val lifecycleRegistry = LifecycleRegistry(this)

    }

    /**
     * Receives ListUpdateCallback events in data indices and reports them at adapter positions.
     * Example: onInserted(0, 3) with 2 headers notifies 3 insertions starting at position 2.
     */
    class AdapterDataObserver(val adapter: BaseAdapter<*>) : ListUpdateCallback {
        override fun onChanged(position: Int, count: Int, payload: Any?) {
            adapter.notifyItemRangeChanged(position + adapter.headerCount, count, payload)
        }

        override fun onInserted(position: Int, count: Int) {
            adapter.notifyItemRangeInserted(position + adapter.headerCount, count)
        }

        override fun onRemoved(position: Int, count: Int) {
            adapter.notifyItemRangeRemoved(position + adapter.headerCount, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            adapter.notifyItemMoved(fromPosition + adapter.headerCount, toPosition + adapter.headerCount)
        }

    }

}
