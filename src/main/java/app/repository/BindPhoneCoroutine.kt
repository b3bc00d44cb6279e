/*
 * Asks cotService to bind a phone number and wraps the raw response body in an ApiResult.
 */
package app.repository

import app.api.response.ApiErrorResponse
import app.api.response.ApiResult
import com.mivevel.watchfaceplatform.api.model.BindPhoneReq
import okhttp3.ResponseBody

suspend fun SmsRepository.bindPhone(phone: String): ApiResult<ResponseBody> {
    return try {
        ApiResult.fromResponse(cotService.bindPhone(BindPhoneReq(phone)))
    } catch (e: Exception) {
        // An exception is returned as an error result instead of being thrown to the caller.
        ApiErrorResponse(0, e.message ?: "unknown error")
    }
}
