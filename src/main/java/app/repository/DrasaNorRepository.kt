package app.repository

import app.api.response.ApiErrorResponse
import app.api.response.ApiResult
import app.api.response.WatchfaceApi
import com.mivevel.watchfaceplatform.bean.Watchface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Repository that fetches the details of a single watch face.
 */

class DrasaNorRepository(val cotService: WatchfaceApi) {

    suspend fun fetchWatchFace(key: String): ApiResult<Watchface> {
        // Both the request and the result mapping run inside withContext(Dispatchers.IO).
        return withContext(Dispatchers.IO) {
            // Failures are returned as ApiErrorResponse with code 0 instead of being thrown.
            val response = try {
                val apiResult = ApiResult.fromResponse(cotService.getWatchface(key, "purchased,favorite_count,favorite"))
                apiResult
            } catch (e: Exception) {
                ApiErrorResponse(
                    0, e.message
                        ?: "unknown error"
                )
            }
            response
        }
    }
}
