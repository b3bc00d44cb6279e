/*
 * Resolves its two colours on each display update and floods the canvas with one of them, the dim
 * one in ambient mode.
 */
package app.engine.layer

import android.graphics.Canvas
import android.graphics.Color
import app.clock.tags.WfEngine

/**
 * Fills the whole canvas with one colour; ambient mode uses color_dim.
 */
class ColorLayer(engine: WfEngine, layer: Map<String, String>) : BaseLayer(engine, layer) {
    private var color = 0
    private var colorDim = 0

    override fun drawContent(canvas: Canvas) {
        val paint = engine.paintCache.getPaint("layer_${attributes["id"]}")
        paint.color = if (ambient) colorDim else color
        // Opacity scales the colour's own alpha: opacity 50 on an opaque colour gives 50 / 100 *
        // 255 = 127.5, truncated to 127.
        paint.alpha = (opacity / 100 * Color.alpha(paint.color)).toInt()
        canvas.drawPaint(paint)
    }

    override fun updateDisplay(displayMode: Int) {
        super.updateDisplay(displayMode)
        // A missing value falls back to black. An unparsable one gives 0, which is fully
        // transparent, so the layer draws nothing visible.
        color = try { Color.parseColor(engine.jsBridge.lookup(attributes["color"]) ?: "#000000") } catch (e: Exception) { e.printStackTrace(); 0 }
        colorDim = try { Color.parseColor(engine.jsBridge.lookup(attributes["color_dim"]) ?: "#000000") } catch (e: Exception) { e.printStackTrace(); 0 }
    }
}
