/*
 * Runs one watch face. The engine owns a V8 runtime, the face's layers, a local and a UTC calendar
 * and the localized week and month name arrays, and it serves them to TagParser through the
 * bridge, string-array, script and time interfaces it implements. Loader.load first resets or
 * builds an engine on the main thread. It then checks the directory and manifest on IO threads,
 * runs Main.js through initWatchFace, applies config values, loads the layers and reads
 * Watch.json. The V8 lock moves between threads: the main thread gives it up before loading,
 * workers take it around script calls, and the finally block hands it back to the main thread.
 */
package app.clock.tags

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import app.common.model.DisplaySettings
import app.common.model.SyncMode
import app.engine.layer.Layer
import app.engine.util.V8Cleaner
import app.engine.util.WatchFaceParser
import app.engine.util.WfConfigUtil
import app.watchface.script.ScriptRuntime
import com.mivevel.watchfaceplatform.engine.bean.Manifest
import com.mivevel.watchfaceplatform.engine.bean.WatchFace
import com.mivevel.watchfaceplatform.wearos.R
import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Object
import com.eclipsesource.v8.V8Value
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Calendar
import java.util.TimeZone

class WfEngine(context: Context, sensorController: SensorController) : LifecycleOwner, ScriptBridge, StringArrayProvider,
    CharSequenceResolver, TimeSource {
    /**
     * The engine is its own lifecycle owner, so the DisplaySettings observers registered in init
     * deliver nothing until init moves this registry to STARTED.
     */
    val lifecycleRegistry: LifecycleRegistry
    override fun getLifecycle(): Lifecycle = lifecycleRegistry
    private val info: DisplaySettings
    /**
     * Loader.load sets this from Watch.json, and it falls back to 1 when the parser returns null.
     */
    var frameRate: Float

    var wfDir: File
        private set
    var packageName: String? = null
    /**
     * Loader.load copies this from the manifest and also hands it to resourceManager; any nonzero
     * value ends the load with code 6.
     */
    var protection = 0
    /**
     * This callback is handed to ScriptRuntime when initWatchFace runs, so it must be set before
     * that call for the script runtime to receive it; Loader.load sets it first.
     */
    var onBrightness: ((Float) -> Unit)? = null
    /**
     * This mirrors the activateAnim setting, and a null value counts as false.
     */
    var ready: Boolean
        private set

    //一些计算依赖
    @JvmField var watchRuntime: ScriptRuntime? = null
    private val handRenderer: HandRenderer
    private val resourceManager: ResourceManager
    val paintCache: PaintCache
    var v8: V8
        private set
    @JvmField val tagParser: TagParser
    /**
     * Loader.load replaces this list as a whole, and reset empties it after destroying each layer;
     * send and request look up layers in it by id.
     */
    private var elements: List<Layer> = emptyList()
    /**
     * setTimeMillis sets both calendars to the same instant, so the local and UTC hour getters
     * differ only by time zone.
     */
    val localCalendar: Calendar
    private val utcCalendar: Calendar
    /**
     * It starts at -1 and is also read and written through lastHour.
     */
    var lastIndex: Int
    /**
     * The langMatch observer is the only code that fills this and the other lateinit arrays, so
     * reading any of them before that observer has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var strWeek1: Array<String>
        private set //观察文本数组
    lateinit var strWeek2: Array<String>
        private set
    lateinit var strWeek3: Array<String>
        private set
    lateinit var strMonth1: Array<String>
        private set
    lateinit var strMonth2: Array<String>
        private set
    lateinit var strDay: Array<String>
        private set

    init {
        lifecycleRegistry = LifecycleRegistry(this)
        info = DisplaySettings.getInstance()
        frameRate = 1f
        wfDir = File("")
        ready = false
        handRenderer = HandRenderer(this)
        // Property initializers run in declaration order, so protection is still 0 here;
        // Loader.load later sets the real value on resourceManager.
        resourceManager = ResourceManager(protection)
        paintCache = PaintCache()
        localCalendar = Calendar.getInstance()
        utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        V8.setFlags("--lite-mode")
        v8 = V8.createV8Runtime()
        tagParser = TagParser(this, this, this, sensorController)
        // When match is true the localized arrays are chosen, and when it is false the English
        // ones are. The match!! means a null value posted here would throw. refreshLanguage runs
        // after all six arrays have been swapped.
        info.langMatch.observe(this, Observer { match: Boolean? ->
            strWeek1 = context.resources.getStringArray(if (match!!) R.array.engine_week1 else R.array.engine_en_week1)
            strWeek2 = context.resources.getStringArray(if (match) R.array.engine_day_of_week else R.array.engine_en_day_of_week)
            strWeek3 = context.resources.getStringArray(if (match) R.array.engine_week3 else R.array.engine_en_week3)
            strMonth1 = context.resources.getStringArray(if (match) R.array.engine_month else R.array.engine_en_month)
            strMonth2 = context.resources.getStringArray(if (match) R.array.engine_month2 else R.array.engine_en_month2)
            strDay = context.resources.getStringArray(if (match) R.array.engine_day_of_month else R.array.engine_en_day_of_month)
            tagParser.refreshLanguage()
        })
        info.activateAnim.observe(this, Observer<Boolean?> { activate: Boolean? -> ready = activate ?: false })
        info.isDim.observe(this, BooleanSettingObserver(0, this))
        info.is24Hour.observe(this, BooleanSettingObserver(1, this))
        info.language.observe(this, LanguageObserver(this))
        info.ratio.observe(this, BatteryObserver(this))
        info.countLive.observe(this, StepsObserver(0, this))
        info.index.observe(this, StepsObserver(1, this))
        // This comes after every observe call, so each observer whose LiveData already holds a
        // value receives that value at this point.
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED)
        lastIndex = -1
    }

    // The names the layers, the receivers and the service use for the parts above.
    val jsBridge: TagParser
        get() = tagParser
    val resourcePaths: ResourceManager
        get() = resourceManager
    val sensorBridge: HandRenderer
        get() = handRenderer
    /**
     * dayTime returns the same HandRenderer instance as sensorBridge.
     */
    val dayTime: HandRenderer
        get() = handRenderer
    val layers: List<Layer>
        get() = elements
    /**
     * Despite the getter's name, this exposes the UTC calendar.
     */
    val renderCalendar: Calendar
        get() = utcCalendar
    var lastHour: Int
        get() = lastIndex
        set(value) { lastIndex = value }

    fun reloadConfig(context: Context) = applyConfig(context)

    /** Runs once the face has loaded: plays the start-up animation when it is wanted. */
    fun start() = applyAnimationPreference()

    /**
     * Only "list" entries, stored as decimal text, and "boole" entries, stored as "1" or "0", go
     * into the map; entries of any other type are skipped. A null config list leaves the parser's
     * values untouched. packageName must already be set whenever a list or boole entry exists, and
     * Loader.load sets it before this call.
     */
    fun applyConfig(context: Context) {
        val configs = WfConfigUtil.readConfigList(wfDir)
        if (configs != null) {
            val map: MutableMap<String, String> = HashMap()
            for (config in configs) { //配置checkBox block
                when (config.type) {
                    "list" -> {
                        val value = WfConfigUtil.getIntValue(context, packageName!!, wfDir, config.id)
                        map[config.id] = value.toString()
                    }
                    "boole" -> {
                        val isChecked = WfConfigUtil.getBooleanValue(context, packageName!!, wfDir, config.id)
                        map[config.id] = if (isChecked) "1" else "0"
                    }
                }
            }
            tagParser.setConfigValues(map)
        }
    }

    fun notifyLayerLoaded() {
        val runtime = watchRuntime
        if (runtime == null) return
        // The script object may lack onLayerLoaded, so the call is made only when that member is a
        // function. Exceptions are printed and swallowed so that layer loading still counts as a
        // success.
        if (runtime.watch.getType("onLayerLoaded") == V8Value.V8_FUNCTION) {
            try {
                runtime.watch.executeVoidFunction("onLayerLoaded", null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun applyAnimationPreference() {
        val s = DisplaySettings.getInstance()
        // Animate when the face asks for it. If the face leaves it unset (null), animate only when
        // the user's activate-animation mode is PREFER.
        if (s.expectActivate.value == true || s.expectActivate.value == null && s.userActivateAnimation.value === SyncMode.PREFER) {
            tagParser.startActivateAnimation()
        }
    }

    var onReady: (() -> Unit)? = null
    /**
     * Example: at 00:30 UTC with the local zone at UTC+8, getUtcHour12 returns 12 and getHour12
     * returns 8.
     */
    fun setTimeMillis(timeMillis: Long) {
        localCalendar.timeInMillis = timeMillis
        utcCalendar.timeInMillis = timeMillis
    }

    /**
     * Teardown runs from the layers down to the V8 runtime: layers are destroyed, the directory is
     * reset or the resources are released, the paint cache and script runtime are freed, and only
     * then is the runtime itself released. Loader.load always passes destroyV8 = true, so the
     * reused engine gets a fresh runtime.
     */
    fun reset(dir: File?, destroyV8: Boolean) {
        for (element in elements) element.onDestroy() //强制全部元素销毁
        elements = emptyList()
        if (dir != null) setWatchDir(dir) else resourceManager.release()
        packageName = null
        //先释放
        paintCache.release()
        if (watchRuntime != null) {
            watchRuntime!!.release()
        }
        watchRuntime = null
        val runtime = v8 //释放
        // The release waits inside V8Cleaner until the runtime is unlocked, and the isReleased
        // check keeps a runtime from being released twice.
        V8Cleaner.runWhenUnlocked(runtime) { if (!it.isReleased) it.release(false) }
        if (destroyV8) {
            v8 = V8.createV8Runtime()
        }
        tagParser.reset()
    }

    fun setWatchDir(p: File) {
        wfDir = p
        resourceManager.reset(p.path)
    }

    override fun send(id: String, attr: String, value: String) {
        // Only the first layer with a matching id receives the value, and an unknown id is
        // ignored; request returns null in the same case.
        elements.find { it.id == id }?.setAttribute(attr, value)
    }

    override fun request(id: String, attr: String): String? {
        return elements.find { it.id == id }?.getAttribute(attr)
    }

    override fun getCalendar(): Calendar
        = localCalendar
    /**
     * Calendar.HOUR runs from 0 to 11, so 0 is shown as 12. For example, 00:30 UTC gives 12 and
     * 13:00 gives 1.
     */
    override fun getUtcHour12(): Int
        {
            val hour = utcCalendar[Calendar.HOUR]
            return if (hour == 0) 12
            else hour
        }

    /**
     * calendar here is getCalendar(), the local calendar. The 24-hour branch returns 0 to 23
     * unchanged, and the 12-hour branch returns 1 to 12.
     */
    override fun getHour(is24Hour: Boolean): Int {
        return if (is24Hour) {
            calendar[Calendar.HOUR_OF_DAY]
        } else {
            val hour = calendar[Calendar.HOUR]
            if (hour == 0) 12
            else hour
        }
    }

    override fun getHour24(): Int {
        val hour = calendar[Calendar.HOUR_OF_DAY]
        // Midnight maps to 24, which gives a 1 to 24 range: 00:15 returns 24 and 23:15 returns 23.
        return if (hour == 0) 24
        else hour
    }

    override fun getHour12(): Int
        {
            val hour = calendar[Calendar.HOUR]
            return if (hour == 0) 12
            else hour
        }

    override fun getUtcHour24(): Int
        {
            val hour = utcCalendar[Calendar.HOUR_OF_DAY]
            return if (hour == 0) 24
            else hour
        }

    /**
     * Only widths 2 and 3 are padded, and wider values are never cut. Examples: (7,2) gives "07",
     * (7,3) gives "007", (42,3) gives "042" and (123,2) gives "123"; any other digits value
     * returns the plain number.
     */
    override fun formatDigits(value: Int, digits: Int): String {
        var filled = value.toString()
        if (digits == 2) {
            filled = if (value < 10) "0$value" else "$value"
        } else if (digits == 3) {
            filled = if (value < 10) "00$value" else if (value < 100) "0$value" else "$value"
        }
        return filled
    }

    /**
     * The provider getters hand out the arrays under other names: tokens are strWeek1, short names
     * are strDay, alternate names are strWeek2, patterns are strWeek3, long names are strMonth1
     * and symbols are strMonth2.
     */
    override fun getTokens(): Array<String>
        = strWeek1
    override fun getShortNames(): Array<String>
        = strDay
    override fun getAltNames(): Array<String>
        = strWeek2
    override fun getPatterns(): Array<String>
        = strWeek3
    override fun getLongNames(): Array<String>
        = strMonth1
    override fun getSymbols(): Array<String>
        = strMonth2

    override fun resolve(script: CharSequence): Any {
        // J2V8 only lets a runtime be used by the thread holding its lock, so callers must hold
        // v8's lock on the current thread.
        return v8.executeScript(script.toString())
    }

    /**
     * The loader keeps callbacks that are set before load and copies them onto whichever engine
     * load prepares; wfEngine throws if no engine has been assigned yet.
     */
    class Loader {
        var onReady: (() -> Unit)? = null
        var onBrightness: ((Float) -> Unit)? = null
        var engine: WfEngine? = null
        val wfEngine: WfEngine
            get() = engine!!

        fun setInvalidateListener(listener: () -> Unit) {
            onReady = listener
        }

        fun setFrameRateListener(listener: (Float) -> Unit) {
            onBrightness = listener
        }
        /**
         * Return codes: 0 means loaded, 8 means a bad directory, 5 or 4 come from checkManifest
         * results 1 or 2, 6 means a protected package or a script failure, and 7 means the
         * coroutine was cancelled between steps.
         */
        suspend fun load(context: Context, sensorController: SensorController, wfDir: File, oldEngine: WfEngine?): Int {
            return withContext(Dispatchers.IO + CoroutineName("LoadWatchFace")) {
                // Creating the engine registers LiveData observers, which Android requires on the
                // main thread, so building or resetting the engine happens there.
                val engine = withContext(Dispatchers.Main) {
                    val ent: WfEngine
                    if (oldEngine != null) {
                        oldEngine.reset(oldEngine.wfDir, true)
                        ent = oldEngine
                    }
                    else {
                        ent = WfEngine(context, sensorController)
                    }
                    ent.onReady = this@Loader.onReady
                    ent.onBrightness = this@Loader.onBrightness
                    ent.setWatchDir(wfDir)
                    val tmp = ent.v8
                    // The runtime's lock belongs to the main thread that created or last held it,
                    // so it is released here to let the IO-side steps acquire it.
                    if (tmp.locker.hasLock()) tmp.locker.release()
                    this@Loader.engine = ent
                    ent
                }
                val v8 = engine.v8
                try {
                    if (!checkWatchDir(engine.wfDir)) {
                        return@withContext 8
                    }
                    val manifest: Manifest? = readManifest(engine.wfDir)
                    // Any result other than 1 or 2 continues, and manifest!! then requires a
                    // non-null manifest.
                    when (checkManifest(manifest)) {
                        1 -> return@withContext 5
                        2 -> return@withContext 4
                    }
                    engine.protection = manifest!!.protection
                    engine.resourceManager.protection = engine.protection
                    // No key for the protection 1 encoding is known here, so such a package cannot
                    // be read and its load fails like a script failure.
                    if (engine.protection != 0) return@withContext 6
                    engine.packageName = manifest.package_name
                    // Cancellation is checked between steps and reported as code 7 instead of by
                    // throwing.
                    if (!isActive) {
                        return@withContext 7
                    }
                    if (hasMainScript(engine.wfDir)) {
                        // If initWatchFace fails, code 6 is returned while the lock is still held,
                        // and the finally block releases it.
                        v8.locker.acquire()
                        if (!engine.initWatchFace(context)) {  //脚本异常情况
                            return@withContext 6
                        }
                        if (v8.locker.hasLock()) v8.locker.release()
                    }
                    if (!isActive) {
                        return@withContext 7
                    }
                    engine.applyConfig(context)
                    engine.elements = loadLayers(engine, v8)
                    val face: WatchFace? = WatchFaceParser.parse(File(engine.wfDir, "Watch.json"), engine.protection)
                    engine.frameRate = face?.frameRate ?: 1f
                    // Only "en" selects the English arrays; "auto", any other value and a missing
                    // face all select the localized ones.
                    val match = when (face?.lang) {
                        "en" -> false
                        "auto" -> true
                        else -> true
                    }
                    val s = DisplaySettings.getInstance()
                    // postValue delivers on the main thread later, so observers see these values
                    // after load returns.
                    s.expectLang.postValue(match)
                    if (face == null || face.activateAnimation == -1) {
                        s.expectActivate.postValue(null)
                    } else {
                        s.expectActivate.postValue(face.activateAnimation == 1)
                    }
                    if (hasMainScript(engine.wfDir)) {
                        v8.locker.acquire()
                        engine.notifyLayerLoaded()
                        if (v8.locker.hasLock()) v8.locker.release()
                    }
                    return@withContext 0
                } finally {
                    //释放后在主线程重新持有V8锁
                    if (v8.locker.hasLock()) v8.locker.release()
                    // NonCancellable ensures that even a cancelled or failed load ends with the
                    // main thread holding the V8 lock again.
                    withContext(NonCancellable + Dispatchers.Main) { v8.locker.acquire() }
                }
            }
        }

        /**
         * These helpers only move each WfLoadHelper call onto the named dispatcher.
         */
        private suspend fun checkWatchDir(dir: File): Boolean = withContext(Dispatchers.IO) {
            WfLoadHelper.checkWatchDir(dir)
        }

        private suspend fun readManifest(dir: File): Manifest? = withContext(Dispatchers.IO) {
            WfLoadHelper.readManifest(dir)
        }

        private suspend fun checkManifest(manifest: Manifest?): Int = withContext(Dispatchers.Default) {
            WfLoadHelper.checkManifest(manifest)
        }

        private suspend fun hasMainScript(dir: File): Boolean = withContext(Dispatchers.IO) {
            WfLoadHelper.hasMainScript(dir)
        }

        private suspend fun loadLayers(engine: WfEngine, v8: V8): List<Layer> = withContext(Dispatchers.IO) {
            WfLoadHelper.loadLayers(engine, v8)
        }
    }

    /**
     * The caller must hold the V8 lock. Every DisplaySettings value read below must already be
     * set, because each is read with !!. Battery level and goal steps go into systemInfo as text:
     * a goalStep of 8000.0 is stored as "8000".
     */
    fun initWatchFace(context: Context): Boolean {
        if (watchRuntime != null) watchRuntime!!.release()
        val runtime = ScriptRuntime(context, this, info.vWidth.value!!.toInt(), info.vHeight.value!!.toInt(),
            packageName!!, wfDir.path, protection, this, resourceManager, paintCache, v8)
        runtime.putBoolean("os.in_ambient_mode", info.isDim.value!!)
        runtime.putBoolean("os.in_24hour_format", info.is24Hour.value!!)
        runtime.putString("os.language", info.language.value!!)
        runtime.putBoolean("os.support_weather", false)
        val level = info.ratio.value!!.toFloat()
        runtime.systemInfo!!.values["os.battery_level"] = level.toString()
        val steps = info.goalStep.value!!.toInt()
        runtime.systemInfo!!.values["os.goal_steps"] = steps.toString()
        runtime.putString("hw.watch_shape_type", if (info.isRound.value!!) "round" else "rect")
        runtime.putString("hw.device_type", "watch")
        runtime.onReady = onReady
        runtime.onBrightness = onBrightness
        watchRuntime = runtime

        //设置Watch对象
        val runtime1: V8 = runtime.v8
        // An empty object stands in for watch while Main.js runs, so watch is never null during
        // the script.
        runtime.watch = V8Object(runtime1)
        try {
            runtime.executeScriptFile(File(watchRuntime!!.wfPath, "Main.js"))
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        // A face counts as loaded only when Main.js defines a global app object; without one the
        // result is false and load returns 6.
        if (runtime.v8.getType("app") == V8Value.V8_OBJECT) {
            val watchObj = watchRuntime!!.watch
            // The empty placeholder is closed before app replaces it, so its V8 handle is not
            // kept.
            watchObj.close()
            watchRuntime!!.watch = watchRuntime!!.v8.getObject("app")
            // init is optional: if it is missing the load still succeeds, but if it throws the
            // load fails.
            if (watchRuntime!!.watch.getType("init") == V8Value.V8_FUNCTION) {
                try {
                    watchRuntime!!.watch.executeVoidFunction("init", null)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return false
                }
            }
            return true
        }
        return false
    }
}
