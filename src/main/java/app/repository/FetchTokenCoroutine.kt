/*
 * Exchanges an auth code for a Token via getQrLoginToken, turning thrown exceptions into code-0
 * errors.
 */
package app.repository

import app.api.response.ApiErrorResponse
import app.api.response.ApiResult

suspend fun AppServices.fetchToken(authCode: String): ApiResult<Token> = try {
    ApiResult.fromResponse(cotService.getQrLoginToken(authCode))
} catch (e: Exception) {
    ApiErrorResponse(0, e.message ?: "unknown error")
}
