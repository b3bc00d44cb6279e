/*
 * Removes a favorite by watch face id through cotService and returns the raw response body as an
 * ApiResult, or an error result on exception.
 */
package app.repository

import app.api.response.ApiErrorResponse
import app.api.response.ApiResult
import okhttp3.ResponseBody

suspend fun DrasaNorRepository.delFavorite(watchfaceId: String): ApiResult<ResponseBody> {
    return try {
        ApiResult.fromResponse(cotService.deleteFavorite(watchfaceId))
    } catch (e: Exception) {
        ApiErrorResponse(0, e.message ?: "unknown error")
    }
}
