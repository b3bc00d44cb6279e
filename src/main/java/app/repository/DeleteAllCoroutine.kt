package app.repository

import app.common.model.WatchFaceService.Companion.clearConfig
import java.io.File

suspend fun LocalWatchFaceRepository.deleteAll(): Boolean? {
    // Clear the stored config of each watch face before removing the records
    localWatchFaceDao.getAll().forEach { elreNor ->
        clearConfig(context, elreNor.pkgName)
    }
    localWatchFaceDao.deleteAll()
    // The parent of a child path is filesDir/watchface; null only if that parent is absent.
    val parentFile = File(context.filesDir, "watchface${File.separator}${'a'}").parentFile
    return parentFile?.deleteRecursively()
}
