/*
 * Builds an expandable settings list for one watch face from config beans that the hosting
 * BaseConfigActivity supplies in onAttach. rebuildItems turns each visible config into a list item
 * and reads its current value through WfConfigUtil. It then wires adapter callbacks that either
 * write changes to SharedPreferences or forward prefixed ids to the overridable hooks. MyReceiver
 * follows the fragment lifecycle: it reloads pkgName and configs on "ACTION_WF_LOADED" and
 * rebuilds the list, and it clears the list on "ACTION_LOAD_WF". onAttach must run before
 * rebuildItems, because ctx, pkgName and configs come from it.
 */
package com.mivevel.watchfaceplatform.engine.watchface.ui

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.common.fragment.BaseConfigActivity
import app.common.fragment.BaseFragment
import app.common.fragment.WfListAdapter
import app.settings.list.item.ColorListItem
import app.settings.list.item.CustomViewItem
import app.settings.list.item.IconListItem
import app.settings.list.item.SectionItem
import app.settings.list.item.TextListItem
import app.engine.util.WfConfigUtil
import com.mivevel.watchfaceplatform.engine.bean.WfBaseConfig
import com.mivevel.watchfaceplatform.engine.bean.WfBoolConfig
import com.mivevel.watchfaceplatform.engine.bean.WfListBaseConfig
import com.mivevel.watchfaceplatform.engine.bean.WfListColorConfig
import com.mivevel.watchfaceplatform.engine.bean.WfListIconConfig
import com.mivevel.watchfaceplatform.engine.bean.WfListTextConfig
import com.mivevel.watchfaceplatform.wearos.R
import com.thoughtbot.expandablerecyclerview.listeners.GroupExpandCollapseListener
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import java.io.File

/**
 * 默认表盘配置界面。
 */
open class WatchFaceConfigFragment: BaseFragment() {
  /**
   * Assigned in loadData. The "ACTION_LOAD_WF" handler and rebuildItems both use it, so it must be
   * set before either runs.
   */
  lateinit var recyclerView: RecyclerView
  private var pkgName: String? = null
  /**
   * Copied from the activity in onAttach and replaced on "ACTION_WF_LOADED". If either is null,
   * rebuildItems shows only the n/a layout.
   */
  private var configs: List<WfBaseConfig>? = null
  /**
   * Set in onAttach, and used for value lookups, inflation, preferences and broadcasts, including
   * the one sent from onDestroy.
   */
  private lateinit var ctx: Context

