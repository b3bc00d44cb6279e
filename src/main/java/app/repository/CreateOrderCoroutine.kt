/*
 * Creates an order through cotService for a product, coupon id optional, returning an ApiResult.
 */
package app.repository

import app.api.response.ApiErrorResponse
import app.api.response.ApiResult
import com.mivevel.watchfaceplatform.api.model.CreateOrderReq
import com.mivevel.watchfaceplatform.api.model.CreateOrderResp

suspend fun CotSyncHelper.createOrder(productId: String, couponId: Int?): ApiResult<CreateOrderResp> = try {
    ApiResult.fromResponse(
        cotService.createOrder(
            CreateOrderReq(productId, couponId)
        )
    )
} catch (e: Exception) {
    // Any thrown exception becomes an error result with code 0.
    ApiErrorResponse(0, e.message ?: "unknown error")
}
