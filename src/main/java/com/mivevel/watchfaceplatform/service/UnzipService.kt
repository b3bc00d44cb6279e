/*
 * Runs a foreground service that takes zip paths from start intents, queues them and unpacks each
 * into watch face storage, then records the face in a local repository with an auth value chosen
 * from a server purchase lookup. The companion enqueue builds the intent. onStartCommand adds the
 * task to taskQueue, skipping paths already in enqueuedPaths, and starts the imported loop() in a
 * coroutine only when working is false. work handles one task; for downloads it reports Verifying,
 * then Idle or Queued, to UI listeners of the package. onCreate creates the "unzip" channel that
 * work's notification posts to on Android O and later.
 */
package com.mivevel.watchfaceplatform.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.request.ListenerRegistry
import app.unzip.loop
import app.api.response.ApiEmptyResponse
import app.api.response.ApiErrorResponse
import app.api.response.ApiResult
import app.api.response.ApiSuccessResponse
import app.api.response.WatchfaceApi
import app.event.message.WatchfaceInstalledMsg
import app.ui.state.UiState
import app.watchface.model.LocalWatchFace
import app.prefs.CotLog
import app.prefs.WatchFaceStorage
import app.repository.LocalWatchFaceRepository
import com.mivevel.watchfaceplatform.bean.Watchface
import com.mivevel.watchfaceplatform.ui.main.MainAty
import com.mivevel.watchfaceplatform.wearos.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.koin.core.component.KoinComponent
import java.io.File
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.LinkedList
import java.util.Queue

class UnzipService : Service(), KoinComponent {

    /**
     * One queued unpack job; when fromDownload is true, pkgName must be non-null because work
     * dereferences it with !!.
     */
    data class UnzipTask(
        val zipFile: File,
        val pkgName: String?,
        val name: String?,
        val fromDownload: Boolean,
    )

    /**
     * Both dependencies are resolved from Koin when the service instance is constructed; api here
     * is the local watch face repository, not the server.
     */
    val api: LocalWatchFaceRepository = getKoin().get()
    val purchaseApi: WatchfaceApi = getKoin().get()

