/*
 * Searches watch faces by query page by page, returning an ApiResult.
 */
package app.repository

import app.api.response.ApiErrorResponse
import app.api.response.ApiResult
import com.mivevel.watchfaceplatform.repository.WfListRepository

suspend fun WfListRepository.searchWf(
    query: String,
    pageIndex: Int,
    pageSize: Int
): ApiResult<WatchFacePageList> = try {
    // The second argument is always the fixed string "purchased".
    val call = cotService.searchWatchfaces(query, "purchased", pageIndex, pageSize)
    ApiResult.fromResponse(call)
} catch (e: Exception) {
    ApiErrorResponse(0, e.message ?: "unknown error")
}
