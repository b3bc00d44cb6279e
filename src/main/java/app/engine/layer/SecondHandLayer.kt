/*
 * Draws a second-hand bitmap, and its shadow when there is one, rotated about the layer position
 * on a canvas whose y axis is flipped by using -posY. asyncLoad and every updateDisplay reload
 * both bitmaps through the engine's resource cache. updateDisplay also refreshes the animation
 * type and shadow offset. drawContent reads the time source for the rotation, then draws the
 * shadow and the hand inside one save/restore pair.
 */
package app.engine.layer

import android.graphics.Bitmap
import android.graphics.Canvas
import app.clock.tags.TimeSource
import app.clock.tags.WfEngine
import java.util.Calendar
import kotlin.math.max

/**
 * 秒针图层
 */
class SecondHandLayer(engine: WfEngine, layer: Map<String, String>, private val timeHolder: TimeSource) :
    BaseLayer(engine, layer) {

    private var mainBitmap: Bitmap? = null // 秒针图像
    private var shadowBitmap: Bitmap? = null // 阴影图像
    /**
     * A missing lookup result falls back to 1, and a zero or negative width or height disables the
     * layer in init.
     */
    private val width = engine.jsBridge.lookup(attributes["width"])?.toInt() ?: 1
    private val height = engine.jsBridge.lookup(attributes["height"])?.toInt() ?: 1
    var animType = "smooth" // 秒针动画类型
    // 阴影偏移距离
    var shadowDistance = 0f
    /**
     * The shadow size defaults to the hand's own size when shadow_w or shadow_h is absent.
     */
    private val shadowWidth = engine.jsBridge.lookup(attributes["shadow_w"])?.toInt() ?: width
    private val shadowHeight = engine.jsBridge.lookup(attributes["shadow_h"])?.toInt() ?: height

    init {
        // 判断是否启用组件
        this.setEnabled(width > 0 && height > 0)
    }

    override fun drawContent(canvas: Canvas) {
        mainBitmap?.let {
            // 获取秒针的原始角度 (0 - 360)
            val rotationAngle = 6f * timeHolder.calendar.get(Calendar.SECOND)
            // 获取毫秒数，用于平滑动画计算
            val ms = timeHolder.calendar.get(Calendar.MILLISECOND)
            canvas.save()
            val finalRotation = when (animType) {
                "sweep" -> engine.jsBridge.lookup("{drss}")!!.toFloat()
                "jump" -> engine.jsBridge.lookup("{drs}")!!.toFloat()
                else -> {
                    val base = 0f // 秒针的初始角度偏移 rotation = 0f
                    // In smooth mode the hand holds still for the first 500 ms, then eases over
                    // the last 500 ms with an overshoot. t runs from -1 to 0, so the factor goes
                    // from 0 to 1 but rises above 1 in between. At 30 s and 750 ms, t=-0.5 and the
                    // factor is 0.25*0.35079+1≈1.088, giving 180+6.53=186.53 degrees.
                    val t = max(0f, ms - 500f) / 500f - 1f
                    base + rotationAngle + (t * t * (2.70158f * t + 1.70158f) + 1f) * 6f
                }
            }
            // The pivot (posX, -posY) is the point the bitmap is centred on below, so the hand
            // spins about its own centre.
            canvas.rotate(finalRotation, posX, -posY)
            // The alpha goes on the shared default paint, which both the shadow call and
            // drawBitmap then use.
            engine.paintCache.getPaintOrDefault(null).alpha = (opacity / 100 * 255).toInt()

            // 在非 AOD 模式下且阴影图片不为空时，才绘制阴影
            if (!ambient && shadowBitmap != null)
                // 绘制阴影 (注意绘制顺序，阴影需要比秒针图像更先绘制)
                engine.sensorBridge.drawShadow(
                    canvas,
                    shadowBitmap!!,
                    posX,
                    posY,
                    shadowWidth,  // 阴影图像的宽度
                    shadowHeight,  // 阴影图像的高度
                    shadowDistance,  // 阴影的偏移距离
                    finalRotation,
                    engine.paintCache.getPaintOrDefault(null)
                )

            // 在画布上绘制秒针图像（以图像的中心为基准点）
            canvas.drawBitmap(
                it,
                posX - it.width / 2.0f,
                -posY - it.height / 2.0f,
                engine.paintCache.getPaintOrDefault(null)
            )
            // 恢复画布到绘制操作之前的状态
            canvas.restore()
        }
    }

    private fun loadImages() {
        // 从配置中获取秒针图像的路径（相对路径）
        val mainPath = engine.jsBridge.lookup(attributes["path"])
        // 如果秒针图像路径不为空，加载秒针图像（仅在缓存中没有时预加载）
        mainBitmap = mainPath?.let {
            // The main bitmap is preloaded at the layer size only when its path is not yet cached,
            // while the shadow below is loaded on every call.
            if (!engine.resourcePaths.bitmapCache.containsKey(it)) {
                engine.resourcePaths.preloadBitmap(it, width, height)
            }
            engine.resourcePaths.getCachedBitmap(it)
        }

        // 从配置中获取秒针阴影图像的路径（相对路径）
        val shadowPath = engine.jsBridge.lookup(attributes["shadow"])
        // 如果阴影图像路径不为空，加载阴影图像
        shadowBitmap = shadowPath?.let {
            engine.resourcePaths.loadBitmap(it, shadowWidth, shadowHeight)
            engine.resourcePaths.getCachedBitmap(it)
        }
    }

    override suspend fun asyncLoad() = super.asyncLoad().also {
        // 加载图像资源
        loadImages()
    }

    override fun updateDisplay(displayMode: Int) {
        super.updateDisplay(displayMode)
        animType = engine.jsBridge.lookup(attributes["anim_type"]) ?: "smooth"
        loadImages()
        shadowDistance = engine.jsBridge.lookup(attributes["shadow_d"])?.toFloat() ?: 0f
    }
}
