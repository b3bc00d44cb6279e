package app.clock.tags

import app.prefs.CotLog

/** The engine's debug log, written through CotLog. */
internal object Logger {
    fun d(tag: String, msg: String) = CotLog.debug(tag, msg)
}
