package app.engine.util

import com.mivevel.watchfaceplatform.engine.bean.WatchFace
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream

/**
 * Reads the files of a watch face package by its protection value: 0 is plain, 1 is the package
 * format's own encoding. No key for that encoding is known here, so reading a protection 1 file
 * fails and the load reports it.
 */
object XorCipher {
    @JvmStatic
    val instance: XorCipher
        get() = this

    @JvmStatic
    val key: ByteArray = ByteArray(0)

    fun xorStream(input: InputStream, key: ByteArray): ByteArrayOutputStream {
        input.close()
        throw IOException("Protected watch face resources are not supported")
    }

    fun decryptFile(file: File): String {
        throw IOException("Protected watch face script is not supported: ${file.name}")
    }

    @JvmStatic
    fun readWatchFace(file: File, protection: Int): WatchFace? = WatchFaceParser.parse(file, protection)
}