    /**
     * Unpacks one task's zip; on failure it deletes the zip and returns early, otherwise it builds
     * the preview list, asks the server about purchase state and writes or removes the local
     * record, deleting the zip at the end.
     */
    suspend fun work(task: UnzipTask) {
        /**
         * Falls back to the zip file name when the caller gave no display name.
         */
        val name = task.name ?: task.zipFile.name
        val notificationIntent = Intent(this, MainAty::class.java)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0)
        val notificationBuilder =
            NotificationCompat.Builder(this, "unzip")
                .setSmallIcon(R.drawable.ic_unzip)
                .setContentTitle(getString(R.string.notify_unzip_title))
                .setContentText(name)
                .setOngoing(true)
                .setShowWhen(false)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_LOW)
        val notification = notificationBuilder.build()
        /**
         * Every task uses notification id 2, so each new task replaces the text of the same
         * ongoing notification.
         */
        startForeground(2, notification)

        if (task.fromDownload) {
            // Listener dispatches are switched to the main dispatcher so UI listeners are called
            // on the main thread.
            withContext(Dispatchers.Main) {
                ListenerRegistry.dispatch(task.pkgName!!, UiState.Verifying)
            }
        }
        val info = WatchFaceStorage.INSTANCE.unzipPackage(application, task.zipFile)
        /**
         * A null result from unzipPackage means the package could not be unpacked.
         */
        if (info == null) {
            if (task.fromDownload) {
                CotLog.warn(
                    "UnzipService",
                    "Unzip error: pkgName: ${task.pkgName}; file: ${task.zipFile.absolutePath}"
                )
                // delete record & set new download state
                api.delete(task.pkgName!!)
                withContext(Dispatchers.Main) {
                    ListenerRegistry.dispatch(
                        task.pkgName,
                        UiState.Queued
                    )
                }
                task.zipFile.delete()
            } else {
                task.zipFile.delete()
            }
            return
        } else {
            CotLog.debug(
                "UnzipService",
                "Unzip success: pkgName: ${task.pkgName}; file: ${task.zipFile.absolutePath}"
            )
            if (task.fromDownload) {
                withContext(Dispatchers.Main) {
                    ListenerRegistry.dispatch(task.pkgName!!, UiState.Idle)
                    EventBus.getDefault().post(WatchfaceInstalledMsg(task.pkgName))
                }
            }
        }
        // insert database
        val list = if (0 == info.totalPreviewNum) {
            if (info.preview.isNullOrEmpty()) {
                ArrayList<String>()
            } else {
                ArrayList<String>(info.preview!!)
            }
        } else {
            // totalPreviewNum only sets the initial capacity; the list grows to whatever the image
            // lists hold.
            val arrayList = ArrayList<String>(info.totalPreviewNum)
            // previews for the current screen shape come first
            if (resources.configuration.isScreenRound) {
                info.imgRound?.let {
                    arrayList.addAll(it)
                }
                info.imgRoundDim?.let {
                    arrayList.addAll(it)
                }
                info.imgRect?.let {
                    arrayList.addAll(it)
                }
                info.imgRectDim?.let {
                    arrayList.addAll(it)
                }
            } else {
                info.imgRect?.let {
                    arrayList.addAll(it)
                }
                info.imgRectDim?.let {
                    arrayList.addAll(it)
                }
                info.imgRound?.let {
                    arrayList.addAll(it)
                }
                info.imgRoundDim?.let {
                    arrayList.addAll(it)
                }
            }
            arrayList
        }
        /**
         * Built with auth 0; each branch below stores a copy with the auth value it decides.
         */
        val watchFace = LocalWatchFace(
            info.package_name,
            info.name_en,
            info.name_zh,
            0,
            info.version,
            list,
        )
        /**
         * Any exception from the lookup becomes an error with code 0, which falls into the non-404
         * branch and stores auth 0.
         */
        val result: ApiResult<Watchface> = try {
            purchaseApi.getPurchasedWatchface(info.package_name, "purchased")
        } catch (e: Exception) {
            ApiErrorResponse(0, e.message ?: "unknown error")
        }
        /**
         * Auth mapping: free is 2, purchased is 1, paid but not purchased removes the record,
         * empty response is 0, HTTP 404 is 3, any other error is 0.
         */
        when (result) {
            is ApiSuccessResponse -> {
                val watchface = result.body
                if (watchface.price == 0) {
                    api.insert(watchFace.copy(auth = 2))
                } else if (watchface.purchased) { // purchased
                    api.insert(watchFace.copy(auth = 1))
                } else if (!watchface.purchased) { // not purchased
                    // Only the repository record is removed; the files unpacked above are left in
                    // place by this code.
                    api.delete(watchFace.pkgName)
                }
            }
            is ApiEmptyResponse -> {
                api.insert(watchFace.copy(auth = 0))
            }
            is ApiErrorResponse -> {
                if (result.errorCode == 404) {
                    api.insert(watchFace.copy(auth = 3))
                } else {
                    api.insert(watchFace.copy(auth = 0))
                }
            }
        }
        task.zipFile.delete()
    }

    override fun onCreate() {
        super.onCreate()
        // Notification channels exist only from Android O, so older versions skip channel
        // creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.notify_channel_unzip_name)
            val descriptionText = getString(R.string.notify_channel_unzip_desc)
            val importance = NotificationManager.IMPORTANCE_LOW
            val notificationChannel = NotificationChannel(
                "unzip", name, importance
            )
            notificationChannel.description = descriptionText

            val manager = getSystemService(NotificationManager::class.java)
            // Register the channel with the system.
            if (null != manager) {
                manager.createNotificationChannel(notificationChannel)
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Intents with another action, or with a missing or empty file path, are ignored but still
        // return START_REDELIVER_INTENT.
        if (intent?.action == "addUnzipTask") {
            val file = intent.getStringExtra("file")
            val pkgName = intent.getStringExtra("pkgName")
            val name = intent.getStringExtra("name")
            val fromDownload = intent.getBooleanExtra("fromDownload", false)
            if (!file.isNullOrEmpty()) {
                val task = UnzipTask(File(file), pkgName, name, fromDownload)
                // A path already in enqueuedPaths is not queued again, yet the check below can
                // still start the loop if it is idle.
                if (!enqueuedPaths.contains(task.zipFile.path)) {
                    // queue the task
                    taskQueue.add(task)
                    enqueuedPaths.add(task.zipFile.path)
                }
                // onStartCommand runs on the main thread and the coroutine uses Dispatchers.Main,
                // so working is only read and written there, leaving a single consumer running at
                // a time.
                if (!working) {
                    working = true
                    GlobalScope.launch(Dispatchers.Main) {
                        // work through the queued tasks one at a time
                        loop()
                        working = false
                        // Removes the ongoing notification after the loop returns; the service
                        // itself is not stopped here.
                        stopForeground(true)
                    }
                }
            }
        }
        // Asks the system to restart the service and redeliver the last intent if the process is
        // killed.
        return START_REDELIVER_INTENT
    }

    override fun onBind(intent: Intent?): IBinder? =
        null

    /**
     * Shared between onStartCommand and the loop; working is true while a loop coroutine is
     * running.
     */
    var working: Boolean = false
    val taskQueue: Queue<UnzipTask> = LinkedList()
    val enqueuedPaths: MutableSet<String> = LinkedHashSet()

    companion object {
        @JvmStatic
        fun enqueue(
            context: Context,
            zipFile: File,
            pkgName: String?,
            name: String?,
            fromDownload: Boolean,
        ) {
            // The action string and extra keys must match the ones onStartCommand reads.
            val intent = Intent(context, UnzipService::class.java)
            intent.putExtra("file", zipFile.absolutePath)
            intent.putExtra("pkgName", pkgName)
            intent.putExtra("name", name)
            intent.putExtra("fromDownload", fromDownload)
            intent.action = "addUnzipTask"
            context.startService(intent)
        }
    }
}
