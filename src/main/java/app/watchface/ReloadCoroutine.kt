package app.watchface

import app.watchface.WatchFaceService.Engine
import com.mivevel.watchfaceplatform.wearos.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

private suspend fun Engine.reload(watchfaceName: String) {
    // Suspends until the job finishes. False means unzipping failed, so nothing is loaded.
    if (reloadJob!!.await()) {
        loadWatchFace(watchfaceName)
    } else {
        // 表盘解压失败
        showToast(R.string.watchface_unzip_err)
    }
}

/**
 * The coroutine body the engine launches after a reload request: waits for the unzip job, then
 * loads the package or shows the unzip error.
 */
class ReloadCoroutine(private val engine: Engine, private val pkgName: String, completion: Continuation<Any?>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    private val body: suspend CoroutineScope.() -> Unit = { engine.reload(pkgName) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        (body as Function2<CoroutineScope, Continuation<Unit>, Any?>).invoke(scope, completion)
}
