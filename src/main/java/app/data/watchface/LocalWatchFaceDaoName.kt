package app.data.watchface

/**
 * The name some callers use for the local watch-face DAO.
 */
typealias LocalWatchFaceDao = LocalWatchfaceDao
