/*
 * Expands brace-delimited tags such as {dh23} or {blp} inside a text into calendar, clock-angle,
 * battery, step and heart-rate values, and runs the result as a script when it starts with "js:".
 * Every tag is inserted into a keyword automaton at construction, the automaton's failure links
 * are filled in on the first parse, and each parse then scans the input once and rewrites matches
 * in a shared StringBuilder. Computed values are cached in tagValues until invalidateTags, update,
 * reset or one of the narrower clear methods removes them. While startAnimation's clock is in
 * state 1, time tags read from that AnimatedClock instead of the calendar.
 */
package app.clock.tags

import android.os.SystemClock
import android.util.Log
import app.clock.tags.TagDigits as AppUtils
import java.util.Calendar
import java.util.HashMap

/**
 * Holds mutable per-instance state (buffer, queue, cache, animation), so one instance must not
 * parse from two threads at once.
 */
class TagParser(
    val timeHolder: TimeSource,
    val dateNames: StringArrayProvider,
    val jsEvaluator: CharSequenceResolver,
    val sensorController: ToggleListener
) {

    /**
     * timeHolder must be a WfEngine, otherwise construction fails with a ClassCastException; all
     * calendar-based tags read this shared calendar.
     */
    val calendar = (timeHolder as WfEngine).localCalendar
    val epochCalendar = Calendar.getInstance().apply { timeInMillis = 0L }

    /**
     * Every entry must use only characters with codes 0 to 126, because insertKeyword indexes the
     * 127-column transition rows by character code.
     */
    val tags = arrayOf(
        "{dd}", "{ddz}", "{ddy}", "{ddw2}", "{ddw}", "{ddww}", "{ddw0}", "{dwm}", "{dw}",
        "{ddim}", "{dn}", "{dnn}", "{dnnn}", "{dnnnn}", "{dy}", "{dyy}",
        "{dha}", "{dh12}", "{dh11}", "{dh24}", "{dh23}",
        "{dhaz}", "{dh12z}", "{dh11z}", "{dh24z}", "{dh23z}",
        "{dhatt}", "{dh12tt}", "{dhato}", "{dh12to}", "{dh11tt}", "{dh11to}", "{dh24tt}", "{dh24to}", "{dh23tt}", "{dh23to}",
        "{da}", "{drh0}",
        "{dm}", "{dmz}", "{dmt}", "{dmo}",
        "{drh12}", "{drh24}",
        "{dhutc12}", "{dhutc12z}", "{dhutc24}", "{dhutc24z}",
        "{ds}", "{dsz}", "{depoch}", "{drm}", "{drs}", "{dtp}",
        "{dss}", "{dssz}", "{dsps}", "{drss}", "{drms}",
        "{blp}", "{blpf}", "{ssc}", "{ddn}", "{hrm}"
    )

    /**
     * Cache from tag text to its rendered string; a tag is computed at most once between
     * invalidations.
     */
    @JvmField val tagValues = HashMap<String, String>(80)
    /**
     * State 0 is a helper whose every transition leads to state 1, the root; a zero entry means
     * "no edge yet" until the first parse fills it in. The tags must need fewer than 2400 states
     * in total.
     */
    val transitions = Array(2400) { IntArray(127) }
    val failLinks = IntArray(2400)
    /**
     * Non-zero only for states that end a tag, holding that tag's length so the match start can be
     * found from the buffer end.
     */
    val outputLengths = IntArray(2400)
    var stateCount = 1
    var automatonBuilt = false

    /**
     * Must stay below the array and counter declarations, since property initializers and init
     * blocks run in source order.
     */
    init {
        tags.forEach(::insertKeyword)
    }

    /**
     * Reused by every parse, so each call starts by clearing or resetting them.
     */
    val queue = java.util.ArrayDeque<Int>()
    val buffer = StringBuilder()

    /**
     * Non-null only after startAnimation and until reset.
     */
    var entry: AnimatedClock? = null

    fun invalidateTags() {
        tags.forEach { tagValues.remove(it) }
    }

    /**
     * Walks from the root and creates a new state number for each missing edge. For example "{dd}"
     * then "{ddz}" share the first four states and add one more for 'z'. Keywords inserted after
     * the first parse get no failure links.
     */
    fun insertKeyword(keyword: String) {
        var state = 1
        for (c in keyword) {
            val code = c.code
            if (transitions[state][code] == 0) {
                transitions[state][code] = ++stateCount
            }
            state = transitions[state][code]
        }
        // Marks only the final state, so a prefix such as "{dd" is never treated as a match.
        outputLengths[state] = keyword.length
    }

    /**
     * Written from outside through the JVM fields; read when {blpf}, {blp}, {ssc}, {hrm} and the
     * hour tags are computed.
     */
    @JvmField var batteryLevel: Double = 0.0
    @JvmField var stepCount: Int = 0
    @JvmField var heartRate: Int = 0
    @JvmField var use24Hour: Boolean = false
    var paused: Boolean = false

    /**
     * Returns null for null input, otherwise the text with every recognised tag replaced.
     */
    fun parse(raw: String?): String? {
        if (raw == null) return null
        if (!automatonBuilt) {
            // Build the missing transitions and failure links of the tag automaton breadth-first
            automatonBuilt = true
            queue.clear()
            // Sending every character from state 0 to the root makes the root's own missing edges
            // loop back to itself below.
            for (j in 0..126) transitions[0][j] = 1
            queue.addLast(1)
            failLinks[1] = 0
            while (queue.isNotEmpty()) {
                // ArrayDeque.pop removes from the head while addLast appends to the tail, so
                // states are handled in breadth-first order, as failure links require.
                val current = queue.pop()
                for (i in 0..126) {
                    if (transitions[current][i] == 0) {
                        // A missing edge borrows the failure state's edge, so the scan never has
                        // to follow failure links just to advance.
                        transitions[current][i] = transitions[failLinks[current]][i]
                    } else {
                        queue.addLast(transitions[current][i])
                        // A child's failure link is where its parent's failure state goes on the
                        // same character.
                        failLinks[transitions[current][i]] = transitions[failLinks[current]][i]
                    }
                }
            }
        }
        buffer.setLength(0)
        var state = 1
        for (c in raw) {
            buffer.append(c)
            // Characters above 126 are copied into the output but do not move the automaton.
            if (c.code !in 0..126) continue
            val code = c.code
            var next = transitions[state][code]
            // Follows failure links from the reached state to find any tag that ends at this
            // character; values 0 and 1 end the chain.
            while (next > 1) {
                if (outputLengths[next] != 0) {
                    val end = buffer.length
                    // The match always ends at the current buffer end, because earlier
                    // replacements are already applied before this character was appended.
                    val start = end - outputLengths[next]
                    val tag = buffer.substring(start, start + outputLengths[next])
                    if (!tagValues.containsKey(tag)) {
                        // Week-of-day lookups index with DAY_OF_WEEK - 1, so Sunday maps to 0 and
                        // the name arrays need seven entries. {ddn} needs one entry per day of the
                        // month and month names twelve. Angles: {drm} at 15:30 gives 360 * 930 /
                        // 3600 = 93.0, {drh12} at 3:30 gives 210 / 720 * 360 = 105.0, {drs} at 30
                        // s gives 180, and {dtp} at 12:00:00 gives 0.5. {dhato} of hour 17 is '7'
                        // and {dhatt} is 1. {dy} keeps everything after the first two digits of
                        // the year. {blp} truncates, so 0.456 becomes 45.
                        var computed: Any? = when (tag) {
                            "{dd}" -> calendar.get(Calendar.DAY_OF_MONTH)
                            "{ddz}" -> AppUtils.zeroPad(
                                timeHolder,
                                calendar.get(Calendar.DAY_OF_MONTH)
                            )
                            "{ddn}" -> dateNames.getShortNames()[calendar.get(Calendar.DAY_OF_MONTH) - 1]
                            "{ddy}" -> calendar.get(Calendar.DAY_OF_YEAR)
                            "{ddw2}" -> dateNames.getTokens()[calendar.get(Calendar.DAY_OF_WEEK) - 1]
                            "{ddw}" -> dateNames.getAltNames()[calendar.get(Calendar.DAY_OF_WEEK) - 1]
                            "{ddww}" -> dateNames.getPatterns()[calendar.get(Calendar.DAY_OF_WEEK) - 1]
                            "{ddw0}" -> calendar.get(Calendar.DAY_OF_WEEK) - 1
                            "{dwm}" -> calendar.get(Calendar.WEEK_OF_MONTH)
                            "{dw}" -> calendar.get(Calendar.WEEK_OF_YEAR)
                            "{ddim}" -> calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                            "{dn}" -> calendar.get(Calendar.MONTH) + 1
                            "{dnn}" -> AppUtils.zeroPad(
                                timeHolder,
                                calendar.get(Calendar.MONTH) + 1
                            )
                            "{dnnn}" -> dateNames.getLongNames()[calendar.get(Calendar.MONTH)]
                            "{dnnnn}" -> dateNames.getSymbols()[calendar.get(Calendar.MONTH)]
                            "{dy}" -> calendar.get(Calendar.YEAR).toString().substring(2)
                            "{dyy}" -> calendar.get(Calendar.YEAR)
                            "{dha}" -> timeHolder.getHour(use24Hour)
                            "{dhaz}" -> AppUtils.zeroPad(timeHolder, timeHolder.getHour(use24Hour))
                            "{dhato}" -> timeHolder.getHour(use24Hour).toString().last()
                            "{dhatt}" -> timeHolder.getHour(use24Hour) / 10
                            "{dh12}" -> timeHolder.getHour12()
                            "{dh12z}" -> AppUtils.zeroPad(timeHolder, timeHolder.getHour12())
                            "{dh12to}" -> timeHolder.getHour12().toString().last()
                            "{dh12tt}" -> timeHolder.getHour12() / 10
                            "{dh11}" -> calendar.get(Calendar.HOUR)
                            "{dh11z}" -> AppUtils.zeroPad(timeHolder, calendar.get(Calendar.HOUR))
                            "{dh11to}" -> calendar.get(Calendar.HOUR).toString().last()
                            "{dh11tt}" -> calendar.get(Calendar.HOUR) / 10
                            "{dh24}" -> timeHolder.getHour24()
                            "{dh24z}" -> AppUtils.zeroPad(timeHolder, timeHolder.getHour24())
                            "{dh24to}" -> timeHolder.getHour24().toString().last()
                            "{dh24tt}" -> timeHolder.getHour24() / 10
                            "{dh23}" -> calendar.get(Calendar.HOUR_OF_DAY)
                            "{dh23z}" -> AppUtils.zeroPad(timeHolder, calendar.get(Calendar.HOUR_OF_DAY))
                            "{dh23to}" -> calendar.get(Calendar.HOUR_OF_DAY).toString().last()
                            "{dh23tt}" -> calendar.get(Calendar.HOUR_OF_DAY) / 10
                            "{da}" -> if (calendar.get(Calendar.AM_PM) == Calendar.AM) "AM" else "PM"
                            "{drh0}" -> 30 * calendar.get(Calendar.HOUR)
                            "{dmo}" -> calendar.get(Calendar.MINUTE) % 10
                            "{dmt}" -> calendar.get(Calendar.MINUTE) / 10
                            "{dm}" -> calendar.get(Calendar.MINUTE)
                            "{dmz}" -> AppUtils.zeroPad(timeHolder, calendar.get(Calendar.MINUTE))
                            "{drm}" -> 360 * ((calendar.get(Calendar.MINUTE) * 60) + calendar.get(Calendar.SECOND)) / 3600.0f
                            "{drs}" -> 6 * calendar.get(Calendar.SECOND)
                            "{drss}" -> 360 * ((calendar.get(Calendar.SECOND) * 1000) + calendar.get(Calendar.MILLISECOND)) / 60000.0f
                            "{drms}" -> calendar.get(Calendar.MILLISECOND) * 360 / 1000.0f
                            "{drh12}" -> ((calendar.get(Calendar.HOUR) * 60) + calendar.get(Calendar.MINUTE)) / 720.0f * 360
                            "{drh24}" -> ((calendar.get(Calendar.HOUR_OF_DAY) * 60) + calendar.get(Calendar.MINUTE)) / 1440.0f * 360
                            "{dhutc12}" -> timeHolder.getUtcHour12()
                            "{dhutc12z}" -> AppUtils.zeroPad(timeHolder, timeHolder.getUtcHour12())
                            "{dhutc24}" -> timeHolder.getUtcHour24()
                            "{dhutc24z}" -> AppUtils.zeroPad(timeHolder, timeHolder.getUtcHour24())
                            "{ds}" -> calendar.get(Calendar.SECOND)
                            "{dss}" -> calendar.get(Calendar.MILLISECOND)
                            "{dsps}" -> ((calendar.get(Calendar.SECOND) * 1000) + calendar.get(Calendar.MILLISECOND))
                            "{dssz}" -> timeHolder.formatDigits(calendar.get(Calendar.MILLISECOND), 3)
                            "{dsz}" -> AppUtils.zeroPad(timeHolder, calendar.get(Calendar.SECOND))
                            "{depoch}" -> (calendar.timeInMillis / 1000).toString()
                            "{dtp}" -> ((calendar.get(Calendar.HOUR_OF_DAY) * 3600) + (calendar.get(Calendar.MINUTE) * 60) + calendar.get(Calendar.SECOND)) / 86400.0f
                            "{blpf}" -> batteryLevel
                            "{blp}" -> (batteryLevel * 100).toInt()
                            "{ssc}" -> stepCount
                            "{hrm}" -> heartRate
                            else -> null
                        }
                        // While the start-up animation (state 1, see startAnimation) runs, time tags take animated values
                        val target = entry
                        // Tags not listed here keep their calendar value even during the
                        // animation.
                        if (target != null && target.hourState == 1) {
                            when (tag) {
                                "{dh11}" -> computed = target.getAnimatedHour12()
                                "{dh12}" -> computed = target.getDisplayHour12()
                                "{dh23}" -> computed = target.getAnimatedHour24()
                                "{dh24}" -> computed = target.getDisplayHour24()
                                "{dhaz}" -> computed = AppUtils.zeroPad(timeHolder, target.getAnimatedHour(use24Hour))
                                "{drh0}", "{drh12}" -> computed = target.typeEvaluator
                                    .evaluate(target.fraction, 0, target.endHourDegree).toString()
                                "{drss}", "{drs}" -> {
                                    // Uses the freshly computed angle as the end point; at 30 s,
                                    // {drs} gives 180, which becomes the end value passed to the
                                    // evaluator.
                                    val endSecondDegree = when (computed) {
                                        is Int -> computed
                                        is Float -> computed.toInt()
                                        is Double -> computed.toInt()
                                        else -> calendar.get(Calendar.SECOND) * 6
                                    }
                                    // Stores the end angle on the animated clock.
                                    target.secondAngle = endSecondDegree
                                    computed = target.typeEvaluator.evaluate(target.fraction, 0, endSecondDegree)
                                }
                                "{dm}" -> computed = target.getAnimatedMinute()
                                "{ds}" -> computed = target.getAnimatedSecond()
                                "{dha}" -> computed = target.getAnimatedHour(use24Hour)
                                "{dmo}" -> computed = target.getAnimatedMinute() % 10
                                "{dmt}" -> computed = target.getAnimatedMinute() / 10
                                "{dmz}" -> computed = AppUtils.zeroPad(timeHolder, target.getAnimatedMinute())
                                "{drm}" -> computed = target.typeEvaluator
                                    .evaluate(target.fraction, 0, target.endMinuteDegree).toString()
                                "{dsz}" -> computed = AppUtils.zeroPad(timeHolder, target.getAnimatedSecond())
                                "{dh11z}" -> computed = AppUtils.zeroPad(timeHolder, target.getAnimatedHour12())
                                "{dh12z}" -> computed = AppUtils.zeroPad(timeHolder, target.getDisplayHour12())
                                "{dh23z}" -> computed = AppUtils.zeroPad(timeHolder, target.getAnimatedHour24())
                                "{dh24z}" -> computed = AppUtils.zeroPad(timeHolder, target.getDisplayHour24())
                                "{dhato}" -> computed = target.getAnimatedHour(use24Hour).toString().last()
                                "{dhatt}" -> computed = target.getAnimatedHour(use24Hour) / 10
                                "{dh11to}" -> computed = target.getAnimatedHour12().toString().last()
                                "{dh11tt}" -> computed = target.getAnimatedHour12() / 10
                                "{dh12to}" -> computed = target.getDisplayHour12().toString().last()
                                "{dh12tt}" -> computed = target.getDisplayHour12() / 10
                                "{dh23to}" -> computed = target.getAnimatedHour24().toString().last()
                                "{dh23tt}" -> computed = target.getAnimatedHour24() / 10
                                "{dh24to}" -> computed = target.getDisplayHour24().toString().last()
                                "{dh24tt}" -> computed = target.getDisplayHour24() / 10
                            }
                        }
                        // A tag with no computed value is cached as an empty string.
                        tagValues[tag] = computed?.toString() ?: run {
                            "Not find value for tag=$tag"
                            ""
                        }
                    }
                    val resolved = tagValues[tag]
                    if (resolved != null) {
                        buffer.replace(start, start + outputLengths[next], resolved)
                        // A heart-rate of 0 calls sensorController.onToggled(true) each time {hrm}
                        // is substituted, including from the cache.
                        if (tag == "{hrm}" && resolved == "0") sensorController.onToggled(true)
                    }
                    // restart matching from the root after a replacement
                    state = 0
                    // Setting state 0 before the break makes the transition below land on the
                    // root. For example "{dh23}:{dm}" at 14:05 becomes "14:5" with no overlap
                    // between the tags.
                    break
                }
                // No tag ends at this state, so the shorter suffix represented by the failure
                // state is tried.
                next = failLinks[next]
            }
            state = transitions[state][c.code]
        }
        // Starts as the StringBuilder itself and is copied to a String only when returned.
        var finalText: CharSequence = buffer
        // This check runs after substitution, so tag values become part of the script text. If
        // evaluation throws, the error is logged and an empty string is returned.
        if (finalText.startsWith("js:")) {
            try {
                // Passes the text after the "js:" prefix to the evaluator.
                finalText = jsEvaluator.resolve(finalText.subSequence(3, finalText.length).toString()).toString()
            } catch (error: Exception) {
                Log.e("TagParser", "Execute js error while parse tag [$finalText]", error)
                finalText = ""
            }
        }
        return finalText.toString()
    }

    /**
     * Captures the current hour, minute and second and records the start time on the monotonic
     * elapsedRealtime clock, so wall-clock changes do not shorten or extend the animation.
     */
    fun startAnimation() {
        entry = AnimatedClock(
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            calendar.get(Calendar.SECOND)
        ).apply {
            // State 1 is the running phase that parse and update check.
            hourState = 1
            startTime = SystemClock.elapsedRealtime()
        }
    }

    /** Values set by the face's config (Config.json), by id; see WfEngine.applyConfig. */
    private var configValues: Map<String, String> = emptyMap()

    /**
     * Replaces the whole map and clears the cache so the next parse recomputes every tag.
     */
    fun setConfigValues(values: Map<String, String>) {
        configValues = values
        invalidateTags()
    }

    /** A layer value with its tags (and a "js:" script) resolved; null stays null. */
    fun resolve(raw: String?): String? = parse(raw)

    /**
     * Same result as resolve; both delegate to parse.
     */
    fun lookup(raw: String?): String? = parse(raw)

    /** The day and month names changed language. */
    fun refreshLanguage() = invalidateTags()

    /**
     * Restarts the animation from the current time, replacing any clock already running.
     */
    fun startActivateAnimation() = startAnimation()

    /** Drops every cached value and any running start-up animation. */
    fun reset() {
        entry = null
        invalidateTags()
    }

    /**
     * Called once per frame: advances the start-up animation and drops the cached values so the
     * tags follow the clock.
     */
    fun update() {
        entry?.let {
            if (it.hourState == 1) {
                val elapsed = SystemClock.elapsedRealtime() - it.startTime
                // After ACTIVATE_ANIMATION_MS (1000 ms) the fraction is pinned to 1 and state 2
                // ends the overrides in parse.
                if (elapsed >= ACTIVATE_ANIMATION_MS) {
                    it.fraction = 1f
                    it.hourState = 2
                } else {
                    // Eases the elapsed time over the animation length with the "outQuad" curve,
                    // giving a fraction from 0 to 1.
                    it.fraction = Easing.interpolate(elapsed.toFloat(), 0f, 1f, ACTIVATE_ANIMATION_MS.toFloat(), "outQuad")
                }
            }
        }
        // Runs on every call, even with no animation, so cached values last for at most one frame.
        invalidateTags()
    }

    /**
     * Removes only day and week tags; {ddim}, month and year tags stay cached until a full
     * invalidation.
     */
    fun clearDateTags() {
        tagValues.remove("{dd}")
        tagValues.remove("{ddz}")
        tagValues.remove("{ddn}")
        tagValues.remove("{ddy}")
        tagValues.remove("{ddw2}")
        tagValues.remove("{ddw}")
        tagValues.remove("{ddww}")
        tagValues.remove("{ddw0}")
        tagValues.remove("{dwm}")
        tagValues.remove("{dw}")
    }

    /**
     * Hour tags only; the UTC hour and rotation tags other than {drh0} are handled by
     * clearZoneTags.
     */
    fun clearTimeTags() {
        tagValues.remove("{dha}")
        tagValues.remove("{dh12}")
        tagValues.remove("{dh11}")
        tagValues.remove("{dh23}")
        tagValues.remove("{dh24}")
        tagValues.remove("{dhaz}")
        tagValues.remove("{dh12z}")
        tagValues.remove("{dh11z}")
        tagValues.remove("{dh24z}")
        tagValues.remove("{dh23z}")
        tagValues.remove("{dhatt}")
        tagValues.remove("{dhato}")
        tagValues.remove("{dh12tt}")
        tagValues.remove("{dh12to}")
        tagValues.remove("{dh11tt}")
        tagValues.remove("{dh11to}")
        tagValues.remove("{dh24tt}")
        tagValues.remove("{dh24to}")
        tagValues.remove("{dh23tt}")
        tagValues.remove("{dh23to}")
        tagValues.remove("{da}")
        tagValues.remove("{drh0}")
    }

    /**
     * Besides the UTC hours, this also drops the minute tags and the 12- and 24-hour rotation
     * angles.
     */
    fun clearZoneTags() {
        tagValues.remove("{dm}")
        tagValues.remove("{dmz}")
        tagValues.remove("{dmt}")
        tagValues.remove("{dmo}")
        tagValues.remove("{drh12}")
        tagValues.remove("{drh24}")
        tagValues.remove("{dhutc12}")
        tagValues.remove("{dhutc12z}")
        tagValues.remove("{dhutc24}")
        tagValues.remove("{dhutc24z}")
    }

    /**
     * Includes {drm}, whose angle changes with each second; millisecond tags such as {dss} and
     * {drss} are not removed here.
     */
    fun clearSecondTags() {
        tagValues.remove("{ds}")
        tagValues.remove("{dsz}")
        tagValues.remove("{depoch}")
        tagValues.remove("{drm}")
        tagValues.remove("{drs}")
        tagValues.remove("{dtp}")
    }

    companion object {
        /**
         * Length of the start-up animation in milliseconds, compared with elapsedRealtime
         * differences in update.
         */
        const val ACTIVATE_ANIMATION_MS = 1000L
    }
}
