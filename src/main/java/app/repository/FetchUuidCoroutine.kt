/*
 * Requests a QrLogin from cotService; a thrown exception yields a code-0 error result.
 */
package app.repository

import app.api.response.ApiErrorResponse
import app.api.response.ApiResult

suspend fun AppServices.fetchUuid(): ApiResult<QrLogin> = try {
    ApiResult.fromResponse(cotService.requestQrLogin())
} catch (e: Exception) {
    ApiErrorResponse(0, e.message ?: "unknown error")
}
