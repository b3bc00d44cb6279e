/*
 * Reacts to two boolean settings, with kind choosing which one, and pushes each new value into a
 * WfEngine owner. Kind 0 writes the flag to the script's os.in_ambient_mode info and calls the
 * script's onAmbientModeChanged if it exists. It then starts the tag animation when the flag is
 * false and the engine is ready. Kind 1 writes os.in_24hour_format, calls onTimeFormatChanged, and
 * then sets the tag parser's use24Hour switch and invalidates its tags. Script calls happen only
 * while the current thread holds the V8 runtime lock; otherwise only the system info is updated.
 */
package app.clock.tags;

import app.watchface.script.ScriptRuntime;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;

import androidx.lifecycle.Observer;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class BooleanSettingObserver implements Observer {

    /**
     * Selects the branch in onChanged: 0 for the os.in_ambient_mode flag, 1 for the 24-hour flag;
     * any other value makes onChanged throw.
     */
    public final int kind;
    /**
     * Cast to WfEngine in every branch, so it must be one.
     */
    public final Object owner;

    public BooleanSettingObserver(final int kind, Object obj) {
        this.kind = kind;
        this.owner = obj;
    }

    @Override
    public final void onChanged(final Object obj) {
        Boolean value;
        ScriptRuntime watchRuntime;
        boolean booleanValue;
        TagParser jsBridge;
        switch (this.kind) {
            case 0:
                Boolean is3dModeEnabled = (Boolean)obj;
                watchRuntime = ((WfEngine) this.owner).watchRuntime;
                // With no script runtime, all script work is skipped, but the animation check
                // below still runs.
                if (watchRuntime != null) {
                    Intrinsics.checkNotNullExpressionValue(is3dModeEnabled, "it");
                    booleanValue = is3dModeEnabled.booleanValue();
                    watchRuntime.systemInfo.setBoolean("os.in_ambient_mode", booleanValue);
                    // V8 calls are made only when this thread holds the runtime lock; without it,
                    // the new value is only written to system info.
                    if (watchRuntime.runtime.getLocker().hasLock()) {
                        final V8Object watchObject = watchRuntime.watchObject;
                        if (watchObject == null) {
                            // Throws if the watch object was never assigned.
                            Intrinsics.throwUninitializedPropertyAccessException("watch");
                            throw null;
                        }
                        // The handler runs only if the script defines onAmbientModeChanged as a
                        // function.
                        final boolean hasCallback = watchObject.getType("onAmbientModeChanged") == V8Value.V8_FUNCTION;
                        if (hasCallback) {
                            // The argument array is a native V8 handle, released by closeFinally
                            // once the call is done.
                            final V8Array args = new V8Array(watchRuntime.runtime);
                            try {
                                args.push(booleanValue);
                                final V8Object watchObject2 = watchRuntime.watchObject;
                                if (watchObject2 != null) {
                                    watchObject2.executeVoidFunction("onAmbientModeChanged", args);
                                }
                                else {
                                    Intrinsics.throwUninitializedPropertyAccessException("watch");
                                    throw null;
                                }
                            }
                            catch (Throwable t) {
                                try {
                                    Intrinsics.checkNotNullParameter("JsWf", "tag");
                                    Intrinsics.checkNotNullParameter("onAmbientModeChanged() error. call js: onAmbientModeChanged", "log");
                                }
                                catch (Throwable logError) {
                                    CloseableKt.closeFinally(args, logError);
                                    throw logError;
                                }
                            }
                            // Releases the argument array on both the normal path and the
                            // caught-error path.
                            CloseableKt.closeFinally(args, null);
                        }
                    }
                }
                // XOR with true negates the flag: a false value on a ready engine starts the
                // animation, while true changes nothing more.
                if (is3dModeEnabled.booleanValue() ^ true && ((WfEngine) this.owner).getReady()) {
                    ((WfEngine) this.owner).tagParser.startAnimation();
                    return;
                }
                break;
            case 1:
                value = (Boolean)obj;
                watchRuntime = ((WfEngine) this.owner).watchRuntime;
                if (watchRuntime != null) {
                    Intrinsics.checkNotNullExpressionValue(value, "it");
                    booleanValue = value;
                    watchRuntime.systemInfo.setBoolean("os.in_24hour_format", booleanValue);
                    if (watchRuntime.runtime.getLocker().hasLock()) {
                        final V8Object watchObject3 = watchRuntime.watchObject;
                        if (watchObject3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("watch");
                            throw null;
                        }
                        // Same sequence as kind 0: check that the handler is a function, push the
                        // flag, call it, release the array.
                        final boolean hasCallback = watchObject3.getType("onTimeFormatChanged") == V8Value.V8_FUNCTION;
                        if (hasCallback) {
                            final V8Array args2 = new V8Array(watchRuntime.runtime);
                            try {
                                args2.push(booleanValue);
                                final V8Object watchObject4 = watchRuntime.watchObject;
                                if (watchObject4 != null) {
                                    watchObject4.executeVoidFunction("onTimeFormatChanged", args2);
                                }
                                else {
                                    Intrinsics.throwUninitializedPropertyAccessException("watch");
                                    throw null;
                                }
                            }
                            catch (Throwable t2) {
                                try {
                                    Intrinsics.checkNotNullParameter("JsWf", "tag");
                                    Intrinsics.checkNotNullParameter("onTimeFormatChanged() error. call js: onTimeFormatChanged", "log");
                                }
                                catch (Throwable logError) {
                                    CloseableKt.closeFinally(args2, logError);
                                    throw logError;
                                }
                            }
                            CloseableKt.closeFinally(args2, null);
                        }
                    }
                }
                // Runs whether or not a script runtime exists, so tags follow the format even
                // without a script.
                jsBridge = ((WfEngine) this.owner).tagParser;
                Intrinsics.checkNotNullExpressionValue(value, "it");
                jsBridge.use24Hour = value;
                // Invalidation comes after use24Hour is set, so anything recomputed sees the new
                // value.
                jsBridge.invalidateTags();
                break;
            default:
                // Unknown kinds throw a NullPointerException.
                throw null;
        }
    }
}
