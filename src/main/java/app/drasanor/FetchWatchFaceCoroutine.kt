package app.drasanor

import app.api.response.ApiErrorResponse
import app.api.response.ApiSuccessResponse
import app.resource.Resource
import app.resource.ResultState

/**fetch watch face*/
internal suspend fun DrasaNorViewModel.fetchWatchFace(packageName: String) {
    val response = repository.fetchWatchFace(packageName)
    // Any other response type leaves watchfaceMutable unchanged.
    if (response is ApiSuccessResponse) {
        watchfaceMutable.value = Resource(ResultState.SUCCESS, response.body)
    } else if (response is ApiErrorResponse) {
        // The body is null on error; only the message is kept.
        watchfaceMutable.value = Resource(ResultState.ERROR, null, response.errorMessage)
    }
}
