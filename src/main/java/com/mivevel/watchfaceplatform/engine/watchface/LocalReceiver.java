/*
 * Handles two in-process broadcasts for the running watch face: a config change and an external
 * request addressed to the face's script. On a config change it reloads the watch face config,
 * calls the script's onSettingsChanged if present, invalidates the layers that depend on config
 * and refreshes the time. An external request is passed as a string to the script's
 * onExternalRequested, but only if the sender names the same package as the loaded script.
 * Registration follows ON_START and ON_DESTROY through the annotated register and unregister
 * methods.
 */
package com.mivevel.watchfaceplatform.engine.watchface;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util.Strings;
import kotlin.io.CloseableKt;
import app.clock.tags.WfEngine;
import app.engine.layer.Layer;
import app.watchface.script.ScriptRuntime;
import app.common.model.WatchFaceService;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class LocalReceiver extends BroadcastReceiver implements LifecycleObserver {
    public final WatchFaceService service;
    public final WatchFaceService.CotEngine engine;

    public boolean registered;

    public LocalReceiver(WatchFaceService service, WatchFaceService.CotEngine engine) {
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(engine, "engine");
        this.service = service;
        this.engine = engine;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void register() {
        if (!registered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("ACTION_WF_CONFIG_CHANGED");
            filter.addAction("ACTION_WF_EXTERNAL_REQUEST");
            // LocalBroadcastManager delivers only broadcasts sent within this process, not
            // system-wide ones.
            LocalBroadcastManager.getInstance(service).registerReceiver(this, filter);
            registered = true;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void unregister() {
        if (registered) {
            LocalBroadcastManager.getInstance(service).unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context,
                          Intent intent) {
        // A null intent or a missing action is ignored.
        String action = intent != null ? intent.getAction() : null;
        if (action == null) {
            return;
        }
        switch (action) {
            case "ACTION_WF_CONFIG_CHANGED": {
                WatchFaceService.CotEngine engine = this.engine;
                Objects.requireNonNull(engine);
                Intrinsics.checkNotNullParameter("EngineService", "tag");
                Intrinsics.checkNotNullParameter("Watch face config changed.", "log");
                // watchFace is null when no face is loaded; then only refreshTime below runs.
                WfEngine watchFace = engine.watchFace;
                if (watchFace != null) {
                    Context engineContext = engine.context;
                    Intrinsics.checkNotNullParameter(engineContext, "context");
                    Intrinsics.checkNotNullParameter("Engine", "tag");
                    Intrinsics.checkNotNullParameter("Reload WF config due to watch face config changed.", "log");
                    watchFace.reloadConfig(engineContext);
                    ScriptRuntime script = watchFace.watchRuntime;
                    // The script is called only when the current thread holds the V8 runtime's
                    // lock; without it the script is not told, but the config is still reloaded
                    // and the layers invalidated.
                    if (script != null && script.runtime.getLocker().hasLock()) {
                        V8Object watch = script.watchObject;
                        if (watch == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("watch");
                            throw null;
                        }
                        // getType confirms that the script defines onSettingsChanged as a function
                        // before it is called.
                        if (watch.getType("onSettingsChanged") == V8Value.V8_FUNCTION) {
                            try {
                                V8Object callee = script.watchObject;
                                if (callee == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("watch");
                                    throw null;
                                }
                                // Called with no arguments; any error thrown by the script is
                                // caught and only logged, so layer invalidation still runs.
                                callee.executeVoidFunction("onSettingsChanged", null);
                            } catch (Throwable e) {
                                Intrinsics.checkNotNullParameter("JsWf", "tag");
                                Intrinsics.checkNotNullParameter("onWatchfaceSettingsChanged() error. call js: onSettingsChanged", "log");
                            }
                        }
                    }
                    // Matching layers are collected first and invalidated afterwards.
                    ArrayList<Layer> list = new ArrayList<>();
                    for (Object item : watchFace.getLayers()) {
                        if (((Layer) item).isConfigDependent()) {
                            list.add((Layer) item);
                        }
                    }
                    for (Layer layer : list) {
                        layer.invalidate(1);
                    }
                }
                // Runs whether or not a watch face is loaded.
                engine.refreshTime();
                break;
            }
            case "ACTION_WF_EXTERNAL_REQUEST": {
                // Both the pkgName and content extras are required; if either is missing the
                // request is dropped.
                String pkgName = intent.getStringExtra("pkgName");
                if (pkgName == null) {
                    return;
                }
                final String content = intent.getStringExtra("content");
                if (content == null) {
                    return;
                }
                WatchFaceService.CotEngine engine = this.engine;
                Objects.requireNonNull(engine);
                WfEngine watchFace = engine.watchFace;
                if (watchFace == null) {
                    return;
                }
                ScriptRuntime script = watchFace.watchRuntime;
                if (script == null) {
                    return;
                }
                // A request meant for another package is only logged and never passed to the
                // script.
                if (!Objects.equals(pkgName, script.pkgName)) {
                    String log = "[External] Target pkg name inconsistency, drop it. target="
                            + pkgName + "; current=" + script.pkgName;
                    Intrinsics.checkNotNullParameter("JsWf", "tag");
                    Intrinsics.checkNotNullParameter(log, "log");
                } else if (script.runtime.getLocker().hasLock()) {
                    V8Object watch = script.watchObject;
                    if (watch == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("watch");
                        throw null;
                    }
                    if (watch.getType("onExternalRequested") == V8Value.V8_FUNCTION) {
                        // The array carries the content string as the only argument and belongs to
                        // the V8 runtime, so it is closed on both paths: after a normal call, or
                        // before rethrowing anything that escapes the inner catch.
                        V8Array array = new V8Array(script.runtime);
                        try {
                            try {
                                array.push(content);
                                V8Object callee = script.watchObject;
                                if (callee == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("watch");
                                    throw null;
                                }
                                // Script errors are caught here and only logged.
                                callee.executeVoidFunction("onExternalRequested", array);
                            } catch (Throwable e) {
                                Intrinsics.checkNotNullParameter("JsWf", "tag");
                                Intrinsics.checkNotNullParameter("onExternalRequested() error. call js: onExternalRequested", "log");
                            }
                        } catch (Throwable e) {
                            CloseableKt.closeFinally(array, e);
                            throw e;
                        }
                        CloseableKt.closeFinally(array, null);
                    }
                }
                break;
            }
        }
    }
}
