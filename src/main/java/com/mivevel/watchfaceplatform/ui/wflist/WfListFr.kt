/*
 * Shows a paged list of watch faces, chosen by the navigation arguments' type, tag id and search
 * string, with a header title picked by that type. The adapter gets a download-button controller
 * that opens the purchase screen, and item clicks open the detail screen with the package name and
 * previews. Two LiveData sources feed the list: the activity-shared map of installed faces and the
 * fragment's paged list. The list is submitted only once the map is non-null, so whichever of the
 * two arrives second triggers the first submission.
 */
package com.mivevel.watchfaceplatform.ui.wflist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.request.adapter.BaseFragment
import app.localmap.LocalWatchFaceMapViewModel
import app.ui.watchface.WatchfaceAdapter
import app.ui.watchface.WatchfaceListFragmentArgs
import app.ui.watchface.WfListViewModel
import app.common.util.AppUtils
import app.ui.binding.RecyclerOnlyBinding as FrWatchfaceListBinding
import androidx.databinding.DataBindingUtil
import com.mivevel.watchfaceplatform.repository.WfListRepository
import app.ui.binding.SingleTextBinding
import com.bumptech.glide.Glide
import com.mivevel.watchfaceplatform.DownloadBtnController
import com.mivevel.watchfaceplatform.wearos.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * 表盘列表页碎片
 */

class WfListFr : BaseFragment() {
    /**
     * Set in createView; any access before that throws.
     */
    private lateinit var binding: FrWatchfaceListBinding

    /**
     * Built in onViewCreated and kept as a field, because the observers and the retry callback use
     * it later.
     */
    private lateinit var adapter: WatchfaceAdapter

    companion object {
        const val initialIndex = 0
    }

    private val argsLazy by navArgs<WatchfaceListFragmentArgs>()
    private val args get() = argsLazy
    /**
     * Activity-scoped through Koin's sharedViewModel, so other fragments of the same activity see
     * the same installed-face map.
     */
    private val listViewModelLazy by sharedViewModel<LocalWatchFaceMapViewModel>()
    private val listViewModel get() = listViewModelLazy
    /**
     * Fragment-scoped; the lambda runs on first access and passes type, tagId and searchStr
     * positionally to the view model's constructor.
     */
    private val wfListViewModelLazy by viewModel<WfListViewModel> {
        parametersOf(args.type, args.tagId, args.searchStr)
    }
    private val wfListViewModel get() = wfListViewModelLazy

    /**
     * Lazy, so findNavController runs only at the first navigation, when the fragment is attached.
     */
    private val navControllerLazy by lazy { findNavController() }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ViewBinding {
        val ret = DataBindingUtil.inflate<FrWatchfaceListBinding>(inflater, R.layout.fr_watchface_list, container, false)
        binding = ret
        // Data binding then observes LiveData only while the view exists.
        ret.lifecycleOwner = viewLifecycleOwner
        return binding
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the list is asked for focus again after
        // returning from the detail or purchase screens.
        AppUtils.postRequestFocus(binding.recyclerView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.enableRsbSupport(binding.recyclerView)
        // 滑动时暂停图片加载，静止时恢复
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> Glide.with(this@WfListFr).resumeRequests()
                    RecyclerView.SCROLL_STATE_DRAGGING,
                    RecyclerView.SCROLL_STATE_SETTLING -> Glide.with(this@WfListFr).pauseRequests()
                }
            }
        })
        // 数据适配器
        adapter = WatchfaceAdapter(DownloadBtnController(this, listViewModel.localWatchFaceMap) {
            // The callback receives a package name and passes it to the purchase destination under
            // "pkgName".
            navControllerLazy.navigate(R.id.action_wfListFr_to_nestedPurchase, Bundle().apply { putString("pkgName", it) })
        }).apply {
            enableStateView(requireContext())
        }
        // 设置表盘项点击事件
        adapter.setBindItem { _, _, it ->
            it?.run {
                val pkgName = package_name
                // Null if combinePreviews returns null; the Bundle accepts a null array, so
                // navigation still happens with only the package name.
                val previews = combinePreviews(requireContext())?.toTypedArray()
                navControllerLazy.navigate(R.id.action_wfListFr_to_nestedDrasaNor,
                    Bundle().apply {
                        putString("pkgName", pkgName)
                        putParcelableArray("previews", previews)
                    })
            }
        }
        // 根据列表类别，展示列表标题
        adapter.addHeader(DataBindingUtil.inflate<SingleTextBinding>(layoutInflater, R.layout.wear_list_block, null, false).run {
            titleView.setBackgroundResource(R.drawable.bg_home_block)
            // Exhaustive over the enum with no else, so a new Type breaks compilation here. For
            // example, SEARCH with searchStr "sport" gives the header "sport".
            text = when (args.type) {
                WfListRepository.Type.ALL -> getString(R.string.watchface_collection_all)
                WfListRepository.Type.RANDOM ->  getString(R.string.watchface_collection_random)
                WfListRepository.Type.FREE -> getString(R.string.watchface_collection_free)
                WfListRepository.Type.TAG -> args.tagTitle
                WfListRepository.Type.PURCHASED -> getString(R.string.watchface_collection_purchased)
                WfListRepository.Type.FAVORITE -> getString(R.string.watchface_collection_favorite)
                WfListRepository.Type.SEARCH -> args.searchStr
            }
            setText(text)
            return@run root
        })
        // 加载更多时，处理加载更多项点击事件
        adapter.retryCallback = {
            wfListViewModel.dataSourceFactory.pageSource.value?.run { retryAction?.invoke() }
        }
        binding.recyclerView.adapter = adapter
        // 本地已安装的表盘信息发生变化时，刷新列表
        listViewModel.localWatchFaceMap.observe(viewLifecycleOwner, Observer { map ->
            if (map != null && adapter.itemCount == 0)
                adapter.submitList(wfListViewModel.pagedList.value)
        })
        // 列表数据发生变化，刷新列表
        wfListViewModel.pagedList.observe(viewLifecycleOwner, Observer {
            if (listViewModel.localWatchFaceMap.value != null) // 确保先更新已安装表盘信息，再更新列表
                adapter.submitList(it)
        })
        wfListViewModel.state.observe(viewLifecycleOwner, Observer {
            // Loading and error state goes to the adapter, not into the list.
            adapter.setState(it)
        })
    }
}
