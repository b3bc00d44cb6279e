package app.elrenor

import app.repository.LocalWatchFaceRepository
import app.repository.RefreshWatchFaceContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Queues every .cot file in the package folder for installing (RefreshWatchFaceContinuation);
 * true when at least one was found.
 */
@Suppress("UNCHECKED_CAST")
suspend fun LocalWatchFaceRepository.refreshWatchFace(): Boolean =
    withContext(
        Dispatchers.IO,
        RefreshWatchFaceContinuation(this, null) as suspend CoroutineScope.() -> Boolean
    )
