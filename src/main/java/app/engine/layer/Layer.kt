package app.engine.layer

import android.graphics.Canvas

/**
 * One drawable element of a watch face, built from one entry of Watch.json's layers.
 */
abstract class Layer {
    abstract val id: String?
    abstract val enabled: Boolean
    val isEnabled: Boolean
        get() = enabled
    abstract val isDynamic: Boolean

    abstract fun isConfigDependent(): Boolean

    abstract suspend fun load()

    abstract fun updateDisplay(displayMode: Int)

    abstract fun updateTransform()

    abstract fun draw(canvas: Canvas)

    abstract fun onDestroy()

    abstract fun setAttribute(attr: String, value: String)

    abstract fun getAttribute(attr: String): String?

    abstract fun invalidate(displayMode: Int)
}
