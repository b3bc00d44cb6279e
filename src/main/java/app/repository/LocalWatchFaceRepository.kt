/*
 * Keeps locally stored watch faces in step between DAO rows and per-package directories under
 * filesDir/watchface/<package name hashCode>. Every suspend operation runs on Dispatchers.IO.
 */
package app.repository

import android.content.Context
import app.common.model.WatchFaceService
import app.data.watchface.LocalWatchFaceDao
import app.watchface.model.LocalWatchFace
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.io.File
import kotlinx.coroutines.withContext

class LocalWatchFaceRepository(@JvmField val context: Context,
                               @JvmField val localWatchFaceDao: LocalWatchFaceDao ) {

    // The name some callers read the DAO under
    @JvmField
    val watchFaceDao: LocalWatchFaceDao = localWatchFaceDao

    // Queues every .cot file in the package directory for unzipping; true if there was one
    @Suppress("UNCHECKED_CAST")
    suspend fun refreshWatchFace(): Boolean = withContext(
        Dispatchers.IO, RefreshWatchFaceContinuation(this, null) as suspend CoroutineScope.() -> Boolean
    )

    suspend fun delete(pkgName:String) = withContext(Dispatchers.IO) {
        localWatchFaceDao.deleteByPackageName(pkgName)
        //清除配置数据
        WatchFaceService.clearConfig(context, pkgName)

        //删除文件
        val targetDir = File(context.filesDir, "watchface${File.separator}${pkgName.hashCode()}")
        // The directory name is the package name's hashCode, so delete and insert must derive it
        // the same way to reach the same files. A missing directory is simply skipped.
        if (targetDir.exists() && targetDir.isDirectory) {
            targetDir.deleteRecursively()
        }
    }

    /**
     * Inserts the row only if the package's directory already exists, so a watch face whose files
     * are not on disk is not recorded and no error is raised.
     */
    suspend fun insert(wf: LocalWatchFace) = withContext(Dispatchers.IO) {
        val targetDir = File(context.filesDir, "watchface${File.separator}${wf.pkgName.hashCode()}")
        if (targetDir.exists() && targetDir.isDirectory) {
            localWatchFaceDao.insert(wf)
        }
    }

    /**
     * Changes only the auth value stored for pkgName, through the DAO.
     */
    suspend fun updateAuth(pkgName:String, auth: Int): Unit = withContext(Dispatchers.IO) {
        localWatchFaceDao.updateAuth(pkgName, auth)
    }

}
