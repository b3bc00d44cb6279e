/*
 * Draws one line of text with a paint kept in the engine's paint cache under the key layer_<id>.
 * asyncLoad sets the typeface and horizontal alignment, and updateDisplay sets the size and both
 * colours. updateTransform refreshes the text and alpha, and drawContent places the baseline from
 * the paint's font metrics. The ambient colour is applied by an observer on LayerState.isAmbient
 * and again whenever the colours are re-read.
 */
package app.engine.layer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import androidx.lifecycle.Observer
import app.clock.tags.WfEngine

/**
 * 简单文字图层
 */
class TextLayer(engine: WfEngine, layer: Map<String, String>) : BaseLayer(engine, layer) {
    /**
     * A colour string that fails to parse becomes 0, which gives fully transparent text.
     */
    private var color = 0
    private var colorDim = 0
    /**
     * The first character is horizontal alignment (l/c/r) and the second is vertical (t/b/other);
     * it is set only in asyncLoad, which must run before drawContent, and it needs at least two
     * characters.
     */
    private lateinit var textAlign: String
    private var text = ""

    /**
     * With the engine as lifecycle owner, the observer swaps the paint colour whenever ambient
     * mode toggles.
     */
    init { LayerState.isAmbient.observe(engine, Observer<Boolean> { engine.paintCache.setPaintColor("layer_${attributes["id"]}", if (it) colorDim else color) }) }

    override fun drawContent(canvas: Canvas) {
        // 应用旋转
        if (rotation != 0f) {
            canvas.save()
            canvas.rotate(rotation, posX, -posY)
        }
        // 绘制文字，字体在 asyncLoad() 中设置
        canvas.drawText(text, posX, -calculateVerticalOffset(textAlign[1], "layer_${attributes["id"]}"), engine.paintCache.findPaint("layer_${attributes["id"]}"))
        if (rotation != 0f) canvas.restore()
    }

    /** 计算垂直偏移 textAlign[1] */
    private fun calculateVerticalOffset(verticalAlignment: Char, id: String): Float {
        val fontMetrics = engine.paintCache.findPaint(id).fontMetrics
        // The caller negates this value to flip the y axis. With top=-40 and bottom=10, centre
        // alignment gives posY-15, so the baseline is drawn 15 units below -posY.
        return when (verticalAlignment) {
            't' -> posY + fontMetrics.top
            'b' -> posY + fontMetrics.bottom
            else -> posY + (fontMetrics.top + (fontMetrics.bottom - fontMetrics.top) / 2f)
        }
    }

    override fun onAttributeChanged(attr: String) {
        super.onAttributeChanged(attr)
        // Only a change to color re-parses it, but any attribute change pushes the colour for the
        // current mode to the paint.
        if (attr == "color") color = try { Color.parseColor(engine.jsBridge.lookup(attributes["color"]) ?: "#ffffff") } catch (e: Exception) { e.printStackTrace(); 0 }
        engine.paintCache.setPaintColor("layer_${attributes["id"]}", if (ambient) colorDim else color)
    }

    override suspend fun asyncLoad() = super.asyncLoad().also {
        // 字体
        val font = engine.jsBridge.lookup(attributes["font"])
        // 文字对齐
        textAlign = engine.jsBridge.lookup(attributes["text_align"]) ?: "cc"
        engine.paintCache.apply {
            val id = attributes["id"] ?: ""
            // 设置字体
            val tmp = if (font.isNullOrEmpty()) Typeface.defaultFromStyle(Typeface.NORMAL) else engine.resourcePaths.loadTypeface(font)?.let { Typeface.create(it, Typeface.NORMAL) }
            // If a font is named but loadTypeface returns null, the paint keeps its previous
            // typeface.
            if (tmp != null) getPaint("layer_$id").typeface = tmp
            // 水平对齐：0 左对齐，1 居中，2 右对齐
            setPaintAlign("layer_$id", when (textAlign[0]) { 'l' -> 0; 'c' -> 1; 'r' -> 2; else -> 0 })
        }
    }

    override fun updateTransform() { super.updateTransform()
        text = engine.jsBridge.lookup(attributes["text"]) ?: ""
        // 设置透明度
        engine.paintCache.getPaint("layer_${attributes["id"]}").alpha = (opacity / 100 * 255).toInt()
    }

    override fun updateDisplay(displayMode: Int) {
        super.updateDisplay(displayMode)
        val textSize: Float = engine.jsBridge.lookup(attributes["text_size"])?.toFloat() ?: 40f
        engine.paintCache.getPaint("layer_${attributes["id"]}").textSize = textSize
        color = try { Color.parseColor(engine.jsBridge.lookup(attributes["color"]) ?: "#ffffff") } catch (e: Exception) { e.printStackTrace(); 0 }
        colorDim = try { Color.parseColor(engine.jsBridge.lookup(attributes["color_dim"]) ?: "#eeeeee") } catch (e: Exception) { e.printStackTrace(); 0 }
        engine.paintCache.setPaintColor("layer_${attributes["id"]}", if (ambient) colorDim else color)
    }
}
