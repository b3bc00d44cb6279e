/*
 * Maps each row of the expandable list to a numeric view type, then creates and binds a holder for
 * that type. Group rows get types 1..99 (4 section switch, 5 title with arrow, 99 custom view) and
 * child rows get 100 and above (200 empty, 300 color, 400 text, 500 icon). onCreateViewHolder and
 * onBindViewHolder both branch on these same ranges, so a new item kind needs a matching entry in
 * all three methods. The code casts itself to ConfigItemAdapter for inflation, expansion state,
 * selection and the face directory, so only that subclass can use it.
 */
package app.ui.expandlist

import android.graphics.Color
import android.os.LocaleList
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.settings.list.ConfigItemAdapter
import app.settings.list.item.ArrowViewHolder
import app.settings.list.item.CheckItemViewHolder
import app.settings.list.item.ColorListItem
import app.settings.list.item.ColorViewHolder
import app.settings.list.item.ConfigListItem
import app.settings.list.item.CustomViewHolder
import app.settings.list.item.CustomViewItem
import app.settings.list.item.IconListItem
import app.settings.list.item.ImageSelectViewHolder
import app.settings.list.item.SectionItem
import app.settings.list.item.TextListItem
import app.settings.list.item.TextViewHolder
import com.bumptech.glide.Glide
import com.mivevel.watchfaceplatform.engine.bean.WfListColorConfigItem
import com.mivevel.watchfaceplatform.engine.bean.WfListIconConfigItem
import com.mivevel.watchfaceplatform.engine.bean.WfListTextConfigItem
import com.mivevel.watchfaceplatform.wearos.R
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder
import java.io.File

/**
 * 根据配置分组类型创建并绑定列表项视图
 * (分组类型 1..99，子项类型 100 及以上)
 */
