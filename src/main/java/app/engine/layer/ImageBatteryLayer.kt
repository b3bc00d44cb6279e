/*
 * Shows one image from a list, chosen by battery level. The battery watcher keeps progress as a
 * whole percentage. refresh checks the size and loads the backtick-separated image paths, and
 * updateDisplay reloads them. drawContent maps progress to an image index.
 */
package app.engine.layer

import android.graphics.Bitmap
import android.graphics.Canvas
import app.clock.tags.WfEngine

class ImageBatteryLayer(engine: WfEngine, layer: Map<String, String>) : BaseLayer(engine, layer) {
    private var width = 0
    private var height = 0
    private var progress = 0
    private lateinit var images: List<Bitmap>

    init {
        battery.watch(engine) {
            // The battery value is treated as a fraction, so 0.456 becomes 45 after truncation.
            progress = ((it as Double) * 100).toInt()
        }
    }

    override fun drawContent(canvas: Canvas) {
        if (images.isEmpty()) {
            return
        }
        if (rotation != 0f) {
            canvas.save()
            canvas.rotate(rotation, x, -y)
        }
        engine.paintCache.getPaintOrDefault(null).alpha = opacity.div(100f).times(0xFF).toInt()
        // Each image covers 100/size percent in integer steps. With 5 images, progress 73 gives
        // 73/20=3, and progress 100 gives 5, which is clamped to the last index, 4.
        val image = images[minOf(progress / (100 / images.size), images.size - 1)]
        canvas.drawBitmap(image, x - image.width / 2f, -y - image.height / 2f, engine.paintCache.getPaintOrDefault(null))
        if (rotation != 0f) {
            canvas.restore()
        }
    }

    override suspend fun refresh() {
        width = engine.jsBridge.resolve(attributes["width"])?.toInt() ?: 1
        height = engine.jsBridge.resolve(attributes["height"])?.toInt() ?: 1
        if (width <= 0 || height <= 0) {
            setEnabled(false)
            return
        }
        loadImages()
    }

    private fun loadImages() {
        val tempFrames = ArrayList<Bitmap>()
        engine.jsBridge.resolve(attributes["path"])?.split("`")?.forEach {
            // Only paths missing from bitmapCache are loaded; each path then takes whatever the
            // cache holds.
            if (!engine.resourcePaths.bitmapCache.containsKey(it)) {
                engine.resourcePaths.loadBitmap(it, width, height)
            }
            engine.resourcePaths.getCachedBitmap(it)?.let { tempFrames.add(it) }
        }
        images = tempFrames
    }

    override fun updateDisplay(mode: Int) {
        super.updateDisplay(mode)
        loadImages()
    }
}
