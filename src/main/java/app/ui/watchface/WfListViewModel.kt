/*
 * Builds a LiveData PagedList of watch faces from WatchfaceDataSourceFactory and exposes the load
 * state of the current data source. It registers on the default EventBus when constructed and
 * unregisters in onCleared. Purchase events mark matching cached items as purchased, then
 * invalidate the current data source.
 */
package app.ui.watchface

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.event.message.WatchfacePurchasedMsg
import app.resource.LoadState
import com.mivevel.watchfaceplatform.bean.Watchface
import com.mivevel.watchfaceplatform.repository.WfListRepository
import com.mivevel.watchfaceplatform.repository.WfListRepository.Type
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * watchface list VM
 */
class WfListViewModel(
    repo: WfListRepository,
    type: Type,
    categoryId: Int,
    keyword: String?) : ViewModel() {

    private val factory = WatchfaceDataSourceFactory(viewModelScope, type, repo, categoryId, keyword)
    val pagedList: LiveData<PagedList<Watchface>>
    /** The name the list reads the factory under. */
    val dataSourceFactory get() = factory
    /**
     * switchMap re-subscribes to state whenever factory.dataSource emits another data source.
     */
    val state: LiveData<LoadState> = Transformations.switchMap(factory.dataSource) { it.state }

    init {
        // Pages, prefetch distance and initial load are all 12, so the first load asks for one
        // page. With placeholders off, the list grows only by loaded items; Int.MAX_VALUE means
        // pages are never dropped.
        val config = PagedList.Config.Builder()
                .setPageSize(12)
                .setPrefetchDistance(12)
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(12)
                .setMaxSize(Int.MAX_VALUE)
                .build()
        val fetchExecutor = ArchTaskExecutor.getIOThreadExecutor()

        pagedList = LivePagedListBuilder(factory, config)
                .setFetchExecutor(fetchExecutor)
                .build()
        // EventBus throws when an object registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCleared() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * With the default thread mode, this runs on the thread that posted the event.
     */
    @Subscribe
    fun onPurchased(msg: WatchfacePurchasedMsg) {
        val pkgName = msg.packageName
        var updated = false
        for (pageList in factory.dataCache.pagesByIndex.values) {
            val iterator = pageList.listIterator()
            while (iterator.hasNext()) {
                val wf = iterator.next()
                // Items already purchased are skipped, so a repeated event changes nothing and
                // causes no invalidation.
                if (!wf.purchased && wf.package_name == pkgName) {
                    // Replaces the element in the cached list with a modified copy instead of
                    // changing the shared object.
                    iterator.set(wf.copy(purchased = true))
                    updated = true
                }
            }
        }
        // Only invalidates when an item changed; invalidation makes the PagedList load again from
        // a new data source.
        if (updated) {
            factory.dataSource.value?.invalidate()
        }
    }
}
