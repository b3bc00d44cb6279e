/*
 * Fetches a page of watch faces from the cotService endpoint chosen by the list type, returning
 * the reply or any thrown exception as an ApiResult.
 */
package app.repository

import app.api.response.ApiErrorResponse
import app.api.response.ApiResult
import com.mivevel.watchfaceplatform.repository.WfListRepository

suspend fun WfListRepository.fetchWfList(
    type: WfListRepository.Type,
    pageIndex: Int,
    pageSize: Int
): ApiResult<WatchFacePageList> = try {
    val call = when(type) {
        WfListRepository.Type.ALL -> cotService.getWatchfaces("purchased", pageIndex, pageSize)
        // RANDOM passes pageIndex before "purchased" and takes no pageSize.
        WfListRepository.Type.RANDOM -> cotService.getRandomWatchfaces(pageIndex, "purchased")
        WfListRepository.Type.FREE -> cotService.getFreeWatchfaces("purchased", pageIndex, pageSize)
        // Thrown inside the try, so TAG and SEARCH come back as code-0 error results carrying
        // these messages.
        WfListRepository.Type.TAG -> throw RuntimeException("Use getWfByTag() instead.")
        WfListRepository.Type.PURCHASED -> cotService.getPurchasedWatchfaceList("purchased", pageIndex, pageSize)
        WfListRepository.Type.FAVORITE -> cotService.getFavoriteWatchfaces("purchased", pageIndex, pageSize)
        WfListRepository.Type.SEARCH -> throw RuntimeException("Use search() instead.")
    }
    ApiResult.fromResponse(call)
} catch (e: Exception) {
    ApiErrorResponse(0, e.message ?: "unknown error")
}
