/*
 * Asks the watch-face API, taken from the global Koin container, for an OSS signature for a
 * package, then acts on the outcome. An empty or error response, including any exception thrown
 * while fetching, sends UiState.Queued for that package to ListenerRegistry on the main thread. A
 * success starts DownloadService with an "addWatchFaceTask" intent carrying the package, the URL
 * from the response and the display name. It then builds a download task for the same URL and
 * records it in ListenerRegistry.downloadTasks on the main thread. launchInstallTask runs all of
 * this on the IO dispatcher.
 */
package app.request

import android.content.Context
import android.content.Intent
import app.api.response.ApiEmptyResponse
import app.api.response.ApiErrorResponse
import app.api.response.ApiResult
import app.api.response.ApiSuccessResponse
import app.api.response.WatchfaceApi
import org.koin.core.context.GlobalContext
import app.ui.state.UiState
import com.mivevel.watchfaceplatform.api.model.OssSignatureResp
import com.mivevel.watchfaceplatform.service.DownloadService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun installTask(pkgName: String,context:Context,name:String) {
    val response = try {
        val koin = GlobalContext.get()
        val watchFaceApi = koin.get<WatchfaceApi>()
        val result =  ApiResult.fromResponse(watchFaceApi.getOssSignature(pkgName))
        result
    } catch (err: Exception) {
        // A thrown exception becomes an error response with code 0, so the when below treats it
        // like any API error; a null message becomes "unknown error".
        ApiErrorResponse<OssSignatureResp>(0, err.message ?: "unknown error")
    }
    when (response) {
        is ApiEmptyResponse -> {
            // Listener dispatch is switched to the main thread because this function runs on the
            // IO dispatcher when started from launchInstallTask.
            withContext(Dispatchers.Main) {
                ListenerRegistry.dispatch(pkgName, UiState.Queued)
            }
        }
        is ApiErrorResponse -> {
            withContext(Dispatchers.Main) {
                ListenerRegistry.dispatch(pkgName, UiState.Queued)
            }
        }
        is ApiSuccessResponse -> {
            val intent = Intent(context, DownloadService::class.java)
            intent.putExtra("pkgName", pkgName)
            intent.putExtra("url", response.body.url)
            intent.putExtra("name", name)
            intent.action = "addWatchFaceTask"
            context.startService(intent)
            val task = DownloadService.createTask(
                context,
                response.body.url,
                pkgName
            )
            withContext(Dispatchers.Main) {
                ListenerRegistry.downloadTasks.put(
                    pkgName,
                    task
                )
            }

        }
    }
}

/**
 * Runs installTask off the main thread, for callers that are not coroutines (the download button).
 */
fun launchInstallTask(context: Context, pkgName: String, name: String) {
    // GlobalScope ties the job to no lifecycle, so the request keeps running after the calling
    // screen goes away.
    GlobalScope.launch(Dispatchers.IO) {
        installTask(pkgName, context, name)
    }
}
