/*
 * Runs the unzip service's queue loop on the IO dispatcher, off the main thread.
 */
package app.unzip

import com.mivevel.watchfaceplatform.service.UnzipService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun UnzipService.processQueue() =
    withContext(Dispatchers.IO) {
        loop()
    }
