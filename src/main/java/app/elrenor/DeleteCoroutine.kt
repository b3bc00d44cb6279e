/*
 * Deletes the given watch face through the repository on the IO dispatcher, suspending until done.
 */
package app.elrenor

import app.watchface.model.LocalWatchFace
import app.repository.deleteWatchFace
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LocalWatchFaceViewModel.delete(watchFace: LocalWatchFace) {
    withContext(Dispatchers.IO) {
        repository.deleteWatchFace(watchFace)
    }
}
