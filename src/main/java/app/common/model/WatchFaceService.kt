/*
 * Runs a canvas watch face engine that sizes a virtual 512-unit drawing space to the physical
 * surface, loads a watch face from a directory in a coroutine, and draws it or a status message
 * each frame. Android lifecycle states on the engine follow visibility and ambient mode, and the
 * observers registered in onCreate react to them. The face is created only once both window insets
 * and surface size are known. Redraw speed comes from the loaded face's frame rate through a
 * handler tick loop that runs only while the face is visible and interactive.
 */
package app.common.model

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.BatteryManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.support.wearable.complications.ComplicationData
import android.support.wearable.watchface.CanvasWatchFaceService
import android.support.wearable.watchface.WatchFaceStyle
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.format.DateFormat
import android.util.Log
import android.view.SurfaceHolder
import android.view.WindowInsets
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import app.clock.tags.ToggleListener
import app.clock.tags.WfEngine
import com.mivevel.watchfaceplatform.engine.watchface.BatteryReceiver
import com.mivevel.watchfaceplatform.engine.watchface.ChangedReceiver
import com.mivevel.watchfaceplatform.engine.watchface.HrmSensorListener
import com.mivevel.watchfaceplatform.engine.watchface.LocalReceiver
import com.mivevel.watchfaceplatform.engine.watchface.ScreenReceiver
import com.mivevel.watchfaceplatform.engine.watchface.TicStepObserver
import com.mivevel.watchfaceplatform.engine.watchface.TimeFormatChangedObserver
import com.mivevel.watchfaceplatform.engine.watchface.EngineEnvParamReceiver
import com.mivevel.watchfaceplatform.engine.watchface.RequestPermissionResultReceiver
import com.mivevel.watchfaceplatform.engine.watchface.ui.RequestPermissionAty
import com.mivevel.watchfaceplatform.wearos.BuildConfig
import com.mivevel.watchfaceplatform.wearos.R
import java.io.File
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Suppress("DEPRECATION")
abstract class WatchFaceService : CanvasWatchFaceService() {
    companion object {
        /**
         * Removes the per-package preferences file, so the face starts from defaults the next time
         * it reads its configuration.
         */
        @JvmStatic
        fun clearConfig(context: Context, pkgName: String) {
            context.deleteSharedPreferences("watchface_config_${pkgName}")
        }

        /**
         * Sends a local broadcast to any receiver listening for this action in the same process;
         * the engine's lifecycle-bound receiver then toggles fakeSquare.
         */
        @JvmStatic
        fun sendFakeDeviceScreen(context: Context, isSquare: Boolean) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("ACTION_SET_FAKE_DEVICE_SCREEN").putExtra("isSquare", isSquare))
        }

        /**
         * Local broadcast counterpart for fakeDim; while it is set, real ambient changes stop
         * driving the lifecycle and the isDim value.
         */
        @JvmStatic
        fun sendFakeDimMode(context: Context, isFakeDim: Boolean) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("ACTION_SET_FAKE_DIM_MODE").putExtra("isFakeDim", isFakeDim))
        }
    }

    /**
     * Its own LifecycleRegistry doubles as the LifecycleOwner, so the observers added in onCreate
     * and lifecycleScope follow the engine's created, started and resumed states. The defaults let
     * the Java-facing constructor map null or masked arguments to AUTO.
     */
    abstract inner class CotEngine(
        expectLanguage: LanguageMode = LanguageMode.AUTO,
        expectActivateAnimation: SyncMode = SyncMode.AUTO
    ) : CanvasWatchFaceService.Engine(true), LifecycleOwner, ToggleListener {

        /**
         * Held at INITIALIZED until onCreate, so observers added earlier receive no callbacks.
         */
        private val lifecycleRegistry = LifecycleRegistry(this).apply {
            currentState = Lifecycle.State.INITIALIZED
        }
        @JvmField val context: Context = this@WatchFaceService

        /**
         * Both stay 0 until the first updateSurfaceAttribute. onDraw fills black before scaling,
         * so a frame drawn earlier is only black.
         */
        private var scaleX: Float = 0f
        private var scaleY: Float = 0f

        /**
         * Created on first use; onDraw uses it to paint over the part of a non-square screen that
         * fake-square mode leaves outside the face.
         */
        protected val bgPaint: Paint by lazy { Paint().apply { color = Color.BLACK } }

        /**
         * Shared settings object that carries the derived display values (virtual size, scale,
         * roundness, dim state, language, battery, steps) to the rest of the engine.
         */
        @JvmField val info = DisplaySettings.instance
        /**
         * This flag and surfaceSized gate createWatchFace, which runs only when both callbacks
         * have happened.
         */
        private var insetsApplied = false
        private var surfaceSized = false
        // UI
        var message: String? = null
        /**
         * Set in onCreate, so drawMessage must not run before the engine is created.
         */
        private lateinit var msgPaint: TextPaint
        // engine
        var loadState = -1
        /**
         * The running load coroutine; it is cancelled before a new load starts or when the engine
         * stops.
         */
        private var loadJob: Job? = null
        /**
         * Checked when the face becomes visible, and then cleared, so a pending reload runs once,
         * on the next show.
         */
        @JvmField var needsReload = false

        /**
         * Null until a load has run and again after stop; onApplyWindowInsets and
         * updateSurfaceAttribute use null to decide whether to create a face.
         */
        @JvmField var watchFace: WfEngine? = null

        // Auxiliary mode
        @JvmField var fakeSquare = false
        /**
         * Set from the local broadcast and read by onAmbientModeChanged.
         */
        @JvmField var fakeDim = false

        /**
         * Only message code 1 is used, for the redraw tick loop.
         */
        private val tickHandler = TickHandler()
        /**
         * Replaced after a load with 1000 / frameRate of the face, or with the cap from
         * preferences when the listener reports a higher rate.
         */
        private var tickIntervalMs: Long = 301000L

        // Time the watch face is drawn at; 0 means the current system time.
        @JvmField var forcedTime = 0L

        /**
         * Bound to the engine's lifecycle registry, so the sensor listener follows the engine's
         * created, started and resumed states.
         */
        @JvmField val hrmListener = HrmSensorListener(
            this@WatchFaceService, lifecycleRegistry,
            300)

        /**
         * bodySensorsWanted keeps the last requested sensor state while permission is missing.
         * permissionRequested stops a second request from opening another permission activity, and
         * permissionRetry, once set, stops any further automatic requests.
         */
        @JvmField var bodySensorsWanted = false
        @JvmField var permissionRequested = false
        @JvmField var permissionRetry = false

        private val engineEnvParamReceiver = object : BroadcastReceiver(), DefaultLifecycleObserver {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    "ACTION_SET_FAKE_DEVICE_SCREEN" -> {
                        fakeSquare = intent.getBooleanExtra("isSquare", false)
                        if (surfaceSized)
                            updateSurfaceAttribute(info.surfaceWidth, info.surfaceHeight)
                    }
                    "ACTION_SET_FAKE_DIM_MODE" -> fakeDim = intent.getBooleanExtra("isFakeDim", false)
                }
                invalidate()
            }

            override fun onCreate(owner: LifecycleOwner) {
                LocalBroadcastManager.getInstance(this@CotEngine.context).registerReceiver(
                    this,
                    IntentFilter().apply {
                        addAction("ACTION_SET_FAKE_DEVICE_SCREEN")
                        addAction("ACTION_SET_FAKE_DIM_MODE")
                    }
                )
            }

            override fun onDestroy(owner: LifecycleOwner) {
                LocalBroadcastManager.getInstance(this@CotEngine.context).unregisterReceiver(this)
            }
        }

        /**
         * Runs after the property initializers above, so the defaults chosen by the constructor
         * overwrite any earlier user language or animation setting in the shared info.
         */
        init {
            info.userLang.value = expectLanguage
            info.userActivateAnimation.value = expectActivateAnimation
        }

        private val requestPermissionResultReceiver = object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                if (!permissionRequested)
                    return
                permissionRequested = false
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.BODY_SENSORS
                    ) == PackageManager.PERMISSION_GRANTED
                )
                    onToggled(bodySensorsWanted)
                else
                    permissionRetry = true
            }
        }

        /**
         * The Java subclass's constructor, (null, null, 3): bit 1 of mask takes the default
         * language mode, bit 2 the default animation mode.
         */
        constructor(expectLanguage: LanguageMode?, expectActivateAnimation: SyncMode?, mask: Int) : this(
            if (mask and 1 != 0 || expectLanguage == null) LanguageMode.AUTO else expectLanguage,
            if (mask and 2 != 0 || expectActivateAnimation == null) SyncMode.AUTO else expectActivateAnimation
        )

        /**
         * Outer service reference exposed as a field, so code holding only the engine can reach
         * the service.
         */
        @JvmField val service: WatchFaceService = this@WatchFaceService

        /** The system's ambient state; a fake dim mode (developer option) keeps the face dim. */
        @JvmField var ambientMode = false

        /**
         * The real ambient state is always stored, but with fakeDim on, the lifecycle, isDim and
         * the timer stay as they were.
         */
        override fun onAmbientModeChanged(inAmbientMode: Boolean) {
            ambientMode = inAmbientMode
            if (!fakeDim) onAmbientModeChanged2(inAmbientMode)
        }

        /** Time, time zone or fake time changed: the tags are recomputed and the face redrawn. */
        fun refreshTime() {
            // Marks the tags as stale, so the next onDraw pass through tagParser.update recomputes
            // them from the new time.
            watchFace?.tagParser?.invalidateTags()
            invalidate()
        }

        /**
         * Forwards the host tap callback unchanged to the overridable hook.
         */
        override fun onTapCommand(tapType: Int, x: Int, y: Int, eventTime: Long) {
            onScreenClick(tapType, x, y, eventTime)
        }

        /** A tap on the face; action is the host's tap type (2 = tap). */
        open fun onScreenClick(action: Int, x: Int, y: Int, time: Long) {}

        /**
         * Called from onApplyWindowInsets or updateSurfaceAttribute, whichever comes second, and
         * only while watchFace is null.
         */
        abstract fun createWatchFace()

        /**
         * Receives the loader's result code from the finally block, so it runs on success, on
         * failure and on an exception alike.
         */
        abstract fun onLoadFinished(result: Int)

        /**
         * Called from onVisibilityChanged when needsReload was set while the face was hidden.
         */
        abstract fun reloadWatchFace()

        //BodySensors
        override fun onToggled(toEnable: Boolean) {
            // With permission granted, the sensor is switched directly. Without it, only enabling
            // triggers a request, at most once until the permission result is handled, and never
            // after a denial set permissionRetry.
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.BODY_SENSORS
                ) == PackageManager.PERMISSION_GRANTED
            )
                hrmListener.switchSensor(toEnable)
            else {
                // Remembered so the permission-result path can reapply the requested state once
                // access is granted.
                bodySensorsWanted = toEnable
                if (toEnable && !permissionRequested && !permissionRetry) {
                    permissionRequested = true
                    if (BuildConfig.DEBUG) Log.d("EngineService", "Request body sensors permission.")
                    val permissions = arrayOf(
                       Manifest.permission.BODY_SENSORS
                    )
                    // NEW_TASK is required because the context is a service, not an activity. The
                    // permission array goes to the activity under the "permission" extra.
                    val i = Intent(context, RequestPermissionAty::class.java)
                    i.putExtra("permission", permissions)
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(i)
                }
            }
        }

        /**
         * The lifecycle is moved to its current state before the observers are added. addObserver
         * brings each new observer up to that state, so they get onCreate, onStart and onResume as
         * the engine's visibility requires.
         */
        override fun onCreate(holder: SurfaceHolder) {
            super.onCreate(holder)

            // Matches the lifecycle to visibility at creation time: hidden stays CREATED, visible
            // in ambient is STARTED, visible and interactive is RESUMED.
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
            if (isVisible) {
                lifecycleRegistry.currentState = Lifecycle.State.STARTED
                if (!isInAmbientMode)
                    lifecycleRegistry.currentState = Lifecycle.State.RESUMED
            }

            // Message text size comes from a dimension resource but is drawn on the canvas already
            // scaled to virtual units.
            msgPaint = TextPaint().apply {
                textSize = context.resources.getDimension(R.dimen.engine_watchface_msg_text_size)
                color = Color.WHITE
                textAlign = Paint.Align.CENTER
                isAntiAlias = true
            }

            // configure the system UI
            setWatchFaceStyle(
                WatchFaceStyle(
                    ComponentName(this@WatchFaceService, this@WatchFaceService::class.java),
                    0, 0, 0, false, 0, 0, 0, 0, 0, -1, false, false, true, false, false, null
                )
            )

            // Observers that receive the engine register their broadcast, content and sensor hooks
            // when the lifecycle reaches their state and call back into it.
            lifecycleRegistry.addObserver(EngineEnvParamReceiver(this))
            lifecycleRegistry.addObserver(RequestPermissionResultReceiver(this))
            lifecycleRegistry.addObserver(ScreenReceiver(this@WatchFaceService, this))
            lifecycleRegistry.addObserver(ChangedReceiver(this@WatchFaceService, this))
            lifecycleRegistry.addObserver(BatteryReceiver(this@WatchFaceService))
            lifecycleRegistry.addObserver(LocalReceiver(this@WatchFaceService, this))
            lifecycleRegistry.addObserver(TimeFormatChangedObserver(this@WatchFaceService.contentResolver, this))

            // On Ticwear the steps are observed directly, elsewhere a default system complication provides them
            val ticwearVersion = try {
                // Reads a hidden system property by reflection. Any failure, such as a missing
                // class or method, falls back to "unknown", which selects the complication path
                // below.
                val clazz = Class.forName("android.os.SystemProperties")
                clazz.getMethod("get", String::class.java, String::class.java)
                    .invoke(clazz, "ticwear.version.name", "unknown") as String
            } catch (e: Exception) {
                e.printStackTrace()
                "unknown"
            }
            // When the property exists, a content observer supplies the step count; otherwise
            // complication 101 is set to a default system provider of short text, which
            // onComplicationDataUpdate parses.
            if (ticwearVersion != "unknown") {
                lifecycleRegistry.addObserver(TicStepObserver(this@WatchFaceService.contentResolver))
            } else {
                setDefaultSystemComplicationProvider(101, 4, ComplicationData.TYPE_SHORT_TEXT)
                setActiveComplications(101)
            }

            // Seeds the shared settings with the current 24-hour setting, locale and battery level
            // before any broadcast updates them.
            val is24Hour = DateFormat.is24HourFormat(context)
            info.is24Hour.postValue(is24Hour)
            updateLocale()
            val bm = this@WatchFaceService.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
            // Capacity is a percentage, so 85 becomes a ratio of 0.85.
            info.ratio.value = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) / 100.0
        }

        /**
         * Roundness is published before the creation check, so a face created here already sees
         * the right shape.
         */
        override fun onApplyWindowInsets(insets: WindowInsets) {
            super.onApplyWindowInsets(insets)
            info.isRound.value = insets.isRound
            insetsApplied = true
            // If the surface was sized first, this callback is the second one and creates the
            // face; otherwise updateSurfaceAttribute will.
            if (surfaceSized && watchFace == null)
                createWatchFace()
        }

        /**
         * The lifecycle goes to DESTROYED first, so observers unregister before the face is torn
         * down and the superclass is destroyed.
         */
        override fun onDestroy() {
            lifecycleRegistry.currentState = Lifecycle.State.DESTROYED

            // Remove watch face
            watchFace?.run {
                // The face has its own lifecycle, which is destroyed before reset releases its
                // contents.
                this.lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
                reset(null, false)
            }

            // Drops pending ticks, so no invalidate is scheduled after the engine is gone.
            tickHandler.removeCallbacksAndMessages(null)

            super.onDestroy()
        }

        override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
            // Keeps the real size before any fake-square change, so the fake-screen receiver can
            // recompute from it later.
            info.surfaceWidth = width
            info.surfaceHeight = height
            updateSurfaceAttribute(width, height)
        }

        @SuppressLint("SwitchIntDef")
        override fun onDraw(canvas: Canvas, bounds: Rect) {
            // Filled before scaling, so the whole physical surface is cleared whatever the scale
            // or load state.
            canvas.drawColor(Color.BLACK)
            // From here on, all drawing uses virtual units, where the shorter side is 512.
            canvas.scale(scaleX, scaleY)
            // 0 is loaded, 1 loading, 2 unsupported engine version, and 3 invalid face with
            // message. The initial and stopped value of -1 matches no branch and leaves the black
            // fill.
            when (loadState) {
                // Loaded
                0 -> {
                    // The face draws with its origin at the center of the virtual area.
                    canvas.translate(info.vWidth.value!! / 2f, info.vHeight.value!! / 2f)
                    watchFace?.let {
                        // With no forced time, the face takes the current time; otherwise both
                        // calendars are pinned to forcedTime, so the tags and the render show that
                        // moment.
                        if (forcedTime == 0L) it.setTimeMillis(System.currentTimeMillis())
                        else {
                            it.calendar.timeInMillis = forcedTime
                            it.renderCalendar.timeInMillis = forcedTime
                        }
                        it.dayTime.update()
                        it.tagParser.update()
                        // Optimize the draw cycle of hour hands
                        val currentHour = it.calendar[Calendar.HOUR_OF_DAY]
                        // Runs once per change of the hour of day. For example, at 13:00 lastHour
                        // goes from 12 to 13 and every dynamic layer gets updateDisplay(2) once,
                        // while updateTransform below runs for them on every frame.
                        if (it.lastHour != currentHour) {
                            it.lastHour = currentHour
                            it.layers.filter { layer ->
                                layer.isDynamic
                            }.forEach { hourLayer ->
                                hourLayer.updateDisplay(2)
                            }
                        }
                        // Layers are drawn in list order, so later layers paint over earlier ones.
                        it.layers.forEach { iLayer ->
                            if (iLayer.isDynamic)
                                iLayer.updateTransform()

                            iLayer.draw(canvas)
                        }
                    }
                    // Only when a non-square screen is faked as square: the origin moves back to
                    // the top left and the area below the face is painted black.
                    if (fakeSquare) {
                        if (info.surfaceHeight != info.surfaceWidth) {
                            canvas.translate(-info.vWidth.value!! / 2f, -info.vHeight.value!! / 2f)

                            // Example: for a 400x480 surface, the scale is 400/512 = 0.78125, the
                            // virtual size is 512x512, and the rectangle covers y from 512 to
                            // 480/0.78125 = 614.4.
                            canvas.drawRect(0f, info.vHeight.value!!,
                                info.vWidth.value!!,
                                1 / scaleY * info.surfaceHeight, bgPaint)
                        }
                    }
                }
                // Loading
                1 -> {
                    // Shows the loading text set by loadWatchFace until a result changes
                    // loadState.
                    this@WatchFaceService.getString(R.string.engine_watchface_msg_loading)
                        .run {
                            drawMessage(canvas, this)
                        }

                }
                // Unsupported engine version
                2 -> this@WatchFaceService
                    .getString(R.string.engine_watchface_msg_engine_version).run {
                        drawMessage(canvas, this)
                    }
                // Invalid watch face
                3 -> message?.let {
                    // Draws nothing while message is null.
                    drawMessage(canvas, it)
                }
            }
        }

        /**
         * Bypasses the fakeDim check in onAmbientModeChanged. Ambient drops the lifecycle to
         * STARTED, so observers of the resumed state pause, and interactive raises it to RESUMED.
         */
        fun onAmbientModeChanged2(inAmbientMode: Boolean) {
            if (BuildConfig.DEBUG) Log.d("EngineService", "onAmbientModeChanged: inAmbientMode=$inAmbientMode")
            lifecycleRegistry.currentState = if (inAmbientMode)
                Lifecycle.State.STARTED
            else
                Lifecycle.State.RESUMED
            // Published before the redraw, so the next frame can use the dim state.
            info.isDim.value = inAmbientMode
            invalidate()
            // In ambient the timer is only cancelled, leaving redraws to onTimeTick; when
            // interactive, it restarts the tick loop.
            startTimer()
        }

        /**
         * Only turning the screen on acts: it goes through onAmbientModeChanged(false), so fakeDim
         * still suppresses it, and screen-off is left to the system's ambient callbacks.
         */
        fun onScreenStateChanged(isScreenOn: Boolean) {
            if (BuildConfig.DEBUG) Log.d("EngineService", "onScreenStateChanged: isScreenOn=$isScreenOn")
            if (isScreenOn) {
                if (BuildConfig.DEBUG) Log.d("EngineService", "call fake onAmbientModeChanged(false)")
                onAmbientModeChanged(false)
            }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            if (BuildConfig.DEBUG) Log.d("EngineService", "onVisibilityChanged: visible=$visible")
            // Raises the lifecycle the same way onCreate does, then runs any reload deferred while
            // hidden.
            if (visible) {
                lifecycleRegistry.currentState = Lifecycle.State.STARTED
                if (!isInAmbientMode)
                    lifecycleRegistry.currentState = Lifecycle.State.RESUMED

                if (needsReload) {
                    needsReload = false
                    reloadWatchFace()
                }
            } else
                lifecycleRegistry.currentState = Lifecycle.State.CREATED

            // Restarts the loop when shown, or only clears pending ticks when hidden, because
            // startTimer checks isVisible.
            startTimer()
        }

        /**
         * In ambient mode, re-registers the heart rate sensor once its interval has passed.
         */
        override fun onTimeTick() {
            // The system calls this once a minute in ambient mode, so the face is redrawn at least
            // that often.
            invalidate()
            if (isInAmbientMode) {
                // interval is multiplied by 1000 to compare it with the millisecond difference
                // from elapsedRealtime. An interval of 0 turns the re-registration off.
                if (hrmListener.enabled && hrmListener.interval != 0 &&
                    SystemClock.elapsedRealtime() - hrmListener.lastEventTime > hrmListener.interval * 1000)
                    hrmListener.registerSensor()
            }
        }

        /**
         * Only id 101, the step complication set up in onCreate, is handled. "5321" sets countLive
         * to 5321.
         */
        override fun onComplicationDataUpdate(watchFaceComplicationId: Int, data: ComplicationData?) {
            when (watchFaceComplicationId) {
                101 -> data?.shortText?.run {
                    // Text that is not a plain integer (such as "1,234" or "1.2k") keeps the last count.
                    getText(context, System.currentTimeMillis()).toString().toIntOrNull()?.let { info.countLive.value = it }
                }
            }
        }

        /**
         * Backs LifecycleOwner, so lifecycleScope and the observers use this registry.
         */
        override fun getLifecycle(): Lifecycle = lifecycleRegistry

        /**
         * Needs vWidth and vHeight already set by updateSurfaceAttribute, or the non-null
         * assertions throw.
         */
        private fun drawMessage(canvas: Canvas, message: String) {
            // Wraps at the virtual width less 100 units. Example: a 512-unit-wide area gives a
            // 412-unit wrapping width.
            val w = StaticLayout(
                message, msgPaint, info.vWidth.value!!.toInt() - 100, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true
            )
            canvas.save()
            // Centers the layout vertically: for vHeight 512 and a layout 60 units tall, the top
            // lands at 226.
            canvas.translate(info.vWidth.value!! / 2f, (info.vHeight.value!! - w.height) / 2f)
            w.draw(canvas)
            canvas.restore()
        }

        /**
         * Announces the load locally, cancels any earlier load and turns the heart rate sensor off
         * before showing the loading state. The load then runs as a coroutine on the main thread
         * within the engine's lifecycle scope.
         */
        fun loadWatchFace(wfDir: File) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("ACTION_LOAD_WF"))
            loadJob?.cancel()
            // Refreshed on every load, with a default of 10000 when the preference is unset.
            info.goalStep.value = PreferenceManager.getDefaultSharedPreferences(this@WatchFaceService)
                .getInt("goal_step", 10000)
            onToggled(false)
            // Set before launching, so frames drawn during the load show the loading message.
            loadState = 1
            loadJob = lifecycleScope.launch(Dispatchers.Main) {
                // Stays 7 if the loader throws before returning, and that value reaches
                // onLoadFinished.
                var result = 7
                try {
                    val loader = WfEngine.Loader()
                    loader.setInvalidateListener { invalidate() }
                    // The face can change its frame rate after loading. The interval is 1000
                    // divided by the rate, capped by the preference: a rate of 60 against the
                    // default cap of 50 gives 20 ms, and a rate of 30 gives 33 ms.
                    loader.setFrameRateListener { frameRate ->
                        if (BuildConfig.DEBUG) Log.d("EngineService", "Tick interval changed, frame rate=$frameRate")
                        val maxFrameRate = PreferenceManager.getDefaultSharedPreferences(this@WatchFaceService)
                            .getFloat("frame_rate_max", 50f)
                        if (frameRate > maxFrameRate) {
                            if (BuildConfig.DEBUG) Log.d("EngineService", "Too large frame rate, use $maxFrameRate instead")
                            tickIntervalMs = (1000 / maxFrameRate).toLong()
                        } else {
                            tickIntervalMs = (1000 / frameRate).toLong()
                        }
                        startTimer()
                    }
                    // The current face is passed to the loader, and loader.wfEngine replaces
                    // watchFace whatever the result.
                    result = loader.load(context, this@CotEngine, wfDir, watchFace)
                    val engine = loader.wfEngine
                    watchFace = engine
                    // 0 starts the face and the tick loop, 4 selects the unsupported-version
                    // message, and any other result leaves loadState at 1 here.
                    if (result == 0) {
                        loadState = 0
                        engine.start()
                        invalidate()
                        startTimer()
                    } else if (result == 4) {
                        loadState = 2
                    }
                    // Sets the interval from the face's native frame rate, without the preference
                    // cap used by the listener.
                    tickIntervalMs = (1000 / watchFace!!.frameRate).toLong()
                    if (BuildConfig.DEBUG) Log.d("EngineService", "Load watch face tick interval=$tickIntervalMs")
                } catch (e: Exception) {
                    if (BuildConfig.DEBUG) Log.d("EngineService", "Load watch face error.")
                } finally {
                    // Runs whether the load succeeded, returned an error code or threw.
                    onLoadFinished(result)
                }
            }
        }

        fun updateLocale() {
            // Publishes a language-country tag such as "en-US". A locale without a country gives a
            // trailing dash, as in "en-".
            Locale.getDefault().run { info.language.value = "$language-$country" }
        }

        /**
         * Fits the 512-unit virtual square to the shorter side and extends the longer side
         * proportionally. Example: 454x454 gives a scale of 0.8867 and a 512x512 virtual area, and
         * 400x480 gives 0.78125 and 512x614.4.
         */
        fun updateSurfaceAttribute(width: Int, height: Int) {
            var surfaceWidth = width
            var surfaceHeight = height
            // In fake-square mode a non-square surface is treated as a square of its shorter side,
            // so the virtual area becomes 512x512.
            if (fakeSquare) {
                if (surfaceWidth != surfaceHeight) {
                    if (BuildConfig.DEBUG) Log.d("EngineService", "updateSurfaceAttribute: Fake square screen.")
                    surfaceWidth = kotlin.math.min(surfaceWidth, surfaceHeight)
                    surfaceHeight = surfaceWidth
                } else {
                    if (BuildConfig.DEBUG) Log.d("EngineService",
                        "updateSurfaceAttribute: Fake square screen = true, but current device is really square.")
                }
            } else {
                if (BuildConfig.DEBUG) Log.d("EngineService", "updateSurfaceAttribute: No need to fake square screen.")
            }

            if (surfaceWidth <= surfaceHeight) {
                scaleX = surfaceWidth / 512f
                scaleY = scaleX
            } else {
                scaleY = surfaceHeight / 512f
                scaleX = scaleY
            }
            // Dividing by the scale turns physical pixels into virtual units for the face layout
            // and the message drawing.
            info.vWidth.value = 1f / scaleX * surfaceWidth
            info.vHeight.value = 1f / scaleY * surfaceHeight

            info.scale = scaleX
            if (BuildConfig.DEBUG) Log.d("EngineService",
                "scaleX=$scaleX; scaleY=$scaleY; vWidth=${info.vWidth.value}; vHeight=${info.vHeight.value}")
            // Sizing can repeat on every surface change or fake-screen toggle, but a face is
            // created only while none exists and the insets have arrived.
            surfaceSized = true
            if (insetsApplied && watchFace == null) {
                createWatchFace()
            }
        }

        /**
         * Restarts the timer for periodic redrawing. It only runs while the watch face is visible and
         * interactive; each tick redraws and schedules the next one.
         */
        fun startTimer() {
            // Removing pending ticks first keeps repeated calls from starting parallel tick
            // chains.
            tickHandler.removeMessages(1)
            // Only a visible, interactive face gets the immediate first tick; otherwise the loop
            // stays stopped.
            if (isVisible && !isInAmbientMode) {
                if (BuildConfig.DEBUG) Log.d("EngineService", "Start timer, interval=$tickIntervalMs")
                tickHandler.sendEmptyMessage(1)
            }
        }

        /**
         * The handler is bound to the looper of the thread that builds the engine, and the
         * non-null assertion throws if that thread has none.
         */
        @SuppressLint("HandlerLeak")
        inner class TickHandler : Handler(Looper.myLooper()!!) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    1 -> {
                        invalidate()
                        if (isVisible && !isInAmbientMode) {
                            // Aligns each tick to a multiple of the interval in wall-clock time.
                            // With 20 ms and a current time of 7 past a multiple, the next tick
                            // comes after 13 ms.
                            sendEmptyMessageDelayed(1, tickIntervalMs - System.currentTimeMillis() % tickIntervalMs)
                        }
                    }
                }
            }
        }

        /**
         * Turns the sensor off and sets loadState to -1, so onDraw shows only black. It then
         * cancels any running load and destroys the face's lifecycle before reset.
         */
        fun stop() {
            onToggled(false)
            loadState = -1
            loadJob?.run {
                cancel(CancellationException("Request stop watch face engine"))
            }
            // Remove watch face
            watchFace?.run {
                this.lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
                reset(null, false)
            }
            // Cleared, so the next onApplyWindowInsets or updateSurfaceAttribute can create a new
            // face.
            watchFace = null
        }
    }
}
