package app.common.model

/**
 * The base the app's watch face service extends: the engine service in WatchFaceService.kt.
 */
abstract class CotWatchFaceService : WatchFaceService()
