/*
 * Fetches one purchase record by order id from cotService and returns it as an ApiResult.
 */
package app.repository

import app.api.response.ApiErrorResponse
import app.api.response.ApiResult

suspend fun OrderRepository.fetchPurchase(orderId: String): ApiResult<com.mivevel.watchfaceplatform.api.model.PurchaseRecordDto> {
    return try {
        // The second argument is always passed as null.
        ApiResult.fromResponse(cotService.getPurchase(orderId, null))
    } catch (e: Exception) {
        ApiErrorResponse(0, e.message ?: "unknown error")
    }
}
