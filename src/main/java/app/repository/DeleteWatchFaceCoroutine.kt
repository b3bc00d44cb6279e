/*
 * Removes a local watch face by passing its pkgName to delete.
 */
package app.repository

import app.watchface.model.LocalWatchFace

suspend fun LocalWatchFaceRepository.deleteWatchFace(watchFace: LocalWatchFace) {
    delete(watchFace.pkgName)
}
