/*
 * Loads the tag list from cotService as an ApiResult; an exception becomes an ApiErrorResponse
 * carrying its message or "unknown error".
 */
package app.repository

import app.api.response.ApiErrorResponse
import app.api.response.ApiResult

suspend fun TagRepository.getTags(): ApiResult<List<com.mivevel.watchfaceplatform.api.model.TagDto>> {
    return try {
        ApiResult.fromResponse(cotService.getTags())
    } catch (e: Exception) {
        ApiErrorResponse(0, e.message ?: "unknown error")
    }
}
