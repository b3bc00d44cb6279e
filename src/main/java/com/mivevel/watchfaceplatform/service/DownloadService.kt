/*
 * Runs downloads of watch-face packages as a started service. An "addWatchFaceTask" intent carries
 * a package name, URL and display name, and each becomes an okdownload task that is tagged and
 * placed on a serial queue, so downloads run one after another. A StatusListener turns the queue's
 * callbacks into UiState updates through ListenerRegistry, keyed by package name. A completed file
 * is handed to UnzipService. onCreate registers a low-importance "download" notification channel
 * on API 26 and later.
 */
package com.mivevel.watchfaceplatform.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.os.IBinder
import org.koin.core.context.GlobalContext
import app.prefs.WatchFacePaths
import com.mivevel.watchfaceplatform.wearos.R
import com.liulishuo.okdownload.DownloadSerialQueue
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist
import app.request.ListenerRegistry
import app.request.installTask
import app.ui.state.UiState
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import java.io.File

/**
 * 文件描述 -> 表盘資源下载服务
 */
class DownloadService : Service(), KoinComponent {

    /**
     * Kept in task.tag because listener callbacks receive only the DownloadTask. Every callback
     * casts the tag to TaskTag, so a task must carry one before it is enqueued.
     */
    data class TaskTag(val pkgName: String, val name: String)

    companion object {

        /** Downloads a face again (the update worker): asks for its signature, then queues it. */
        suspend fun start(context: Context, pkgName: String, name: String) =
            installTask(pkgName, context, name)

        // 创建下载任务
        fun createTask(context: Context, url: String, pkgName: String): DownloadTask {

            // Uses the app-specific external files directory when storage is mounted.
            // getExternalFilesDir can still return null, so that case falls back to internal
            // filesDir. The built task writes pkgName + ".cot" there, reports progress at most
            // every 500 ms and downloads again even if the file already completed.
            val path = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                var file =
                    context.getExternalFilesDir(WatchFacePaths.PACKAGE_DIR) // 获取SDCard/Android/data/你的应用的包名/files/目录
                if (file == null) {
                    file = File(context.filesDir, WatchFacePaths.PACKAGE_DIR)
                }
                file
            } else {//如果SDCard未安装,就保存到内部存储
                File(context.filesDir, WatchFacePaths.PACKAGE_DIR)
            }.path

            // 文件名为 包名 + ".cot"
            return DownloadTask.Builder(url, path, pkgName + ".cot")
                .setMinIntervalMillisCallbackProcess(500)
                .setPassIfAlreadyCompleted(false)
                .build()
        }
    }

    /**
     * Resolves KoinComponent lookups against the application-wide Koin container.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    /**
     * Only started, never bound, so no binder is returned.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {

        super.onCreate()

        // NotificationChannel exists only from API 26, so older devices skip channel creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.notify_channel_download_name)
            val description = getString(R.string.notify_channel_download_desc)
            val channel =
                NotificationChannel("download", name, NotificationManager.IMPORTANCE_LOW)
            channel.description = description
            // Register the channel with the system
            val notificationManager =
                getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(channel)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            // 添加一个 任务
            "addWatchFaceTask" -> {
                // A missing extra makes requireNotNull throw IllegalArgumentException before any
                // task is created.
                val pkgName = requireNotNull(intent.getStringExtra("pkgName"))
                val url = requireNotNull(intent.getStringExtra("url"))
                val name = requireNotNull(intent.getStringExtra("name"))

                val task = createTask(applicationContext, url, pkgName)
                // Set before enqueue so the first callback already finds its tag.
                task.tag = TaskTag(pkgName, name)
                //触发下载
                downloader.enqueue(task)
            }
        }
        // If the process is killed, the system restarts the service and redelivers the last
        // intent, which enqueues the download again.
        return START_REDELIVER_INTENT // 保证 被系统杀死后也能重启
    }

    // 下载任务 监听器
    private inner class StatusListener : com.liulishuo.okdownload.core.listener.DownloadListener1() {

        override fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model) {
            val tag = task.tag as TaskTag
            ListenerRegistry.dispatch(tag.pkgName, UiState.Completed)
        }

        override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
        }

        override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {
        }

        override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
            val tag = task.tag as TaskTag
            // An unknown length (0 or less) shows no progress.
            val progress = if (totalLength > 0) currentOffset.toFloat() / totalLength else 0f
            ListenerRegistry.dispatch(tag.pkgName, UiState.Downloading(progress))
        }

        /**
         * A finished download waits for UnzipService, which installs it; any other end (error,
         * cancel, the same task already running) offers a retry.
         */
        override fun taskEnd(
            task: DownloadTask,
            cause: EndCause,
            realCause: Exception?,
            model: Listener1Assist.Listener1Model
        ) {
            val tag = task.tag as TaskTag
            val file = task.file
            // A COMPLETED end whose task has no file takes the else branch and reports Queued.
            if (cause == EndCause.COMPLETED && file != null) {
                ListenerRegistry.dispatch(tag.pkgName, UiState.Pending)
                UnzipService.enqueue(applicationContext, file, tag.pkgName, tag.name, true)
            } else {
                ListenerRegistry.dispatch(tag.pkgName, UiState.Queued)
            }
        }
    }
    // 创建下载器
    private val downloader = DownloadSerialQueue(StatusListener())

}
