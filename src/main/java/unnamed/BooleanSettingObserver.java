package unnamed;

import app.clock.tags.TagParser;
import app.clock.tags.WfEngine;

import app.watchface.script.ScriptRuntime;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;

import h.o.y;

import k.s.b.f_2;

/**
 * Routes a boolean setting to the watch face. Kind 0 carries the ambient mode flag and kind 1 the
 * 24-hour flag. The owner must be a WfEngine.
 */
public final class BooleanSettingObserver<T> implements y {

    public final int kind;
    public final Object owner;

    public BooleanSettingObserver(final int kind, Object obj) {
        this.kind = kind;
        this.owner = obj;
    }

    @Override
    public final void c(final Object obj) {
        Boolean value;
        ScriptRuntime watchRuntime;
        boolean booleanValue;
        TagParser jsBridge;
        switch (this.kind) {
            case 0:
                Boolean is3dModeEnabled = (Boolean)obj;
                watchRuntime = ((WfEngine) this.owner).watchRuntime;
                if (watchRuntime != null) {
                    f_2.d(is3dModeEnabled, "it");
                    booleanValue = is3dModeEnabled.booleanValue();
                    // The flag is stored in systemInfo even when the script is not called below,
                    // so the script can still read the current value later.
                    watchRuntime.systemInfo.setBoolean("os.in_ambient_mode", booleanValue);
                    // The script handler is called only while this thread holds the V8 locker;
                    // otherwise the update stays in systemInfo alone.
                    if (watchRuntime.runtime.getLocker().hasLock()) {
                        final V8Object watchObject = watchRuntime.watchObject;
                        if (watchObject == null) {
                            f_2.l("watch");
                            throw null;
                        }
                        f_2.e(watchObject, "parent");
                        f_2.e("onAmbientModeChanged", "key");
                        // Type 7 is a function in J2V8, so the handler runs only if the script
                        // defines onAmbientModeChanged as one.
                        final boolean hasCallback = watchObject.getType("onAmbientModeChanged") == 7;
                        if (hasCallback) {
                            final V8Array args = new V8Array(watchRuntime.runtime);
                            try {
                                args.push(booleanValue);
                                final V8Object watchObject2 = watchRuntime.watchObject;
                                if (watchObject2 != null) {
                                    watchObject2.executeVoidFunction("onAmbientModeChanged", args);
                                }
                                else {
                                    f_2.l("watch");
                                    throw null;
                                }
                            }
                            catch (Throwable t) {
                                try {
                                    f_2.e("JsWf", "tag");
                                    f_2.e("onAmbientModeChanged() error. call js: onAmbientModeChanged", "log");
                                }
                                catch (Throwable logError) {
                                    b.d.a.b.a.r(args, logError);
                                    throw logError;
                                }
                            }
                            b.d.a.b.a.r(args, null);
                        }
                    }
                }
                // Leaving ambient mode (value false) restarts the animation, but only once the
                // engine is ready. This runs even when there is no script runtime.
                if (is3dModeEnabled.booleanValue() ^ true && (boolean)((WfEngine) this.owner).ready) {
                    ((WfEngine) this.owner).jsBridge.startAnimation();
                    return;
                }
                break;
            case 1:
                value = (Boolean)obj;
                watchRuntime = ((WfEngine) this.owner).watchRuntime;
                if (watchRuntime != null) {
                    f_2.d(value, "it");
                    booleanValue = value;
                    watchRuntime.systemInfo.setBoolean("os.in_24hour_format", booleanValue);
                    if (watchRuntime.runtime.getLocker().hasLock()) {
                        final V8Object watchObject3 = watchRuntime.watchObject;
                        if (watchObject3 == null) {
                            f_2.l("watch");
                            throw null;
                        }
                        f_2.e(watchObject3, "parent");
                        f_2.e("onTimeFormatChanged", "key");
                        final boolean hasCallback = watchObject3.getType("onTimeFormatChanged") == 7;
                        if (hasCallback) {
                            final V8Array args2 = new V8Array(watchRuntime.runtime);
                            try {
                                args2.push(booleanValue);
                                final V8Object watchObject4 = watchRuntime.watchObject;
                                if (watchObject4 != null) {
                                    watchObject4.executeVoidFunction("onTimeFormatChanged", args2);
                                }
                                else {
                                    f_2.l("watch");
                                    throw null;
                                }
                            }
                            catch (Throwable t2) {
                                try {
                                    f_2.e("JsWf", "tag");
                                    f_2.e("onTimeFormatChanged() error. call js: onTimeFormatChanged", "log");
                                }
                                catch (Throwable logError) {
                                    b.d.a.b.a.r(args2, logError);
                                    throw logError;
                                }
                            }
                            b.d.a.b.a.r(args2, null);
                        }
                    }
                }
                // The tag side is updated whether or not a script runtime exists. use24Hour is set
                // before invalidateTags so the invalidation sees the new format.
                jsBridge = ((WfEngine) this.owner).jsBridge;
                f_2.d(value, "it");
                jsBridge.use24Hour = value;
                jsBridge.invalidateTags();
                break;
            default:
                // Any kind other than 0 or 1 throws a NullPointerException.
                throw null;
        }
    }
}
