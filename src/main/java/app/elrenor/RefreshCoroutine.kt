/*
 * Runs refreshWatchFace on the IO dispatcher and posts its result to installing.
 */
package app.elrenor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LocalWatchFaceViewModel.refreshLocalWatchFace() {
    installing.postValue(withContext(Dispatchers.IO) { repository.refreshWatchFace() })
}
