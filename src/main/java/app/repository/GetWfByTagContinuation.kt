/*
 * Requests one page of watch faces for a tag, asking for the purchased field, and maps any thrown
 * exception to an ApiErrorResponse with code 0.
 */
package app.repository

import app.api.response.ApiErrorResponse
import app.api.response.ApiResult
import com.mivevel.watchfaceplatform.repository.WfListRepository

suspend fun getWfByTag (repository: WfListRepository, tag: Int, offset: Int, limit:Int) =
    try {
        val response = repository.cotService.getWatchfacesByTag(tag, "purchased", offset, limit)
        ApiResult.fromResponse(response)
    } catch (e: Exception) {
        ApiErrorResponse(0, e.message ?: "unknown error")
    }
