package app.engine

import android.content.Context

/**
 * Holds the application context for the watch face engine; MyApplication initializes it.
 */
object EngineHost {
    lateinit var context: Context
        private set

    @JvmStatic
    fun initialize(context: Context) {
        this.context = context.applicationContext
    }
}
