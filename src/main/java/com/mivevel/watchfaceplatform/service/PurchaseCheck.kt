package com.mivevel.watchfaceplatform.service

import app.api.response.ApiEmptyResponse
import app.api.response.ApiErrorResponse
import app.api.response.ApiResult
import app.api.response.ApiSuccessResponse
import app.api.response.WatchfaceApi
import com.mivevel.watchfaceplatform.bean.Purchase
import com.mivevel.watchfaceplatform.bean.Watchface

/**
 * The purchase check after an install, read as the face it names (its price and purchased flag):
 * a purchase without its face counts as an empty answer; empty and error answers pass unchanged.
 */
@Suppress("UNCHECKED_CAST")
suspend fun WatchfaceApi.getPurchasedWatchface(packageName: String, expand: String): ApiResult<Watchface> {
    val result = ApiResult.fromResponse(getPurchase(packageName, expand))
    if (result is ApiSuccessResponse<*>) {
        val watchface = (result.body as Purchase).watchface ?: return ApiEmptyResponse(result.code)
        return ApiSuccessResponse(result.code, watchface, result.page)
    }
    return result as ApiResult<Watchface>
}

/** The HTTP status of an error answer (0 for a failure before any answer). */
val ApiErrorResponse<*>.errorCode: Int
    get() = code
