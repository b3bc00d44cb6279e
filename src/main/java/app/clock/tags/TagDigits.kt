package app.clock.tags

/** Two-digit values for the tags ending in z, e.g. {dmz}: 7 gives "07". */
object TagDigits {
    fun zeroPad(timeHolder: TimeSource, value: Int): String = timeHolder.formatDigits(value, 2)
}
