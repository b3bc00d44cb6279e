/*
 * Draws one bitmap scaled into a width-by-height box centred on (x, -y). In ambient mode it uses a
 * separate dim bitmap; otherwise it can draw an optional shadow through sensorBridge beneath the
 * image. refresh resolves the sizes, disables the layer on a non-positive size, loads the bitmaps
 * and preloads the backtick-separated substitute paths. updateTransform reloads the bitmaps and
 * the shadow distance.
 */
package app.engine.layer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import app.clock.tags.WfEngine

class ImageLayer(engine: WfEngine, layer: Map<String, String>) : BaseLayer(engine, layer) {

    private var width = 0
    private var height = 0
    private var bitmap: Bitmap? = null
    private var dimBitmap: Bitmap? = null
    private var shadowBitmap: Bitmap? = null
    private var shadowWidth = 0
    private var shadowHeight = 0
    private var shadowDistance = 0f
    private val rect = RectF()

    override fun drawContent(canvas: Canvas) {
        // Returning before canvas.save keeps save and restore paired when there is nothing to
        // draw.
        val image = (if (ambient) dimBitmap else bitmap) ?: return
        val paint = engine.paintCache.getPaintOrDefault(null)
        if (rotation != 0f) {
            canvas.save()
            canvas.rotate(rotation, x, -y)
        }
        paint.alpha = opacity.div(100f).times(0xFF).toInt()
        if (!ambient && shadowBitmap != null) {
            engine.sensorBridge.drawShadow(canvas, shadowBitmap!!, x, y, shadowWidth, shadowHeight, shadowDistance, rotation, paint)
        }
        rect.set(x - width / 2f, 0f - (y + height / 2f), x + width / 2f, 0f - (y - height / 2f))
        canvas.drawBitmap(image, null, rect, paint)
        if (rotation != 0f) {
            canvas.restore()
        }
    }

    override suspend fun refresh() {
        // 基础属性
        width = engine.jsBridge.resolve(attributes["width"])?.toInt() ?: 1
        height = engine.jsBridge.resolve(attributes["height"])?.toInt() ?: 1
        // The shadow size defaults to the resolved layer size and is read before the size check.
        shadowWidth = engine.jsBridge.resolve(attributes["shadow_w"])?.toInt() ?: width
        shadowHeight = engine.jsBridge.resolve(attributes["shadow_h"])?.toInt() ?: height
        if (width <= 0 || height <= 0) {
            setEnabled(false)
            return
        }
        loadBitmaps()
        // 预加载其它媒体
        engine.jsBridge.resolve(attributes["substitute"])?.split("`")?.forEach {
            // Empty entries, such as those from a trailing backtick, are skipped.
            if (it.isNotEmpty()) {
                engine.resourcePaths.preloadBitmap(it, width, height)
            }
        }
    }

    override fun updateTransform() {
        super.updateTransform()
        loadBitmaps()
        shadowDistance = engine.jsBridge.resolve(attributes["shadow_d"])?.toFloat() ?: 0f
    }

    private fun loadBitmaps() {
        // 普通图
        engine.jsBridge.resolve(attributes["path"])?.let {
            engine.resourcePaths.preloadBitmap(it, width, height)
            bitmap = engine.resourcePaths.getCachedBitmap(it)
        }
        // 息屏图（允许没有）
        engine.jsBridge.resolve(attributes["path_dim"])?.let {
            engine.resourcePaths.preloadBitmap(it, width, height)
            dimBitmap = engine.resourcePaths.getCachedBitmap(it)
        } ?: run {
            dimBitmap = bitmap
        }
        // 阴影（非必填）
        engine.jsBridge.resolve(attributes["shadow"])?.let {
            // An empty shadow value clears the shadow; a null result leaves the previous shadow in
            // place.
            shadowBitmap = if (it.isNotEmpty()) {
                engine.resourcePaths.preloadBitmap(it, shadowWidth, shadowHeight)
                engine.resourcePaths.getCachedBitmap(it)
            } else {
                null
            }
        }
    }
}
