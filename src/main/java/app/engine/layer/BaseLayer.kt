package app.engine.layer

import android.graphics.Canvas
import app.clock.tags.WfEngine
import app.common.model.DisplaySettings

/**
 * Common attributes of a layer: id, position (x, y, with y pointing up), rotation and opacity
 * (0..100). Values may hold tags or "js:" scripts, which the engine's tag parser resolves.
 */
abstract class BaseLayer(val engine: WfEngine, layer: Map<String, String>) : Layer() {
    val attributes: MutableMap<String, String> = HashMap(layer)

    private var layerEnabled = true
    override val enabled: Boolean
        get() = layerEnabled

    fun setEnabled(enabled: Boolean) {
        layerEnabled = enabled
    }

    override val id: String?
        get() = attributes["id"]

    /** A layer is dynamic when one of its values holds a tag or a script. */
    override val isDynamic: Boolean
        get() = attributes.values.any { it.contains('{') || it.startsWith("js:") }

    override fun isConfigDependent(): Boolean = isDynamic

    var x = 0f
    var y = 0f
    val posX: Float
        get() = x
    val posY: Float
        get() = y
    var rotation = 0f
    var opacity = 100f

    val ambient: Boolean
        get() = LayerState.isAmbient.value == true

    /** Fires false when the layer is invalidated. */
    val invalidate = LayerWatch<Boolean>(null)
    val battery = LayerWatch(DisplaySettings.instance.ratio)

    abstract fun drawContent(canvas: Canvas)

    open suspend fun refresh() {}

    open suspend fun asyncLoad() {
        refresh()
        updateTransform()
    }

    override suspend fun load() = asyncLoad()

    open fun onAttributeChanged(attr: String) {
        when (attr) {
            "x", "y", "rotation", "opacity" -> updateTransform()
        }
    }

    override fun updateDisplay(displayMode: Int) {}

    override fun updateTransform() {
        x = engine.jsBridge.resolve(attributes["x"])?.toFloatOrNull() ?: 0f
        y = engine.jsBridge.resolve(attributes["y"])?.toFloatOrNull() ?: 0f
        rotation = engine.jsBridge.resolve(attributes["rotation"])?.toFloatOrNull() ?: 0f
        opacity = engine.jsBridge.resolve(attributes["opacity"])?.toFloatOrNull() ?: 100f
    }

    override fun draw(canvas: Canvas) {
        if (enabled) drawContent(canvas)
    }

    override fun onDestroy() {
        invalidate.clear()
    }

    override fun setAttribute(attr: String, value: String) {
        attributes[attr] = value
        onAttributeChanged(attr)
    }

    override fun getAttribute(attr: String): String? = attributes[attr]

    override fun invalidate(displayMode: Int) {
        updateDisplay(displayMode)
        updateTransform()
        invalidate.post(false)
    }
}
