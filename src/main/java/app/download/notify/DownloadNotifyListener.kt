package app.download.notify

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.DownloadListener
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.listener.assist.ListenerModelHandler
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist.Listener1Callback
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist.Listener1Model
import java.util.Objects

/**
 * 通知进度管理
 */
abstract class DownloadNotifyListener : DownloadListener, Listener1Callback {

    /**
     * The callback is set to this instance in init, so the model events below reach the subclass's
     * ModelCallback methods.
     */
    val modelHolder = Listener1Assist()

    init {
        modelHolder.setCallback(this)
    }

    final override fun taskStart(task: DownloadTask) {
        // The build had Listener1Assist's bodies inlined in these methods (commented out below).
        modelHolder.taskStart(task)
        /*
        val model = modelHolder.store.getOrCreate(task, null)
        modelHolder.callback?.onTaskStart(task, model)
        */
    }

    final override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {
        modelHolder.taskEnd(task, cause, realCause)
        /*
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
        */
    }

    override fun downloadFromBreakpoint(task: DownloadTask, info: BreakpointInfo) {
        modelHolder.downloadFromBreakpoint(task, info)
        /*
        // Events for a task with no model found are ignored, here and in the handlers below.
        modelHolder.store.find(task, info)?.apply {
            setInfo(info)
            started = true
            connecting = true
            downloading = true
        }
        */
    }

    override fun connectTrialStart(task: DownloadTask, requestFields: MutableMap<String, MutableList<String>>) {

    }

    override fun connectTrialEnd(task: DownloadTask, blockIndex: Int,
                                   headerFields: MutableMap<String, MutableList<String>>) {

    }

    override fun connectStart(task: DownloadTask, blockIndex: Int,
                                  headerFields: MutableMap<String, MutableList<String>>) {

    }

    override fun connectEnd(task: DownloadTask, blockIndex: Int, responseCode: Int,
                             headerFields: MutableMap<String, MutableList<String>>) {
        modelHolder.connectEnd(task)
        /*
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
        */
    }

    override fun downloadFromBeginning(task: DownloadTask, info: BreakpointInfo, cause: ResumeFailedCause) {
        modelHolder.downloadFromBeginning(task, info, cause)
        /*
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
        */
    }

    override fun fetchProgress(task: DownloadTask, blockIndex: Int, increaseBytes: Long) {
        modelHolder.fetchProgress(task, increaseBytes)
        /*
        modelHolder.store.find(task, task.info)?.apply {
            // The atomic add keeps one running total across blocks; 1000 bytes then +500 reports
            // 1500.
            downloaded.addAndGet(increaseBytes)
            modelHolder.callback?.apply {
                onProgress(task, totalLength, downloaded.get())
            }
        }
        */
    }

    override fun fetchStart(task: DownloadTask, blockIndex: Int, increaseBytes: Long) {

    }

    override fun fetchEnd(task: DownloadTask, blockIndex: Int, increaseBytes: Long) {

    }
}
