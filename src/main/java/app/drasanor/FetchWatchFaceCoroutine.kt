package app.drasanor

import app.api.response.ApiErrorResponse
import app.api.response.ApiSuccessResponse
import app.resource.Resource
import app.resource.ResultState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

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

/**
 * The launch block DrasaNorFr starts the fetch with (a suspend block in its Java form): fetches the
 * face of packageName into the view model.
 */
class FetchWatchFaceCoroutine(
        private val viewModel: DrasaNorViewModel,
        private val packageName: String,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<in Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? {
        return suspend { viewModel.fetchWatchFace(packageName) }.startCoroutineUninterceptedOrReturn(continuation)
    }
}
