/*
 * Adds a watch face to favorites by sending an AddFavoriteReq through cotService and converting
 * the response with ApiResult.fromResponse.
 */
package app.repository

import app.api.response.ApiErrorResponse
import app.api.response.ApiResult
import com.mivevel.watchfaceplatform.api.model.AddFavoriteReq

suspend fun DrasaNorRepository.addFavorite(watchfaceId: String): ApiResult<com.mivevel.watchfaceplatform.api.model.FavoriteDto> {
    return try {
        ApiResult.fromResponse(cotService.addFavorite(AddFavoriteReq(watchfaceId)))
    } catch (e: Exception) {
        // Any thrown exception becomes an error result with code 0, using "unknown error" when the
        // exception has no message.
        ApiErrorResponse(0, e.message ?: "unknown error")
    }
}
