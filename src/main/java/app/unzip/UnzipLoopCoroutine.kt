/*
 * Drains the unzip service's task queue one task at a time until it is empty, then stops the
 * service.
 */
package app.unzip

import app.event.message.EmptyMsg
import com.mivevel.watchfaceplatform.service.UnzipService
import org.greenrobot.eventbus.EventBus

internal suspend fun UnzipService.loop() {
    while (true) {
        val task = taskQueue.poll()
        if (task != null) {
            try {
                work(task)
            } catch (e: Exception) {
                // A failing task is logged and the loop moves on to the next one.
                e.printStackTrace()
            } finally {
                // 移除已入队路径，即使任务执行失败也要移除
                enqueuedPaths.remove(task.zipFile.getPath())
            }
        } else {
            // 队列空，通知订阅者，服务结束
            EventBus.getDefault().post(EmptyMsg())
            stopSelf()
            break
        }
    }
}