  override fun createView(inflater: LayoutInflater, container: ViewGroup?,
                          savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.engine_wf_fr_config, container, false)
  }

  override fun loadData() {
    // Needs the fragment's view to exist. Turning off change animations lets rows refresh in place
    // without a crossfade.
    recyclerView = view!!.findViewById<RecyclerView>(R.id.recyclerView)!!
    (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    rebuildItems()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The host must be a BaseConfigActivity, or this cast throws.
    val aty = context as BaseConfigActivity
    pkgName = aty.pkgName
    configs = aty.configs
    ctx = context
  }

  /**
   * Holds the group most recently passed to onGroupExpanded. Collapsing a group does not clear it.
   */
  private var selectedItem: ExpandableGroup<*>? = null
  private val receiver = MyReceiver()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Observing the lifecycle makes MyReceiver register on the fragment's onResume and unregister
    // on its onDestroy.
    lifecycle.addObserver(receiver)
  }

  override fun onDestroy() {
    super.onDestroy()
    // 通知退出界面。
    val quitPage = Intent("ACTION_WF_CONFIG_CHANGED")
    LocalBroadcastManager.getInstance(ctx).sendBroadcast(quitPage)
  }

  /**
   * The fragment must be attached, because the cast of activity fails otherwise.
   */
  fun getWfDir(): File {
    val aty = activity as BaseConfigActivity
    return aty.watchFaceDir
  }

  @SuppressLint("InflateParams")
  fun rebuildItems() {
    // Items are ordered as the optional header, then the visible configs in list order, then
    // either the n/a view or the footer.
    val items = ArrayList<Any>()
    val header = createHeaderView()
    if( header != null ) {
      val item = CustomViewItem(header, "header")
      items.add(item)
    }
    var addedItem = false
    // pkgName must be non-empty, because it keys both the value lookups and the preference file.
    if(this.pkgName != null && this.pkgName!!.isNotEmpty() && configs != null) {
      val pkg = this.pkgName!!
      val wfDir = getWfDir()
      configs!!.filter {
        it.visable
      }.forEach {
        var item: Any? = null
        // Only type "boole", and type "list" with item_type "icon", "color" or "text", produce
        // items. Any other combination leaves item null, so nothing is added. Each lookup falls
        // back to the config's def.
        when (it.type) {
          "boole" -> {
            val value = it as WfBoolConfig
            item = SectionItem(value.id, WfConfigUtil.instance.selectLocalized(value.title_en, value.title_zh),
              WfConfigUtil.instance.getBooleanValue(ctx, pkg, wfDir, value.id, value.def))
          }
          "list" -> {
            val value = it as WfListBaseConfig
            when (value.item_type) {
              "icon" -> {
                val v = it as WfListIconConfig
                item = IconListItem(WfConfigUtil.instance.selectLocalized(v.title_en, v.title_zh),
                  v.id, WfConfigUtil.instance.getIntValue(ctx, pkg, wfDir, v.id, v.def),
                  v.data)
              }
              "color" -> {
                val v = it as WfListColorConfig
                item = ColorListItem(WfConfigUtil.instance.selectLocalized(v.title_en, v.title_zh),
                  v.id, WfConfigUtil.instance.getIntValue(ctx, pkg, wfDir, v.id, v.def),
                  v.data)
              }
              "text" -> {
                val v = it as WfListTextConfig
                item = TextListItem(WfConfigUtil.instance.selectLocalized(v.title_en, v.title_zh),
                  v.id, WfConfigUtil.instance.getIntValue(ctx, pkg, wfDir, v.id, v.def),
                  v.data)
              }
            }
          }
        }
        item?.let {
          items.add(it)
        }
        // 任一可见配置项都算作已添加，即使其类型未被识别。
        addedItem = true
      }
    }
    // The n/a view appears only when no visible config was present.
    if( !addedItem ) {
      val view = LayoutInflater.from(ctx).inflate(R.layout.engine_conf_na, null)
      items.add(CustomViewItem(view, "n/a"))
    }else {
      // The view's parent is passed only so the footer gets layout params, and attachToRoot is
      // false because the RecyclerView adds it.
      val v = LayoutInflater.from(ctx).inflate(R.layout.engine_conf_default_footer,
        view?.parent as? ViewGroup, false)
      items.add(CustomViewItem(v, "placeholder"))
    }
    val adapter = WfListAdapter(items, getWfDir())
    // Ids carrying the 26-character prefix go only to the subclass hook, without the value, and
    // are never stored. "com.mivevel.config.prefix.hand" arrives as "hand". Other ids are saved in
    // "watchface_config_<pkgName>".
    adapter.onItemSelected = { configId: String, value: Int ->
      if (configId.startsWith("com.mivevel.config.prefix.")) {
        // 去掉配置项前缀后再通知。
        onIntConfigChanged(configId.substring(26))
      }else {
        // apply() writes asynchronously, and an id saved twice keeps only its latest value.
        val pref = ctx.getSharedPreferences("watchface_config_${pkgName!!}",
          Context.MODE_PRIVATE)
        pref.edit().putInt(configId, value).apply()
      }
    }
    adapter.onItemToggled = { configId: String, value: Boolean ->
      if (configId.startsWith("com.mivevel.config.prefix.")) {
        // 去掉配置项前缀后再通知。
        onBoolConfigChanged(configId.substring(26))
      }else {
        val pref = ctx.getSharedPreferences("watchface_config_${pkgName!!}",
          Context.MODE_PRIVATE)
        pref.edit().putBoolean(configId, value).apply()
      }
    }
    // When a different group expands and the previously selected group is still expanded, this
    // listener toggles that group, so only the newest group remains open.
    adapter.expandCollapseListener = object : GroupExpandCollapseListener {
      override fun onGroupExpanded(group: ExpandableGroup<*>) {
        val selected = selectedItem
        if( selected != null && selected != group) {
          // 之前选中的分组若处于展开状态，则切换其展开状态。
          val expandableList = adapter.expandCollapseController.expandableList
          val selectedItemIndex = expandableList.groups.indexOf(selected)
          if(expandableList.expandedGroupIndexes[selectedItemIndex]) {
            val controller = adapter.expandCollapseController
            val groupList = controller.expandableList
            val groupIndex = groupList.groups.indexOf(selected)
            // flatIndex sums numberOfVisibleItemsInGroup() over every group before the previous selection. Groups returning
            // 3 and 2 give 5.
            var flatIndex = 0
            for (index in 0 until groupIndex) {
              flatIndex += groupList.numberOfVisibleItemsInGroup(index)
            }
            // Converts the flat position of the previous group's header back into the group
            // position that the controller expects.
            val position = groupList.getUnflattenedPosition(flatIndex)
            val groupPosition = controller.expandableList.getUnflattenedPosition(position.groupPos)
            if(controller.expandableList.expandedGroupIndexes[groupPosition.groupPos]) {
              controller.collapseGroup(position)
            }else {
              controller.expandGroup(position)
            }
          }
        }
        // Recorded even when nothing was toggled, so re-expanding the same group leaves the others
        // alone.
        selectedItem = group
      }

      override fun onGroupCollapsed(group: ExpandableGroup<*>) {
      }

    }
    // Each rebuild replaces the adapter, which drops any expansion state.
    recyclerView.adapter = adapter
  }

  /**
   * A non-null view returned here becomes the first list item, tagged "header".
   */
  open fun createHeaderView(): View? {
    return null
  }

  /**
   * 整型配置项改变通知，仅针对以`com.mivevel.config.prefix.`开头的配置项，
   * `configId`为去掉该前缀后的部分。
   */
  open fun onIntConfigChanged(configId: String) {}

  /**
   * 布尔值配置项改变通知，仅针对以`com.mivevel.config.prefix.`开头的配置项，
   * `configId`为去掉该前缀后的部分。
   */
  open fun onBoolConfigChanged(configId: String) {}

  /**
   * The registered flag makes repeated onResume or onDestroy calls do nothing. This keeps the receiver from being
   * registered twice or unregistered while absent.
   */
  inner class MyReceiver: BroadcastReceiver(), DefaultLifecycleObserver {
    private var registered = false

    override fun onReceive(context: Context?, intent: Intent?) {
      // A null intent or action is ignored.
      when(intent?.action ?: return) {
        "ACTION_WF_LOADED" -> {
          // 刷新UI
          val aty = activity as BaseConfigActivity? ?: return
          val manifest = aty.readManifest(aty.watchFaceDir)
          // A null manifest makes pkgName null, so the rebuilt list shows only the n/a view.
          pkgName = manifest?.package_name
          aty.pkgName = pkgName
          // 读取配置页面。
          configs = WfConfigUtil.readConfigList(aty.watchFaceDir)
          aty.configs = configs
          rebuildItems()
        }
        "ACTION_LOAD_WF" -> {
          // Empties the list while a watch face loads, until "ACTION_WF_LOADED" triggers a
          // rebuild.
          recyclerView.adapter = null
        }
      }
    }

    override fun onResume(owner: LifecycleOwner) {
      if(!registered) {
        val filter = IntentFilter()
        filter.addAction("ACTION_WF_LOADED")
        filter.addAction("ACTION_LOAD_WF")
        // Registered with LocalBroadcastManager, so only broadcasts sent locally in this process
        // reach the receiver.
        LocalBroadcastManager.getInstance(ctx).registerReceiver(this, filter)
        registered = true
      }
    }

    /**
     * Unregistration waits for onDestroy, so the receiver keeps handling broadcasts while the
     * fragment is paused or stopped.
     */
    override fun onDestroy(owner: LifecycleOwner) {
      if( registered ) {
        LocalBroadcastManager.getInstance(ctx).unregisterReceiver(this)
        registered = false
      }
    }
  }

}
