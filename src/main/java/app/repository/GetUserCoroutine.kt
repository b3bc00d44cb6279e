/*
 * Looks up a user's public profile by numeric id through cotService, returning an ApiResult, or an
 * error result when an exception is thrown.
 */
package app.repository

import app.api.response.ApiErrorResponse
import app.api.response.ApiResult

suspend fun UserRepository.getUser(userId: Int): ApiResult<com.mivevel.watchfaceplatform.api.model.UserPublicDto> {
    return try {
        ApiResult.fromResponse(cotService.getUser(userId))
    } catch (e: Exception) {
        ApiErrorResponse(0, e.message ?: "unknown error")
    }
}
