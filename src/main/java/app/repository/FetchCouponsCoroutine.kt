/*
 * Requests a coupon page from cotService.
 */
package app.repository

import app.api.response.ApiErrorResponse
import app.api.response.ApiResult

suspend fun CotSyncHelper.fetchCoupons(productId: String?): ApiResult<CouponPageList> = try {
    // A productId such as "p1" sends status "available"; null sends both arguments as null.
    val status = if (productId != null) "available" else null
    ApiResult.fromResponse(cotService.getCoupons(status, productId))
} catch (e: Exception) {
    ApiErrorResponse(0, e.message ?: "unknown error")
}
