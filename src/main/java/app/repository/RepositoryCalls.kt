package app.repository

import com.mivevel.watchfaceplatform.repository.WfListRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The forms the view models call the repository functions in

suspend fun fetchUuid(services: AppServices) = services.fetchUuid()

suspend fun fetchToken(services: AppServices, uuid: String) = services.fetchToken(uuid)

/**
 * Stores the token and uid encrypted (SaveTokenContinuation), off the main thread.
 */
@Suppress("UNCHECKED_CAST")
suspend fun saveToken(services: AppServices, token: String?, uid: Int) {
    withContext(Dispatchers.IO, SaveTokenContinuation(services, token, uid, null) as suspend CoroutineScope.() -> Unit)
}

suspend fun fetchPurchases(repository: CotSyncHelper, forceRefresh: Boolean) = repository.fetchPurchases(forceRefresh)

suspend fun DrasaNorRepository.delFavoriteCoroutine(watchfaceId: String) = delFavorite(watchfaceId)

// The list callers pass (page size, page index). getWfByTag, searchWf and fetchWfList hand their two
// page arguments on in the order they get them to the api's (page_size, page), so they get them in
// that order too (searchWf and fetchWfList call the first one pageIndex).
suspend fun WfListRepository.getWfByTagContinuation(tag: Int, pageSize: Int, pageIndex: Int) =
    getWfByTag(this, tag, pageSize, pageIndex)

suspend fun WfListRepository.searchWfCoroutine(query: String, pageSize: Int, pageIndex: Int) =
    searchWf(query, pageSize, pageIndex)

suspend fun WfListRepository.wfListCoroutine(type: WfListRepository.Type, pageSize: Int, pageIndex: Int) =
    fetchWfList(type, pageSize, pageIndex)
