package app.elrenor

/** The local watch face list's adapter, under the name the local watch face screen uses. */
class WatchFaceListAdapter : LocalWatchFaceAdapter()
