/*
 * Checks a watch face online and records the result as an auth code in the local repository.
 * AuthCoroutine wraps the check as a coroutine body that is invoked with a scope and a
 * continuation. The check runs only when a stored token decrypts, and then maps the server
 * response to a code.
 */
package app.watchface

import androidx.preference.PreferenceManager
import app.api.response.ApiErrorResponse
import app.api.response.ApiSuccessResponse
import app.common.util.AppUtils
import com.mivevel.watchfaceplatform.watchface.WatchFaceModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

private suspend fun WatchFaceModel.auth(watchfaceKey: String) {
    // 在线鉴权
    val preference = PreferenceManager.getDefaultSharedPreferences(appContext)
    // Without a decryptable token no request is made, and the stored auth stays as it is.
    if (preference
            .getString("token", null)
            ?.let { AppUtils.decrypt(appContext, it) } == null
    ) return

    when (val response = wfRepo.fetchWatchFace(watchfaceKey)) {
        is ApiSuccessResponse -> {
            // 在线，免费表盘或收费表盘。
            val watchface = response.body
            // Price is checked first, so a free watch face gets 2 even when it is also purchased.
            when {
                watchface.price == 0 ->
                    (localRepo.updateAuth(watchfaceKey, 2))
                watchface.purchased ->
                    (localRepo.updateAuth(watchfaceKey, 1))
                else ->
                    // 线上-未购买
                    (localRepo.updateAuth(watchfaceKey, 4))
            }
        }
        is ApiErrorResponse -> {
            when (response.code) {
                // Only 404 records 3; other error codes keep the old auth.
                404 -> localRepo.updateAuth(watchfaceKey, 3)
                // 其他错误码不处理
            }
        }
        else -> {}
    }
}

/**
 * The coroutine body WatchFaceModel launches for auth 0 and 4: checks the package online.
 */
class AuthCoroutine(private val model: WatchFaceModel, private val pkgName: String, completion: Continuation<Any?>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    private val body: suspend CoroutineScope.() -> Unit = { model.auth(pkgName) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        (body as Function2<CoroutineScope, Continuation<Unit>, Any?>).invoke(scope, completion)
}
