package app.download.notify

import app.download.DownloadTask
import app.download.TaskListener
import app.download.cause.DownloadErrorCause
import app.download.cause.ResumeCause
import app.download.connect.ConnectionInfo
import app.download.notify.model.ModelStore
import app.download.notify.model.TaskModelHolder
import app.download.notify.model.TaskModelHolder.ModelCallback
import app.download.notify.model.TaskModelHolder.TaskModel
import java.util.Objects

/**
 * 通知进度管理
 */
abstract class DownloadNotifyListener : TaskListener, ModelCallback {

    /**
     * The callback is set to this instance in init, so the model events below reach the subclass's
     * ModelCallback methods.
     */
    val modelHolder = TaskModelHolder()

    init {
        modelHolder.callback = this
    }

    final override fun onTaskStart(task: DownloadTask) {
        val model = modelHolder.store.getOrCreate(task, null)
        modelHolder.callback?.onTaskStart(task, model)
    }

    final override fun onTaskEnd(task: DownloadTask, cause: DownloadErrorCause, realCause: Exception?) {
        val store = modelHolder.store
        val info = task.info
        val id = task.id
        // take the task's model out of the store, or build a new one when none was kept
        var model: ModelStore.Model? = synchronized(store) {
            val single = store.singleTaskModel
            if (single != null && single.id == id) {
                store.singleTaskModel = null
                single
            } else {
                val found = store.modelList.get(id)
                store.modelList.remove(id)
                found
            }
        }
        if (model == null) {
            // Throws NullPointerException when the store has no creator.
            Objects.requireNonNull(store.creator as TaskModelHolder?)
            // Fallback so onTaskEnd always gets a model, carrying the task's info when it has any.
            val created = TaskModel(id)
            model = created
            if (info != null) {
                created.setInfo(info)
            }
        }
        val taskModel = model as TaskModel
        modelHolder.callback?.onTaskEnd(task, cause, realCause, taskModel)
    }

    override fun onPending(task: DownloadTask, info: ConnectionInfo) {
        // Events for a task with no model found are ignored, here and in the handlers below.
        modelHolder.store.find(task, info)?.apply {
            setInfo(info)
            started = true
            connecting = true
            downloading = true
        }
    }

    override fun onBeforeConnect(task: DownloadTask, requestFields: MutableMap<String, MutableList<String>>) {

    }

    override fun onResponseHeaders(task: DownloadTask, blockIndex: Int,
                                   headerFields: MutableMap<String, MutableList<String>>) {

    }

    override fun onBlockConnected(task: DownloadTask, blockIndex: Int,
                                  headerFields: MutableMap<String, MutableList<String>>) {

    }

    override fun onConnected(task: DownloadTask, blockIndex: Int, responseCode: Int,
                             headerFields: MutableMap<String, MutableList<String>>) {
        modelHolder.store.find(task, task.info)?.apply {
            // Cleared only after onPending has set both flags; after onRetry connecting is false,
            // so downloading stays set.
            if (connecting && downloading) {
                downloading = false
            }
            modelHolder.callback?.apply {
                onConnected(task, totalLength, downloaded.get())
            }
        }
    }

    override fun onRetry(task: DownloadTask, info: ConnectionInfo, cause: ResumeCause) {
        modelHolder.store.find(task, info)?.apply {
            setInfo(info)
            // The first onRetry on an unstarted model only marks it started; later ones also
            // report to the callback.
            if (started) {
                modelHolder.callback?.apply {
                    onRetry(task, cause)
                }
            }
            started = true
            connecting = false
            downloading = true
        }
    }

    override fun onProgress(task: DownloadTask, blockIndex: Int, increaseBytes: Long) {
        modelHolder.store.find(task, task.info)?.apply {
            // The atomic add keeps one running total across blocks; 1000 bytes then +500 reports
            // 1500.
            downloaded.addAndGet(increaseBytes)
            modelHolder.callback?.apply {
                onProgress(task, totalLength, downloaded.get())
            }
        }
    }

    override fun onBlockProgress(task: DownloadTask, blockIndex: Int, increaseBytes: Long) {

    }

    override fun onBlockComplete(task: DownloadTask, blockIndex: Int, increaseBytes: Long) {

    }
}
