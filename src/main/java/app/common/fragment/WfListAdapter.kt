/*
 * Adapts a list of config groups and section headers to an expandable list whose children can be
 * checked. When the adapter is built, each ConfigListItem has its child whose id matches its kind
 * marked as checked. Checking a child updates its group's selection and refreshes that group's
 * child rows. When the child is checked, the group id and item id are also reported through
 * onItemSelected. A tap on a SectionItem flips its expanded flag, redraws that row and reports
 * through onItemToggled.
 */
package app.common.fragment

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.settings.list.item.ConfigListItem
import app.settings.list.item.SectionItem
import app.ui.expandlist.ConfigListAdapter
import com.mivevel.watchfaceplatform.engine.bean.WfListBaseConfigItem
import com.thoughtbot.expandablecheckrecyclerview.ChildCheckController
import com.thoughtbot.expandablecheckrecyclerview.listeners.OnChildCheckChangedListener
import com.thoughtbot.expandablecheckrecyclerview.listeners.OnChildrenCheckStateChangedListener
import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder
import java.io.File

class WfListAdapter(
    list: List<ExpandableGroup<Parcelable>>,
    val wfDir: File
) : ConfigListAdapter<GroupViewHolder, ChildViewHolder>(list),
    OnChildCheckChangedListener, OnChildrenCheckStateChangedListener,
    OnItemChangeListener {

    /**
     * This adapter is passed in as the children-state listener, and updateChildrenCheckState below
     * turns those calls into row refreshes.
     */
    private val selectionHelper = ChildCheckController(expandableList, this)

    /** The config fragment builds its rows as a list of any; each is one of the item groups. */
    @Suppress("UNCHECKED_CAST")
    constructor(list: ArrayList<Any>, wfDir: File) : this(list as List<ExpandableGroup<Parcelable>>, wfDir)

    /** Expands and collapses the groups; the row binding reads the expanded flags through it. */
    val expandController get() = expandCollapseController

    /** Which child of each group is checked. */
    val selection get() = selectionHelper

    init {
        list.forEach { group ->
            if (group is ConfigListItem) {
                group.items.forEachIndexed { position, data ->
                    val baseConfigItem = data as WfListBaseConfigItem
                    // Each child must be a WfListBaseConfigItem or the cast throws. A group with
                    // no child matching its kind starts with nothing checked, and if several
                    // children match, all of them are checked.
                    if (group.getKind() == baseConfigItem.id) {
                        (group as CheckedExpandableGroup).selectedChildren[position] = true
                    }
                }
            }
        }
    }

    var onItemSelected: ((configId: String, itemId: Int) -> Unit)? = null
    var onItemToggled: ((sectionId: String, expanded: Boolean) -> Unit)? = null

    override fun onChildCheckChanged(view: View?, checked: Boolean, position: Int) {
        val pos = expandableList.getUnflattenedPosition(position)
        (selectionHelper.expandableList.groups[pos.groupPos] as CheckedExpandableGroup).onChildClicked(pos.childPos, checked)
        // The refresh starts one past the group's flattened index, at its first child row, and
        // covers itemCount rows. For example, a group at flat index 3 with 4 children refreshes
        // rows 4 to 7.
        selectionHelper.childrenUpdateListener?.updateChildrenCheckState(
            selectionHelper.expandableList.getFlattenedGroupIndex(pos) + 1,
            selectionHelper.expandableList.groups[pos.groupPos].itemCount
        )
        // Unchecking never reports, and only ConfigListItem groups report a selection.
        if (checked) {
            onItemSelected?.also { itemCallback ->
                val configItem = expandableList.groups[pos.groupPos]
                if (configItem is ConfigListItem) {
                    val data = configItem.items[pos.childPos]
                    val baseConfigItem = data as WfListBaseConfigItem
                    itemCallback(configItem.getId(), baseConfigItem.id)
                }
            }
        }
    }

    /**
     * The stored flag is flipped, but the callback passes the isExpanded value given by the
     * caller. Taps on other group types are ignored.
     */
    override fun onItemChanged(view: View, isExpanded: Boolean, position: Int) {
        val pos = expandableList.getUnflattenedPosition(position)
        val configItem = expandableList.groups[pos.groupPos]
        if (configItem is SectionItem) {
            configItem.expanded = !configItem.expanded
            notifyItemRangeChanged(position, 1, null)
            onItemToggled?.invoke(configItem.sectionId, isExpanded)
        }
    }

    override fun updateChildrenCheckState(positionStart: Int, itemCount: Int) {
        notifyItemRangeChanged(positionStart, itemCount, null)
    }

    /**
     * attachToRoot is false, so the RecyclerView attaches the view itself and parent supplies only
     * the layout params.
     */
    fun inflateView(parent: ViewGroup, layoutId: Int): View = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
}
