/*
 * Sets up and runs one watch-face script in a J2V8 runtime. The constructor exposes host functions
 * under a global cot object split into Animation, Cache, Context, Graphics, Log, Paint, System and
 * Weather, and keeps every registered API in releasables. executeScriptFile then runs the script
 * text, and setWatch must supply the script's app object before callbacks can reach it. Settings
 * live in a SystemInfo map read through the typed getters, and animations run through the owned
 * AnimationManager. release clears that state and leaves closing the V8 handles to run once the
 * runtime is unlocked.
 */
package app.watchface.script;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.Log;

import kotlin.io.CloseableKt;
import kotlin.text.CharsKt;
import app.io.TextFileReader;
import app.clock.tags.PaintCache;
import app.clock.tags.ResourceManager;
import app.clock.tags.ScriptBridge;
import app.clock.tags.TimeSource;
import app.jsbridge.api.GetLayerAttrApi;
import app.jsbridge.api.ImportScriptApi;
import app.jsbridge.api.ReturnApi;
import app.jsbridge.api.VoidApi;
import app.jsbridge.api.SetLayerAttrApi;
import app.jsbridge.animation.StartAnimationApi;
import app.jsbridge.animation.StopAnimationApi;
import app.bridge.bitmap.ClearAllApi;
import app.bridge.bitmap.ClearBitmapApi;
import app.bridge.bitmap.LoadBitmapApi;
import app.bridge.bitmap.LoadBitmapsApi;
import app.bridge.bitmap.LoadBitmapsBridge;
import app.bridge.bitmap.LoadScaledBitmapApi;
import app.bridge.bitmap.RemoveBitmapApi;
import app.bridge.listener.BatteryListenerBridge;
import app.bridge.listener.GetBitmapSizeFunction;
import app.bridge.listener.GetBoolSettingFunction;
import app.bridge.listener.GetIntSettingFunction;
import app.bridge.listener.SetBoolSettingFunction;
import app.bridge.listener.SetIntSettingFunction;
import app.bridge.listener.StepListenerBridge;
import app.bridge.listener.TapListenerBridge;
import app.jsbridge.canvas.CanvasRotate;
import app.jsbridge.canvas.CanvasSave;
import app.jsbridge.canvas.CanvasSkew;
import app.jsbridge.canvas.DrawArcFunction;
import app.jsbridge.canvas.DrawBitmapFunction;
import app.jsbridge.canvas.DrawCircleFunction;
import app.jsbridge.canvas.DrawColorFunction;
import app.jsbridge.canvas.DrawLineFunction;
import app.jsbridge.canvas.DrawOvalFunction;
import app.jsbridge.canvas.DrawPointFunction;
import app.jsbridge.canvas.DrawRectFunction;
import app.jsbridge.canvas.DrawRoundRectFunction;
import app.jsbridge.canvas.DrawTextFunction;
import app.jsbridge.canvas.InvalidateFunction;
import app.jsbridge.canvas.RestoreFunction;
import jsbridge.log.LogDebug;
import jsbridge.log.LogError;
import jsbridge.log.LogInfo;
import jsbridge.log.LogVerbose;
import jsbridge.log.LogWarn;
import app.js.style.PaintReset;
import app.js.style.PaintSetAlpha;
import app.js.style.PaintSetColor;
import app.js.style.PaintSetLinearGradient;
import app.js.style.PaintSetRadialGradient;
import app.js.style.PaintSetStrokeCap;
import app.js.style.PaintSetStrokeWidth;
import app.js.style.PaintSetStyle;
import app.js.style.PaintSetSweepGradient;
import app.js.style.PaintSetTextAlign;
import app.js.style.PaintSetTextSize;
import app.js.style.SetTypeface;
import app.js.engine.GetBooleanFeature;
import app.js.engine.GetEngineVersion;
import app.js.engine.GetFeature;
import app.js.engine.GetFloatFeature;
import app.js.engine.GetIntFeature;
import app.js.engine.GetMonthDayText;
import app.js.engine.GetMonthText;
import app.js.engine.GetSize;
import app.js.engine.GetTime;
import app.js.engine.GetTimeInMillis;
import app.js.engine.GetWeekDayText;
import app.js.engine.SetFrameRate;
import app.engine.plugin.realtime.RealtimeFunction;
import app.engine.util.V8Cleaner;
import app.engine.util.XorCipher;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class ScriptRuntime {

    /**
     * Selects how executeScriptFile reads the script file.
     */
    public final int fileType;

    public final ScriptBridge layerManager;

    public ResourceManager resManager;

    public PaintCache paintManager;

    public final Context appContext;

    public final V8 runtime;

    /**
     * The script's app object: invokeCallback and animation updates call its functions by name,
     * and ClearScriptHandler closes it.
     */
    public V8Object watchObject;

    public final SystemInfo systemInfo;

    public final String pkgName;

    public final String wfPath;

    public final AnimationManager animationManager;
    /**
     * Every API the constructor registers, closed together by ClearScriptHandler during release.
     */
    public final ArrayList<Releasable> releasables;
    /**
     * Handed to AnimationManager, GetTime and GetTimeInMillis, so all three share one time source.
     */
    public final TimeSource timeHolder;

    public Canvas canvas;
    public int width;
    public int height;

    /**
     * Builds the whole cot API before any script runs. The handler fields start as shared no-op
     * defaults, so they are not null until reassigned.
     */
    public ScriptRuntime(Context context, TimeSource timeHolder, int w, int h, String pkgName, String wfPath, int fileType, ScriptBridge layerManager, ResourceManager resManager, PaintCache paintManager, V8 v8) {
        this.timeHolder = timeHolder;
        this.pkgName = pkgName;
        this.wfPath = wfPath;
        this.fileType = fileType;
        this.layerManager = layerManager;
        this.resManager = resManager;
        this.paintManager = paintManager;
        this.appContext = context.getApplicationContext();
        this.runtime = v8;
        this.systemInfo = new SystemInfo();
        // AnimationManager gets this runtime so its listeners can call back into the script
        // through invokeCallback and watchObject.
        this.animationManager = new AnimationManager(this, timeHolder);
        this.releasables = new ArrayList<>();
        this.width = w;
        this.height = h;
        this.frameHandler = DefaultFrameHandler.INSTANCE;
        this.floatHandler = DefaultFloatHandler.INSTANCE;

        // cot is attached to the global scope before its children are filled in. Each child object
        // is added to cot and then its Java handle is closed, which in J2V8 frees only the handle
        // while cot keeps the JavaScript object alive.
        V8Object obj = new V8Object(runtime);
        runtime.add("cot", obj);
        VoidApi api;
        ReturnApi api2;

        // Each API registers its function on the given object and adds itself to releasables so
        // release can close it. api holds the VoidApi kind and api2 the ReturnApi kind, and both
        // are reused for every group.
        api = new ImportScriptApi(this, this.wfPath);
        api.register(obj);
        api.addTo(releasables);
        api = new SetLayerAttrApi(this);
        api.register(obj);
        api.addTo(releasables);
        api2 = new GetLayerAttrApi(this);
        api2.register(obj);
        api2.addTo(releasables);

        // cot.Animation
        V8Object objAnimation = new V8Object(runtime);
        obj.add("Animation", objAnimation);
        api = new StartAnimationApi(this);
        api.register(objAnimation);
        api.addTo(releasables);
        api = new StopAnimationApi(this);
        api.register(objAnimation);
        api.addTo(releasables);
        objAnimation.close();

        // cot.Cache
        V8Object objCache = new V8Object(runtime);
        obj.add("Cache", objCache);
        api = new ClearAllApi(this);
        api.register(objCache);
        api.addTo(releasables);
        api = new ClearBitmapApi(this);
        api.register(objCache);
        api.addTo(releasables);
        api2 = new LoadBitmapApi(this);
        api2.register(objCache);
        api2.addTo(releasables);
        api2 = new LoadBitmapsApi(this);
        api2.register(objCache);
        api2.addTo(releasables);
        api = new LoadBitmapsBridge(this);
        api.register(objCache);
        api.addTo(releasables);
        api2 = new LoadScaledBitmapApi(this);
        api2.register(objCache);
        api2.addTo(releasables);
        api = new RemoveBitmapApi(this);
        api.register(objCache);
        api.addTo(releasables);
        objCache.close();

        // cot.Context
        V8Object objUtils = new V8Object(runtime);
        obj.add("Context", objUtils);
        api2 = new GetBitmapSizeFunction(this);
        api2.register(objUtils);
        api2.addTo(releasables);
        api2 = new GetBoolSettingFunction(this, this.appContext);
        api2.register(objUtils);
        api2.addTo(releasables);
        api2 = new GetIntSettingFunction(this, this.appContext);
        api2.register(objUtils);
        api2.addTo(releasables);
        api = new SetBoolSettingFunction(this, this.appContext);
        api.register(objUtils);
        api.addTo(releasables);
        api = new SetIntSettingFunction(this, this.appContext);
        api.register(objUtils);
        api.addTo(releasables);
        api = new BatteryListenerBridge(this);
        api.register(objUtils);
        api.addTo(releasables);
        api = new StepListenerBridge(this);
        api.register(objUtils);
        api.addTo(releasables);
        api = new TapListenerBridge(this);
        api.register(objUtils);
        api.addTo(releasables);
        objUtils.close();

        // cot.Graphics
        V8Object objGraph = new V8Object(runtime);
        obj.add("Graphics", objGraph);
        api = new DrawArcFunction(this);
        api.register(objGraph);
        api.addTo(releasables);
        api = new DrawBitmapFunction(this);
        api.register(objGraph);
        api.addTo(releasables);
        api = new DrawCircleFunction(this);
        api.register(objGraph);
        api.addTo(releasables);
        api = new DrawColorFunction(this);
        api.register(objGraph);
        api.addTo(releasables);
        api = new DrawLineFunction(this);
        api.register(objGraph);
        api.addTo(releasables);
        api = new DrawOvalFunction(this);
        api.register(objGraph);
        api.addTo(releasables);
        api = new DrawPointFunction(this);
        api.register(objGraph);
        api.addTo(releasables);
        api = new DrawRectFunction(this);
        api.register(objGraph);
        api.addTo(releasables);
        api = new DrawRoundRectFunction(this);
        api.register(objGraph);
        api.addTo(releasables);
        api = new DrawTextFunction(this);
        api.register(objGraph);
        api.addTo(releasables);
        api = new InvalidateFunction(this);
        api.register(objGraph);
        api.addTo(releasables);
        api = new RestoreFunction(this);
        api.register(objGraph);
        api.addTo(releasables);
        api = new CanvasRotate(this);
        api.register(objGraph);
        api.addTo(releasables);
        api2 = new CanvasSave(this);
        api2.register(objGraph);
        api2.addTo(releasables);
        api = new CanvasSkew(this);
        api.register(objGraph);
        api.addTo(releasables);
        objGraph.close();

        // cot.Log
        V8Object objLog = new V8Object(runtime);
        obj.add("Log", objLog);
        api = new LogDebug(this);
        api.register(objLog);
        api.addTo(releasables);
        api = new LogError(this);
        api.register(objLog);
        api.addTo(releasables);
        api = new LogInfo(this);
        api.register(objLog);
        api.addTo(releasables);
        api = new LogVerbose(this);
        api.register(objLog);
        api.addTo(releasables);
        api = new LogWarn(this);
        api.register(objLog);
        api.addTo(releasables);
        objLog.close();

        // cot.Paint
        V8Object objPaint = new V8Object(runtime);
        obj.add("Paint", objPaint);
        api = new PaintReset(this);
        api.register(objPaint);
        api.addTo(releasables);
        api = new PaintSetAlpha(this);
        api.register(objPaint);
        api.addTo(releasables);
        api = new PaintSetColor(this);
        api.register(objPaint);
        api.addTo(releasables);
        api = new PaintSetLinearGradient(this);
        api.register(objPaint);
        api.addTo(releasables);
        api = new PaintSetRadialGradient(this);
        api.register(objPaint);
        api.addTo(releasables);
        api = new PaintSetStrokeCap(this);
        api.register(objPaint);
        api.addTo(releasables);
        api = new PaintSetStrokeWidth(this);
        api.register(objPaint);
        api.addTo(releasables);
        api = new PaintSetStyle(this);
        api.register(objPaint);
        api.addTo(releasables);
        api = new PaintSetSweepGradient(this);
        api.register(objPaint);
        api.addTo(releasables);
        api = new PaintSetTextAlign(this);
        api.register(objPaint);
        api.addTo(releasables);
        api = new PaintSetTextSize(this);
        api.register(objPaint);
        api.addTo(releasables);
        api = new SetTypeface(this);
        api.register(objPaint);
        api.addTo(releasables);
        objPaint.close();

        // cot.System
        V8Object objSystem = new V8Object(runtime);
        obj.add("System", objSystem);
        api2 = new GetEngineVersion(this);
        api2.register(objSystem);
        api2.addTo(releasables);
        api2 = new GetSize(this);
        api2.register(objSystem);
        api2.addTo(releasables);
        api2 = new GetTime(this, this.timeHolder);
        api2.register(objSystem);
        api2.addTo(releasables);
        api2 = new GetTimeInMillis(this, this.timeHolder);
        api2.register(objSystem);
        api2.addTo(releasables);
        api2 = new GetFeature(this);
        api2.register(objSystem);
        api2.addTo(releasables);
        api2 = new GetIntFeature(this);
        api2.register(objSystem);
        api2.addTo(releasables);
        api2 = new GetFloatFeature(this);
        api2.register(objSystem);
        api2.addTo(releasables);
        api2 = new GetBooleanFeature(this);
        api2.register(objSystem);
        api2.addTo(releasables);
        api2 = new GetMonthText(this, this.appContext);
        api2.register(objSystem);
        api2.addTo(releasables);
        api2 = new GetMonthDayText(this, this.appContext);
        api2.register(objSystem);
        api2.addTo(releasables);
        api2 = new GetWeekDayText(this, this.appContext);
        api2.register(objSystem);
        api2.addTo(releasables);
        api = new SetFrameRate(this);
        api.register(objSystem);
        api.addTo(releasables);
        objSystem.close();

        // cot.Weather
        V8Object objWeather = new V8Object(runtime);
        obj.add("Weather", objWeather);
        api2 = new RealtimeFunction(this, this.appContext);
        api2.register(objWeather);
        api2.addTo(releasables);
        objWeather.close();

        // Only the Java handle is released; the global scope still references cot and its
        // children.
        obj.close();
    }

    /**
     * Reads a setting as an int. A missing or empty value returns defaultValue without parsing.
     * Text Integer.parseInt rejects, such as "4.2" or "12a", prints the stack trace and also
     * returns defaultValue; "42" returns 42.
     */
    public final int getInt(String key, int defaultValue) {
        int result = defaultValue;
        String v = systemInfo.get(key, null);
        if (!TextUtils.isEmpty(v)) {
            try {
                result = Integer.parseInt(v);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Reads the file by fileType and runs it in the global scope. A missing path, a directory or
     * an unknown type runs nothing. Errors thrown by executeVoidScript are not caught here, so
     * they reach the caller.
     */
    public final void executeScriptFile(File file) {
        XorCipher cipher = XorCipher.INSTANCE;
        String script = null;
        // fileType 0 is read as UTF-8 text, 1 through XorCipher; other types are not run
        if (file.exists() && file.isFile()) {
            if (fileType != 0) {
                if (fileType == 1) {
                    script = cipher.decryptFile(file);
                }
            } else {
                script = TextFileReader.read(file, "utf8");
            }
        }
        boolean blank = true;
        if (script != null) {
            // Stops at the first non-whitespace character; a script made only of spaces and line
            // breaks is never sent to V8.
            for (int index = 0; index < script.length(); index++) {
                if (!CharsKt.isWhitespace(script.charAt(index))) {
                    blank = false;
                    break;
                }
            }
        }
        if (!(script == null || blank)) {
            runtime.executeVoidScript(script);
        }
    }

    /**
     * Calls watchObject[callbackFun](animName) only when this thread holds the V8 lock and the
     * script defines that property as a function; otherwise the event is dropped. The one-element
     * argument array is closed in finally whether or not the call throws.
     */
    public final void invokeCallback(String callbackFun, String animName) {
        if (runtime.getLocker().hasLock() && watchObject.getType(callbackFun) == V8Value.V8_FUNCTION) {
            V8Array array = new V8Array(runtime);
            try {
                array.push(animName);
                watchObject.executeVoidFunction(callbackFun, array);
            } catch (Throwable th) {
                // failures in the script callback are logged and not rethrown
                String message = "Update anim progress error. call js: " + callbackFun;
                Log.e("ScriptRuntime", message, th);
            } finally {
                CloseableKt.closeFinally(array, null);
            }
        }
    }

    /**
     * Clears the Java-side state at once, then passes the V8 work to V8Cleaner.runWhenUnlocked as
     * a ClearScriptHandler. Clearing systemInfo also drops the os.* entries SystemInfo seeded, so
     * later reads return their defaults.
     */
    public final void release() {
        animationManager.animations.clear();
        systemInfo.values.clear();
        intListener = null;

        V8Cleaner.INSTANCE.runWhenUnlocked(runtime, new ClearScriptHandler());
    }

    public final void putString(String key, String value) {
        // Overwrites any earlier value for the key, including the seeded os.* entries. getInt,
        // getFloat, getBoolean and getFeature all read this same map.
        systemInfo.values.put(key, value);
    }

    public final void putBoolean(String key, boolean value) {
        // Stored as "true" or "false", which getBoolean parses back.
        systemInfo.setBoolean(key, value);
    }

    public IntListener intListener;

    public interface IntListener {
        void onValue(int value);
    }

    /**
     * Starts as DefaultFrameHandler.INSTANCE, taking three Integers and a Long.
     */
    public Function4<? super Integer, ? super Integer, ? super Integer, ? super Long, Unit> frameHandler;

    public Function0<Unit> onFrameCallback;

    public Function1<? super Float, Unit> floatListener;

    /**
     * Starts as DefaultFloatHandler.INSTANCE.
     */
    public Function1<? super Float, Unit> floatHandler;

    /**
     * Receives the V8 runtime from V8Cleaner and closes the app object and every registered API.
     * It then sets cot, cimport and the eight group names to undefined in the global scope, so
     * lookups of those names give undefined.
     */
    final class ClearScriptHandler extends Lambda implements Function1 {

        public ClearScriptHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object old) {
            // The argument is cast to V8, so anything else passed in throws ClassCastException.
            V8Object v8 = (V8) old;
            // Needs a non-null watchObject, which holds once setWatch has been called.
            watchObject.close();
            for (Releasable releasable : releasables) {
                releasable.close();
            }
            v8.addUndefined("cot");
            v8.addUndefined("cimport");
            v8.addUndefined("Animation");
            v8.addUndefined("Cache");
            v8.addUndefined("Context");
            v8.addUndefined("Graphics");
            v8.addUndefined("Log");
            v8.addUndefined("Paint");
            v8.addUndefined("System");
            v8.addUndefined("Weather");
            return Unit.INSTANCE;
        }
    }


    // The names the engine uses: the script's global app object, the runtime, and the invalidate
    // (cot.Graphics.invalidate) and frame rate (cot.System.setFrameRate) listeners.
    public final V8Object getWatch() {
        return watchObject;
    }

    public final void setWatch(V8Object watch) {
        this.watchObject = watch;
    }

    public final V8 getV8() {
        return runtime;
    }

    public final Function0<Unit> getOnReady() {
        return onFrameCallback;
    }

    public final void setOnReady(Function0<Unit> onReady) {
        this.onFrameCallback = onReady;
    }

    public final Function1<? super Float, Unit> getOnBrightness() {
        return floatListener;
    }

    public final void setOnBrightness(Function1<? super Float, Unit> onBrightness) {
        this.floatListener = onBrightness;
    }

    /** "true" (any case) is true; a missing or empty value gives defaultValue. */
    public final boolean getBoolean(String key, boolean defaultValue) {
        String v = systemInfo.get(key, null);
        // Any other non-empty text, such as "yes" or "1", gives false rather than defaultValue.
        return TextUtils.isEmpty(v) ? defaultValue : Boolean.parseBoolean(v);
    }

    /** A missing value gives defaultValue. */
    public final String getFeature(String key, String defaultValue) {
        // A key stored with a null value yields null, not defaultValue.
        return systemInfo.get(key, defaultValue);
    }

    /** A missing, empty or non-number value gives defaultValue. */
    public final float getFloat(String key, float defaultValue) {
        String v = systemInfo.get(key, null);
        if (!TextUtils.isEmpty(v)) {
            try {
                // For example "0.5" gives 0.5f, while "abc" throws NumberFormatException, which is
                // printed before falling through.
                return Float.parseFloat(v);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return defaultValue;
    }

    /**
     * cot.Animation.startAnimation: runs an animation of duration ms with the easing type; each
     * frame calls the script function callbackFun with the progress. A running one of the same
     * name is replaced.
     */
    public final void startAnimation(String animName, float duration, String easingType, String callbackFun) {
        // Replacing an animation this way fires no onAnimationCancel for the old one, unlike
        // stopAnimation.
        animationManager.animations.remove(animName);
        // The new state's clock starts at the next AnimationManager.update, since its startTime
        // begins at -1.
        AnimationState state = new AnimationState(animName, duration, easingType);
        // An inner-class instance bound to animationManager, so its callbacks reach this runtime's
        // watch object.
        state.listener = animationManager.new ScriptAnimationListener(callbackFun);
        animationManager.animations.put(animName, state);
    }

    public final void stopAnimation(String animName) {
        // Fires onAnimationCancel only when an animation of that name was running.
        animationManager.cancelAnimation(animName);
    }
}
