package app.ui.expandlist

import androidx.recyclerview.widget.RecyclerView
import com.thoughtbot.expandablecheckrecyclerview.ChildCheckController
import com.thoughtbot.expandablecheckrecyclerview.listeners.OnChildrenCheckStateChangedListener
import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import com.thoughtbot.expandablerecyclerview.models.ExpandableList
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition

/*
 * The names the config list's code uses for the expandable list library's members.
 */

/** The adapter's groups with their expanded flags. */
val ExpandableRecyclerViewAdapter<*, *>.configs: ExpandableList
    get() = expandableList

@Suppress("PropertyName")
val ExpandableRecyclerViewAdapter<*, *>.ConfigData: ExpandableList
    get() = expandableList

/** The adapter itself, for the notify calls. */
val RecyclerView.Adapter<*>.notifier: RecyclerView.Adapter<*>
    get() = this

fun RecyclerView.Adapter<*>.notifyRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) =
    notifyItemRangeChanged(positionStart, itemCount, payload)

fun ExpandableList.itemAt(flatPos: Int): ExpandableListPosition = getUnflattenedPosition(flatPos)

fun ExpandableList.flatPosition(pos: ExpandableListPosition): Int = getFlattenedGroupIndex(pos)

val ExpandableList.expanded: BooleanArray
    get() = expandedGroupIndexes

val ExpandableListPosition.groupId: Int
    get() = groupPos

val ExpandableListPosition.childIndex: Int
    get() = childPos

fun ExpandableGroup<*>.getCount(): Int = itemCount

fun CheckedExpandableGroup.setChecked(childIndex: Int, checked: Boolean) = onChildClicked(childIndex, checked)

val CheckedExpandableGroup.selected: BooleanArray
    get() = selectedChildren

/** The list the controller applies check changes to. */
val ChildCheckController.adapter: ExpandableList
    get() = expandableList

val ChildCheckController.listener: OnChildrenCheckStateChangedListener?
    get() = childrenUpdateListener

fun ChildCheckController.isSelected(pos: ExpandableListPosition): Boolean = isChildChecked(pos)

fun OnChildrenCheckStateChangedListener.onItemRangeChanged(positionStart: Int, itemCount: Int) =
    updateChildrenCheckState(positionStart, itemCount)
