/*
 * Fetches one order by id from cotService.
 */
package app.repository

import app.api.response.ApiErrorResponse
import app.api.response.ApiResult

suspend fun CotSyncHelper.fetchOrder(orderId: String, forceUpdate: Boolean): ApiResult<Order> = try {
    // forceUpdate is passed to getOrder as 1 for true, 0 for false.
    val d = if (forceUpdate) 1 else 0
    ApiResult.fromResponse(cotService.getOrder(orderId, d))
} catch (e: Exception) {
    ApiErrorResponse(0, e.message ?: "unknown error")
}
