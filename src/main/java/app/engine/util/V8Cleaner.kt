package app.engine.util

import android.os.Handler
import android.os.Looper
import com.eclipsesource.v8.V8

/**
 * Runs a block on a V8 runtime as soon as no other thread holds its lock; until then it retries
 * on the main thread.
 */
object V8Cleaner {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun runWhenUnlocked(v8: V8, block: (V8) -> Unit) {
        if (v8.isReleased) return
        val held = v8.locker.hasLock()
        if (!held) {
            try {
                v8.locker.acquire()
            } catch (e: Error) {
                handler.postDelayed({ runWhenUnlocked(v8, block) }, 50)
                return
            }
        }
        try {
            block(v8)
        } finally {
            if (!held && !v8.isReleased && v8.locker.hasLock()) v8.locker.release()
        }
    }
}
