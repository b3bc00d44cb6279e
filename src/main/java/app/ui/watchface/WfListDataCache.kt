/*
 * Caches pages of watch faces by page index and fetches missing pages from the repository,
 * choosing the call by list type. loadPage answers from the cache at once when the page is
 * present. Otherwise it launches on the IO dispatcher in the given scope, stores a successful page
 * and its total, and calls back from that IO coroutine. Other code can edit cached items in place
 * through pagesByIndex.
 */
package app.ui.watchface

import android.util.SparseIntArray
import app.api.response.ApiSuccessResponse
import app.repository.getWfByTagContinuation
import app.repository.searchWfCoroutine
import app.repository.wfListCoroutine
import com.mivevel.watchfaceplatform.bean.Watchface
import com.mivevel.watchfaceplatform.repository.WfListRepository
import com.mivevel.watchfaceplatform.repository.WfListRepository.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentSkipListMap

/**
 * 子列表展示数据 缓存集合
 */
class WfListDataCache(private val scope: CoroutineScope,
                      private val type: Type,
                      private val repo: WfListRepository,
                      private val categoryId: Int,
                      private val keyword: String?) {
    /**
     * A concurrent sorted map, so pages written from IO coroutines can be iterated elsewhere at
     * the same time.
     */
    val pagesByIndex: MutableMap<Int, MutableList<Watchface>> = ConcurrentSkipListMap()
    /**
     * Holds the page max reported for each page index; 3 is only the initial capacity.
     */
    private val totalCounts = SparseIntArray(3)

    interface LoadCallback {
        fun onLoaded(success: Boolean, itemList: List<Watchface>?, total: Int?)
    }
    /**
     * SparseIntArray.get returns 0 for a missing key, so this returns null when no total was ever
     * recorded for the page.
     */
    fun SparseIntArray.findTotal(index: Int) = if (indexOfKey(index) >= 0) get(index) else null

    fun loadPage(pageIndex: Int, pageSize: Int, callback: LoadCallback) {
        if (pagesByIndex.containsKey(pageIndex)) {
            // toList hands out a copy, so the callback cannot change the cached page.
            callback.onLoaded(true, pagesByIndex.getValue(pageIndex).toList(), totalCounts.findTotal(pageIndex))
            return
        }
        scope.launch (Dispatchers.IO) {
            val body = when(type) {
                Type.TAG -> repo.getWfByTagContinuation(categoryId, pageSize, pageIndex)
                // A null keyword is searched as an empty string.
                Type.SEARCH -> repo.searchWfCoroutine(keyword ?: "", pageSize, pageIndex)
                else -> repo.wfListCoroutine(type, pageSize, pageIndex)
            }
            if (body is ApiSuccessResponse) {
                pagesByIndex[pageIndex] = body.body.toMutableList()
                // A total is stored only when the response carries page.max.
                body.page?.max?.let { totalCounts.append(pageIndex, it) }
                // The callback receives the response list itself, not the cached mutable copy.
                callback.onLoaded(true, body.body, totalCounts.findTotal(pageIndex))
            } else {
                // Nothing is cached on failure, so a later call for this page fetches again.
                callback.onLoaded(false, null, null)
            }
        }
    }
}
