/*
 * Turns a Retrofit Response into an ApiResult. A successful call with a null body or HTTP 204
 * becomes ApiEmptyResponse, and other successes become ApiSuccessResponse with optional paging.
 * Failures become ApiErrorResponse with the status code and a message.
 */
package app.api.response

import java.net.HttpURLConnection
import retrofit2.Response

/**
 * Common class used by API responses.
 */
abstract class ApiResult<T>() {
    // The Java subclasses call super(null), as their compiled form did.
    protected constructor(@Suppress("UNUSED_PARAMETER") marker: Nothing?) : this()

    companion object {
        fun <T> fromResponse(response: Response<T>): ApiResult<T> {
            return if (response.isSuccessful) {
                val body = response.body()
                if (body == null || response.code() == HttpURLConnection.HTTP_NO_CONTENT) {
                    ApiEmptyResponse(response.code())
                } else {

                    // Page is built only when both pagination headers are present: for example,
                    // page count "5" and current page "2" give Page(2, 5). A non-numeric header
                    // value makes toInt throw out of fromResponse.
                    var page: Page? = null
                    val pageCountStr = response.headers().get("X-Pagination-Page-Count")
                    if (pageCountStr != null) {
                        val pageCount = pageCountStr.toInt()
                        val currentPageStr = response.headers().get("X-Pagination-Current-Page")
                        if (currentPageStr != null) {
                            val currentPage = currentPageStr.toInt()
                            page = Page(currentPage, pageCount)
                        }
                    }

                    ApiSuccessResponse(
                            response.code(),
                            body,
                            page )
                }
            } else {
                // The error body is read once as a string here, and its text takes priority over
                // the HTTP reason phrase.
                val msg = response.errorBody()?.string()
                // A null or empty message falls back to response.message(), then to "unknown error".
                val errorMsg = if (msg.isNullOrEmpty()) {
                    response.message()
                } else {
                    msg
                }
                ApiErrorResponse(response.code(), errorMsg ?: "unknown error")
            }
        }
    }
}
