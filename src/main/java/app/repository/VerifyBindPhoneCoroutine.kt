/*
 * Checks an SMS code for binding a phone by calling verifySms with "bind" as its first argument,
 * returning the current user as an ApiResult.
 */
package app.repository

import app.api.response.ApiErrorResponse
import app.api.response.ApiResult

suspend fun SmsRepository.verifyBindPhone(phone: String, code: String): ApiResult<com.mivevel.watchfaceplatform.api.model.CurrentUserDto> {
    return try {
        ApiResult.fromResponse(cotService.verifySms("bind", phone, code))
    } catch (e: Exception) {
        ApiErrorResponse(0, e.message ?: "unknown error")
    }
}
