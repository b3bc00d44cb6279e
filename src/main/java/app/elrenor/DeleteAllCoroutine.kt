/*
 * Calls the repository's deleteAll on the IO dispatcher and suspends until it finishes.
 */
package app.elrenor

import app.repository.deleteAll
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LocalWatchFaceViewModel.deleteAll() {
    withContext(Dispatchers.IO) {
        repository.deleteAll()
    }
}
