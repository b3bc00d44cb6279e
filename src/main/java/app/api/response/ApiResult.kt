package app.api.response

import p.a0

/**
 * Common class used by API responses.
 */
sealed class ApiResult<T> {
    companion object {
        fun <T> fromResponse(response: a0<T>): ApiResult<T> {
            return if (response.a()) {
                val body = response.b
                // A null body or a code of 204 gives ApiEmptyResponse, never a success without a
                // body.
                if (body == null || response.a.g == 204) {
                    ApiEmptyResponse(response.a.g)
                } else {

                    // Page is set only when both pagination headers are present; a non-numeric
                    // value makes toInt throw out of fromResponse.
                    var page: Page? = null
                    val pageCountStr = response.a.j.c("X-Pagination-Page-Count")
                    if (pageCountStr != null) {
                        val pageCount = pageCountStr.toInt()
                        val currentPageStr = response.a.j.c("X-Pagination-Current-Page")
                        if (currentPageStr != null) {
                            val currentPage = currentPageStr.toInt()
                            page = Page(currentPage, pageCount)
                        }
                    }

                    ApiSuccessResponse(
                            code = response.a.g,
                            body = body,
                            page = page )
                }
            } else {
                val msg = response.c?.q()
                // A null or empty message falls back to response.a.h, then to "unknown error".
                val errorMsg = if (msg.isNullOrEmpty()) {
                    response.a.h
                } else {
                    msg
                }
                ApiErrorResponse(response.a.g, errorMsg ?: "unknown error")
            }
        }
    }
}
