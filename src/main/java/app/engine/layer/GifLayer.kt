/*
 * Plays a list of bitmaps as a frame animation. refresh resolves size, repeat count, mode and a
 * backtick-separated path list through jsBridge, caches each frame at the layer size, and enables
 * the layer only when at least one frame loaded. Outside ambient mode, drawContent advances
 * frameIndex once interval milliseconds of timeHolder time have passed, so steps happen only as
 * often as the layer is redrawn.
 */
package app.engine.layer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import app.clock.tags.TimeSource
import app.clock.tags.WfEngine
import androidx.lifecycle.Observer

class GifLayer(engine: WfEngine, layer: Map<String, String>, private val timeHolder: TimeSource) : BaseLayer(engine, layer) {
    private var width = 0

    private var height = 0

    private lateinit var mode: String

    private var interval: Long = 80
    private var repeat: Int = 0
    private var frameIndex: Int = 0
    private var loopCount: Int = 0
    private var forward = true
    private var lastFrameTime = 0L
    private var frames = emptyList<Bitmap>()
    private val rect = RectF()

    init {
        // Receiving false rewinds playback to frame 0, playing forward, with the loop count
        // cleared.
        invalidate.watch(this, object : Observer<Any> {
            override fun onChanged(event: Any) {
                if (!(event as Boolean)) {
                    loopCount = 0
                    frameIndex = 0
                    forward = true
                }
            }
        })
    }

    override suspend fun refresh() {
        width = engine.jsBridge.resolve(attributes["width"])?.toInt() ?: 1
        height = engine.jsBridge.resolve(attributes["height"])?.toInt() ?: 1
        repeat = engine.jsBridge.resolve(attributes["repeat"])?.toInt() ?: 0
        mode = engine.jsBridge.resolve(attributes["mode"]) ?: "circle"
        val tempFrames = ArrayList<Bitmap>()
        // An unset or "0" alpha loads frames as RGB_565, which has no alpha channel; any other
        // value picks ARGB_4444.
        val config = if ((engine.jsBridge.resolve(attributes["alpha"]) ?: "0") == "0") Bitmap.Config.RGB_565 else Bitmap.Config.ARGB_4444
        engine.jsBridge.resolve(attributes["path"])?.run {
            split("`").forEach {
                engine.resourcePaths.loadScaledBitmap(it, width, height, config)
                engine.resourcePaths.getCachedBitmap(it)?.let { tempFrames.add(it) }
            }
        }
        frames = tempFrames
        setEnabled(tempFrames.isNotEmpty())
    }

    override fun updateDisplay(mode: Int) {
        super.updateDisplay(mode)
        // Interval is in milliseconds and is parsed straight from attributes, without jsBridge
        // resolution.
        interval = attributes["interval"]?.toLong() ?: 80
    }

    override fun drawContent(canvas: Canvas) {
        if (rotation != 0f) {
            canvas.save()
            canvas.rotate(rotation, x, -y)
        }
        engine.paintCache.getPaintOrDefault(null).alpha = opacity.div(100f).times(0xFF).toInt()
        // The y axis is flipped: for x=10, y=20, width=40, height=30 the rect is left -10, top
        // -35, right 30, bottom -5.
        rect.set(x - width / 2f, -(y + height / 2f), x + width / 2f, -(y - height / 2f))
        canvas.drawBitmap(frames[frameIndex], null, rect, engine.paintCache.getPaintOrDefault(null))
        if (rotation != 0f) {
            canvas.restore()
        }
        if (!ambient && (timeHolder.time.timeInMillis - lastFrameTime) >= interval) {
            // A repeat below 1 loops forever. With 3 frames, repeat=2 and mode circle, the indices
            // run 0,1,2,0,1,2 and then stay on 2. In reverse mode, each bounce at either end
            // counts as one loop.
            if (repeat < 1 || loopCount < repeat) {
                frameIndex += if (forward) 1 else -1
                if (frameIndex >= frames.size) {
                    if (repeat > 0) {
                        loopCount++
                    }
                    if (repeat > 0 && loopCount == repeat) {
                        frameIndex = frames.size - 1
                    } else if (mode == "reverse") {
                        forward = false
                        frameIndex = frames.size - 1
                    } else {
                        frameIndex = 0
                    }
                } else if (frameIndex < 0) {
                    if (repeat > 0) {
                        loopCount++
                    }
                    if (mode == "reverse") {
                        forward = true
                    }
                    frameIndex = 0
                }
                lastFrameTime = timeHolder.time.timeInMillis
            }
        }
    }
}