abstract class ConfigListAdapter<GVH : GroupViewHolder, CVH : ChildViewHolder>(allGroups: List<out ExpandableGroup<*>>) :
        ExpandableRecyclerViewAdapter<GVH, CVH>(allGroups) {
    override fun getItemViewType(position: Int): Int {
        // The flat adapter position is turned into group index, child index and row kind; the
        // group object then decides the view type.
        val item = expandableList.getUnflattenedPosition(position)
        val cInfo = expandableList.groups[item.groupPos]
        val type = item.type
        var ret: Int = type
        when (type) {
            // Row kind 2 gets group view types, and kind 1 below gets child view types; any other
            // kind is returned unchanged.
            2 -> {
                ret = when (cInfo) {
                    is CustomViewItem -> 99
                    is SectionItem -> 4
                    is ConfigListItem -> 5
                    else -> {
                        // the message is only built; the type falls back to 3
                        StringBuilder().append("Unknown type ")
                                .append(cInfo?.items?.get(position)!!.javaClass.simpleName).toString()
                        // A group of an unrecognised class gets 3, which onCreateViewHolder
                        // rejects with IllegalArgumentException.
                        3
                    }
                }
            }
            1 -> {
                // The child type comes from the parent group's class, so every child of a
                // ColorListItem is 300; a SectionItem's children get 200, which is bound to
                // nothing.
                ret = when (cInfo) {
                    is SectionItem -> 200
                    is ColorListItem -> 300
                    is TextListItem -> 400
                    is IconListItem -> 500
                    else -> 100
                }
            }
        }
        return ret
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = expandableList.getUnflattenedPosition(position)
        val cInfo = expandableList.groups[item.groupPos]
        // The type is computed again here rather than taken from the holder, so it must agree with
        // what onCreateViewHolder received for this position.
        val viewType = getItemViewType(position)
        if (viewType in 1..99) {
            val groupHolder = holder as GroupViewHolder
            val adapter = this as ConfigItemAdapter
            val controller = adapter.expandController
            val index = controller.expandableList.groups.indexOf(cInfo)
            // The group's index in the controller's list selects its expanded flag; a holder
            // reused from an expanded group is collapsed when this group is not expanded.
            if (!controller.expandableList.expandedGroupIndexes[index]) {
                groupHolder.collapse()
            }
            if (groupHolder is CustomViewHolder) {
                val view = (cInfo as CustomViewItem).view
                // An Android view can have only one parent, so the shared custom view is detached
                // from its previous holder before addView.
                val parent = view.parent
                (parent as? ViewGroup)?.removeView(view)
                val layout = groupHolder.itemView as LinearLayout
                layout.removeAllViews()
                layout.addView(view)
            } else if (groupHolder is CheckItemViewHolder) {
                val group = cInfo as SectionItem
                // Section groups show their title and the stored checked state on the switch.
                groupHolder.titleView.text = group.title
                groupHolder.switchView.setChecked(group.checked)
            } else if (groupHolder is ArrowViewHolder) {
                val group = cInfo as ConfigListItem
                groupHolder.titleView.text = group.displayTitle()
            }
        } else if (getItemViewType(position) >= 100) {
            // Child holders are bound only for 300, 400 and 500; type 200 falls through the when
            // with nothing to set.
            val childHolder = holder as ChildViewHolder
            val childIndex = item.childPos
            val adapter = this as ConfigItemAdapter
            // childPos of the unflattened position indexes the group's items; cInfo!! throws
            // NullPointerException if the group is null.
            val parcelable = cInfo!!.items[childIndex]
            // The whole unflattened position, not just the child index, is the key the selection
            // is queried with.
            val childPos = expandableList.getUnflattenedPosition(position)
            val childType = adapter.getItemViewType(position)
            // Stays empty when the item has neither title.
            var s = ""
            when (childType) {
                300 -> {
                    val colorHolder = childHolder as ColorViewHolder
                    colorHolder.updateSelected(adapter.selection.isChildChecked(childPos))
                    val data = parcelable as WfListColorConfigItem
                    val checked = adapter.selection.isChildChecked(childPos)
                    // Color.parseColor throws IllegalArgumentException for an unknown color
                    // string. The exception is caught; the checked state is applied either way.
                    try {
                        colorHolder.colorView.setCircleColor(Color.parseColor(data.color))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    colorHolder.colorView.setChecked(checked)
                    val view = colorHolder.titleView
                    val titleEn = data.title_en
                    val titleZh = data.title_zh
                    // Example: title_zh "A", title_en "B" gives "A" when the first preferred
                    // locale's language starts with "zh" and "B" otherwise; with title_en null and
                    // a non-Chinese locale the text is empty, since the Chinese title is not used
                    // as a fallback.
                    if (titleZh != null) {
                        // Only the first locale of the user's preference list is checked.
                        val locale = LocaleList.getDefault().get(0)
                        val language = locale.language.toLowerCase(locale)
                        if (language.startsWith("zh")) {
                            s = titleZh
                        } else if (titleEn != null) {
                            s = titleEn
                        }
                    } else if (titleEn != null) {
                        s = titleEn
                    }
                    view.text = s
                }
                400 -> {
                    val textHolder = childHolder as TextViewHolder
                    // Same selection lookup and title rule as the color row, with a check view
                    // instead of a color circle.
                    textHolder.updateSelected(adapter.selection.isChildChecked(childPos))
                    val data = parcelable as WfListTextConfigItem
                    val checked = adapter.selection.isChildChecked(childPos)
                    val view = textHolder.titleView
                    val titleEn = data.title_en
                    val titleZh = data.title_zh
                    if (titleZh != null) {
                        val locale = LocaleList.getDefault().get(0)
                        val language = locale.language.toLowerCase(locale)
                        if (language.startsWith("zh")) {
                            s = titleZh
                        } else if (titleEn != null) {
                            s = titleEn
                        }
                    } else if (titleEn != null) {
                        s = titleEn
                    }
                    view.text = s
                    textHolder.checkView.setChecked(checked)
                }
                500 -> {
                    val iconHolder = childHolder as ImageSelectViewHolder
                    iconHolder.updateSelected(adapter.selection.isChildChecked(childPos))
                    val data = parcelable as WfListIconConfigItem
                    val checked = adapter.selection.isChildChecked(childPos)
                    // Example: a face directory "/data/wf" gives "/data/wf/res", and the icon name
                    // is resolved inside it.
                    val resDir = StringBuilder().append(iconHolder.wfDir.path)
                            .append(File.separator).append("res").toString()
                    // Throws IllegalArgumentException when the item has no icon name.
                    val icon = requireNotNull(data.icon)
                    val file = File(resDir, icon)
                    // Glide loads only an existing regular file; otherwise the view is cleared for
                    // this bind.
                    if (file.exists() && file.isFile) {
                        Glide.with(iconHolder.iconView).load(file).into(iconHolder.iconView)
                    } else {
                        // Clearing also cancels any request still running for this view, so a
                        // recycled row does not show the previous icon.
                        Glide.with(iconHolder.iconView).clear(iconHolder.iconView)
                    }
                    iconHolder.iconView.setChecked(checked)
                    val view = iconHolder.titleView
                    val titleEn = data.title_en
                    val titleZh = data.title_zh
                    if (titleZh != null) {
                        val locale = LocaleList.getDefault().get(0)
                        val language = locale.language.toLowerCase(locale)
                        if (language.startsWith("zh")) {
                            s = titleZh
                        } else if (titleEn != null) {
                            s = titleEn
                        }
                    } else if (titleEn != null) {
                        s = titleEn
                    }
                    view.text = s
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Group types need an inflated layout per kind; an unlisted group type throws.
        if (viewType in 1..99) {
            val adapter = this as ConfigItemAdapter
            val tmp: GroupViewHolder = when (viewType) {
                4 -> {
                    // The adapter is given to the holder as its listener so switch changes reach
                    // it.
                    val checkHolder = CheckItemViewHolder(adapter.inflateView(parent, R.layout.engine_conf_item_bool))
                    checkHolder.listener = adapter
                    checkHolder
                }
                5 -> ArrowViewHolder(adapter.inflateView(parent, R.layout.engine_conf_item_title))
                // The holder gets no layout of its own; the custom view is added into its
                // itemView, which binding treats as a LinearLayout.
                99 -> CustomViewHolder(parent)
                else -> throw IllegalArgumentException(
                        StringBuilder().append(
                                "[ConfigListAdapter] Unknown group type: ").append(viewType).toString())
            }
            // Group clicks are routed to this adapter so the expandable base can toggle the group.
            tmp.setOnGroupClickListener(this)
            return tmp
        }
        // Types 0 and below match neither range and are rejected.
        if (viewType < 100) {
            throw IllegalArgumentException("viewType is not valid")
        }
        val adapter = this as ConfigItemAdapter
        val tmp: ChildViewHolder = when (viewType) {
            // Empty placeholder for children of section groups.
            200 -> ChildViewHolder(View(parent.context))
            300 -> {
                val colorHolder = ColorViewHolder(adapter.inflateView(parent, R.layout.engine_conf_item_color))
                colorHolder.adapter = adapter
                colorHolder
            }
            400 -> {
                val textHolder = TextViewHolder(adapter.inflateView(parent, R.layout.engine_conf_item_text))
                textHolder.adapter = adapter
                textHolder
            }
            500 -> {
                val iconHolder = ImageSelectViewHolder(adapter.inflateView(parent, R.layout.engine_conf_item_icon),
                        adapter.wfDir)
                iconHolder.adapter = adapter
                iconHolder
            }
            else -> throw IllegalArgumentException(
                    StringBuilder().append(
                            "[ConfigListAdapter] Unknown child type: ").append(viewType).toString())
        }
        return tmp
    }

}
