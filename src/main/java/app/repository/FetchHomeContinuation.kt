/*
 * Fetches home items through the repository's service and returns a new ApiResult of the same
 * kind, dropping any paging information from successes.
 */
package app.repository

import app.api.response.ApiEmptyResponse
import app.api.response.ApiErrorResponse
import app.api.response.ApiResult
import app.api.response.ApiSuccessResponse

suspend fun fetchHome(homeRepository: CotRepository): ApiResult<Any> {
    // make network call
    val apiResult = try {
        ApiResult.fromResponse(homeRepository.cotService.getHomeItems())
    } catch (e: Exception) {
        // Any exception thrown by the call, such as a network failure, becomes an error with code
        // 0 and the exception's message.
        ApiErrorResponse(0, e.message ?: "unknown error")
    }
    return when (apiResult) {
        is ApiSuccessResponse ->  { ApiSuccessResponse(apiResult.code,
                apiResult.body, null) }
        is ApiErrorResponse -> { ApiErrorResponse(apiResult.code, apiResult.errorMessage) }
        is ApiEmptyResponse -> { ApiEmptyResponse(apiResult.code) }
        else -> ApiErrorResponse(0, "unknown error")
    }
}
