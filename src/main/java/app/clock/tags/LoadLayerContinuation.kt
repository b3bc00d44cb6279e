/*
 * Builds the list of layers for a watch face from Watch.json, read through XorCipher with the
 * engine's protection setting. Layers are created on the main dispatcher while holding the V8
 * lock. Disabled layers are destroyed at once, and the enabled ones are kept. A second locked pass
 * loads and draws each kept layer. A last main-dispatcher pass destroys layers whose isEnabled is
 * false, and only the rest are returned. Each loop stops early if the coroutine is cancelled.
 */
package app.clock.tags

import app.engine.layer.ColorLayer
import app.engine.layer.GifLayer
import app.engine.layer.ImageBatteryLayer
import app.engine.layer.ImageLayer
import app.engine.layer.JsLayer
import app.engine.layer.Layer
import app.engine.layer.SecondHandLayer
import app.engine.layer.TextLayer
import app.engine.util.XorCipher
import com.eclipsesource.v8.V8
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.io.File

suspend fun WfEngine.Loader.loadLayer(
    engine: WfEngine,
    v8: V8
): List<Layer> = coroutineScope {

    val layers = mutableListOf<Layer>()

    val watchFile = File(engine.wfDir, "Watch.json")

    // Reads the watch face description on the IO dispatcher
    val watchFace = XorCipher.readWatchFace(watchFile, engine.protection)

    withContext(Dispatchers.Main + CoroutineName("CreateLayers")) {
        // A null watch face gives an empty list, so the result is empty.
        val layersList = watchFace?.layers ?: emptyList()

        v8.withTryLock {

            for (layerData in layersList) {

                if (!isActive) break

                // A missing or unrecognised type maps to null and the entry is skipped; a
                // non-string value throws here.
                val type = layerData["type"] as String?

                val layer = when (type) {
                    "image" -> ImageLayer(engine, layerData)
                    "image_battery" -> ImageBatteryLayer(engine, layerData)
                    "js" -> JsLayer(engine, layerData)
                    "text" -> TextLayer(engine, layerData)
                    "color" -> ColorLayer(engine, layerData)
                    "image_gif" -> GifLayer(engine, layerData, engine)
                    "second_hand" -> SecondHandLayer(engine, layerData, engine)
                    else -> null
                }

                if (layer != null) {
                    if (layer.enabled)
                        layers.add(layer)
                    else
                        layer.onDestroy()
                }
            }
        }
    }

    // This pass runs in the caller's context, not on the main dispatcher.
    v8.withTryLock {
        for (i in 0 until layers.size){
            if (!isActive) break
            val layer = layers[i]
            layer.load()
            // Draws the layer at time 0; non-dynamic layers also get their transform set once
            // here.
            layer.updateDisplay(0)
            if (!layer.isDynamic) {
                layer.updateTransform()
            }
        }
    }

    withContext(Dispatchers.Main) {
        v8.withTryLock {
            val invisibleLayers = layers.filter { !it.isEnabled }
            invisibleLayers.forEach { it.onDestroy() }
        }
    }

    layers.filter { it.isEnabled }
}

// Runs the block while holding the V8 locker, releasing it afterwards if still held
inline fun <T> V8.withTryLock(lock: () -> T): T{
    try{
        this.locker.acquire()
        return lock()
    } finally {
        // The release is guarded so the finally block never releases a lock that is not held.
        if (this.locker.hasLock()){ this.locker.release() }
    }
}
