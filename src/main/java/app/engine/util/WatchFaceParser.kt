package app.engine.util

import com.mivevel.watchfaceplatform.engine.bean.WatchFace
import com.squareup.moshi.Moshi
import java.io.File
import java.io.IOException

/**
 * Parses Watch.json into a WatchFace. A missing or empty file gives null; protection 1 fails
 * (see XorCipher).
 */
object WatchFaceParser {
    @JvmStatic
    fun parse(file: File, protection: Int): WatchFace? {
        if (!file.exists() || !file.isFile) return null
        val text = when (protection) {
            0 -> file.readText(Charsets.UTF_8)
            else -> XorCipher.decryptFile(file)
        }
        if (text.isEmpty()) return null
        return Moshi.Builder().build().adapter(WatchFace::class.java).fromJson(text)
            ?: throw IOException("Watch.json is empty")
    }
}
