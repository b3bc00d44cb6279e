/*
 * Loads watch face images and fonts from a directory into caches keyed by resource name, which
 * other code then reads. reset sets both paths and empties the caches, and it must run before any
 * load because both paths are lateinit. The bitmap loads read files through decodeFile, scale them
 * and store them in bitmapCache, while loadTypeface fills typefaceCache. The released flag, also
 * exposed as loadCancelled, stops loadBitmaps between files and keeps LoadBitmapsTask from calling
 * back.
 */
package app.clock.tags

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.os.AsyncTask
import app.common.model.DisplaySettings
import app.engine.util.XorCipher
import java.io.File
import java.io.FileInputStream
import java.util.Collections

/**
 * density picks how decodeFile reads a file: 0 decodes it directly, 1 passes it through XorCipher
 * first, and any other value makes every decode return null.
 */
class ResourceManager(var density: Int) {

    @JvmField var released = false
    val typefaceCache: MutableMap<String, Typeface> = HashMap()
    /**
     * Each call on this map is synchronized, since LoadBitmapsTask writes to it from a background
     * thread; typefaceCache has no such wrapper.
     */
    @JvmField val bitmapCache: MutableMap<String, Bitmap> = Collections.synchronizedMap(HashMap())

    lateinit var typefacePath: String
    lateinit var imgPath: String

    var prefix = ""

    fun release() {
        released = true
        typefaceCache.clear()
        bitmapCache.clear()
        System.gc()
    }

    /**
     * Returns null for a missing path or a directory. When opts has inJustDecodeBounds set, only
     * opts.outWidth and outHeight are filled and null comes back; the first pass of
     * loadScaledBitmap relies on this.
     */
    fun decodeFile(file: File, opts: BitmapFactory.Options?): Bitmap? {
        var result: Bitmap? = null
        if (file.exists() && file.isFile) {
            when (density) {
                0 -> result = BitmapFactory.decodeFile(file.path, opts)
                // mode 1: the file content goes through XorCipher before decoding
                1 -> FileInputStream(file).use {
                    XorCipher.instance.xorStream(it, XorCipher.key).use { decoded ->
                        result =
                            BitmapFactory.decodeStream(decoded.toByteArray().inputStream(), null, opts)
                    }
                }
            }
        }
        return result
    }

    fun getCachedBitmap(resName: String): Bitmap? {
        return bitmapCache[resName]?.takeIf { !it.isRecycled }
    }

