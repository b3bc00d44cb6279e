package app.clock.tags

import app.engine.layer.Layer
import com.eclipsesource.v8.V8
import com.mivevel.watchfaceplatform.engine.bean.Manifest
import java.io.File

/**
 * The load steps of WfEngine.Loader: the checks run the step classes beside this file.
 */
object WfLoadHelper {
    fun checkWatchDir(dir: File): Boolean = CheckIntegrity(dir, null).invoke(null, null) as Boolean

    fun readManifest(dir: File): Manifest? = ParseManifest(dir, null).invoke(null, null) as Manifest?

    /** 0 usable, 1 missing or incomplete, 2 needs a newer engine. */
    fun checkManifest(manifest: Manifest?): Int = CheckManifest(manifest, null).invoke(null, null) as Int

    fun hasMainScript(dir: File): Boolean = CheckContainsJs(dir, null).invoke(null, null) as Boolean

    suspend fun loadLayers(engine: WfEngine, v8: V8): List<Layer> = WfEngine.Loader().loadLayer(engine, v8)
}
