/*
 * Lists purchase records from cotService as an ApiResult, turning any exception into an error
 * result.
 */
package app.repository

import app.api.response.ApiErrorResponse
import app.api.response.ApiResult

suspend fun OrderRepository.fetchPurchases(watchfaceOnly: Boolean): ApiResult<List<com.mivevel.watchfaceplatform.api.model.PurchaseRecordDto>> {
    return try {
        // When watchfaceOnly is true the first argument is "watchface", otherwise null; the second
        // argument is always null.
        ApiResult.fromResponse(cotService.getPurchasedWatchfaces(if (watchfaceOnly) "watchface" else null, null))
    } catch (e: Exception) {
        ApiErrorResponse(0, e.message ?: "unknown error")
    }
}
