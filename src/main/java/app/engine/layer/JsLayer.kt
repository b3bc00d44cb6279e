/*
 * Hands drawing to a script. Each draw updates the runtime's animationManager and gives it this
 * canvas. It then calls the watchObject function named onDraw plus the label, so label A calls
 * onDrawA.
 */
package app.engine.layer

import android.graphics.Canvas
import app.clock.tags.WfEngine
import com.eclipsesource.v8.V8Value

class JsLayer(engine: WfEngine, layer: Map<String, String>) : BaseLayer(engine, layer) {
    private lateinit var label: String
    override fun drawContent(canvas: Canvas) {
        engine.watchRuntime?.run {
            val onDrawKey = "onDraw${label}"
            animationManager.update(timeHolder)
            this.canvas = canvas
            // onDraw
            if (watchObject?.getType(onDrawKey) == V8Value.V8_FUNCTION) {
                try {
                    watchObject?.executeVoidFunction(onDrawKey, null)
                } catch (e: Exception) {
                    // script errors in onDraw are ignored
                }
            }
        }
    }

    override suspend fun refresh() {
        label = engine.jsBridge.resolve(attributes["label"]) ?: ""
        // An empty or unresolved label disables the layer.
        setEnabled(label.isNotEmpty())
    }
}