    fun loadTypeface(font: String?): Typeface? {
        if (font.isNullOrEmpty()) return null
        // A missing font file is not cached, so later calls with that name check the disk again.
        return typefaceCache[font] ?: run {
            Logger.d("ResMgr", "Load font: $font")
            File(typefacePath, font).takeIf { it.exists() }?.let {
                Typeface.createFromFile(it).also { typeface ->
                    typefaceCache[font] = typeface
                }
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    inner class LoadBitmapsTask(
        private val resName: Array<String>?,
        private val width: Int,
        private val height: Int,
        private val colorConfig: Bitmap.Config,
        private val callback: (width: Int, height: Int, count: Int) -> Unit
    ) :
        AsyncTask<Int, Any?, Any?>() {
        override fun doInBackground(vararg integers: Int?): Any? {
            return loadBitmaps(resName, width, height, colorConfig)
        }

        override fun onPostExecute(result: Any?) {
            @Suppress("UNCHECKED_CAST")
            (result as HashMap<String, Int>?).let { out ->
                if (!released) {
                    // A loadBitmaps run cut short by released returns a map with width and height
                    // but no count, so count falls back to 0. A null map gives zeros. The callback
                    // runs only if released is false when this step runs on the main thread.
                    callback(
                        if (out == null) 0 else out["width"]!!,
                        if (out == null) 0 else out["height"]!!,
                        if (out == null) 0 else out["count"] ?: 0
                    )
                    System.gc()
                }
            }
        }
    }

    /**
     * A width or height of 0 keeps that dimension of the source. The map holds the size of the
     * first bitmap that decoded plus the count of successes, or is null if nothing decoded. For
     * names a, b and c with b missing, it holds a's size and count 2. A file that throws is
     * printed and skipped.
     */
    fun loadBitmaps(
        resName: Array<String>?,
        width: Int,
        height: Int,
        config: Bitmap.Config? = null
    ): HashMap<String, Int>? {
        val cfg = config ?: Bitmap.Config.ARGB_8888

        if (resName == null) {
            return null
        }
        val opts = BitmapFactory.Options().apply {
            inPreferredConfig = cfg
        }

        var result: HashMap<String, Int>? = null
        var count = 0
        for (resourceName in resName) {
            if (released) {
                return result
            }
            val file = File(imgPath, resourceName)
            Logger.d("ResMgr", "Load bitmap: $resourceName; width=$width; height=$height; config=${cfg.name}")
            if (file.exists() && file.isFile) {
                try {
                    decodeFile(file, opts)?.let {
                        val bitmap = Bitmap.createScaledBitmap(it, if (width == 0) it.width else width, if (height == 0) it.height else height, true)
                        bitmapCache[resourceName] = bitmap
                        if (result == null) {
                            result = HashMap()
                            result!!["width"] = bitmap.width
                            result!!["height"] = bitmap.height
                        }
                        count++
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        if (result != null) {
            result!!["count"] = count
        }
        return result
    }

    fun loadBitmap(resName: String?, width: Int, height: Int): HashMap<String, Int>? {
        if (resName.isNullOrEmpty()) return null
        val file = File(imgPath, resName)
        Logger.d("ResMgr", "Load bitmap: $resName; width=$width; height=$height")
        if (file.exists() && file.isFile) {
            try {
                return decodeFile(file, null)?.let {
                    val bitmap = Bitmap.createScaledBitmap(it, if (width == 0) it.width else width, if (height == 0) it.height else height, true)
                    bitmapCache[resName] = bitmap
                    HashMap<String, Int>().apply {
                        this["width"] = bitmap.width
                        this["height"] = bitmap.height
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * Reads the source size first, then decodes with a power-of-two sample size and scales to the
     * exact target. The target is width and height times DisplaySettings scale, which is 0 until
     * set. A target dimension of 0 turns off sampling and keeps that dimension.
     */
    fun loadScaledBitmap(resName: String?, width: Int, height: Int, colorConfig: Bitmap.Config) {
        if (resName.isNullOrEmpty()) return
        val file = File(imgPath, resName)
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        decodeFile(file, options)
        val tw = (width * DisplaySettings.instance.scale).toInt()
        val th = (height * DisplaySettings.instance.scale).toInt()
        Logger.d("ResMgr", "Load bitmap: $resName; width=$tw; height=$th")

        var sampleSize = 1
        if (tw != 0 && th != 0) {
            val srcHeight = options.outHeight
            val srcWidth = options.outWidth
            if (srcHeight > th || srcWidth > tw) {
                val halfHeight = srcHeight / 2
                val halfWidth = srcWidth / 2
                // sampleSize doubles while both half dimensions, divided by it, still reach the
                // target. For a 4000x3000 source and a 1000x750 target, 2000 and 1500 pass, giving
                // 2. Then 1000 and 750 pass, giving 4. Then 500 and 375 fail, so the decode comes
                // out 1000x750 and is not rescaled.
                while (halfHeight / sampleSize >= th && halfWidth / sampleSize >= tw) {
                    sampleSize *= 2
                }
            }
        }

        options.apply {
            inSampleSize = sampleSize
            inJustDecodeBounds = false
            inPreferredConfig = colorConfig
        }

        decodeFile(file, options)?.let { bitmap ->
            val finalBitmap = if ((tw != 0 && bitmap.width != tw) || (th != 0 && bitmap.height != th)) {
                Bitmap.createScaledBitmap(bitmap, if (tw == 0) bitmap.width else tw, if (th == 0) bitmap.height else th, true)
            } else {
                bitmap
            }
            bitmapCache[resName] = finalBitmap
        }
    }

    /** The package's protection value, which chooses how decodeFile reads. */
    var protection: Int
        get() = density
        set(value) { density = value }

    /** Points the manager at a watch face directory and drops what it cached for the last one. */
    fun reset(path: String) {
        typefaceCache.clear()
        bitmapCache.clear()
        imgPath = path
        typefacePath = path
        released = false
    }

    /** Set by cot.Cache.clearBitmap to stop a running loadBitmapsAsync. */
    var loadCancelled: Boolean
        get() = released
        set(value) { released = value }

    /**
     * Unlike release, this leaves released unchanged, so loads that are running can refill the
     * caches.
     */
    fun clearAll() {
        typefaceCache.clear()
        bitmapCache.clear()
    }

    fun removeBitmap(resName: String) {
        bitmapCache.remove(resName)
    }

    fun getTypeface(font: String?): Typeface? = loadTypeface(font)

    /**
     * Skips the load when any entry exists under the name, even a recycled one.
     */
    fun preloadBitmap(resName: String?, width: Int, height: Int) {
        if (!bitmapCache.containsKey(resName)) {
            loadScaledBitmap(resName, width, height, Bitmap.Config.ARGB_8888)
        }
    }
}
