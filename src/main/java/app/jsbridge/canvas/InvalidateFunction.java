/*
 * Handles invalidate from the script by running the runtime's onFrameCallback if one is set. The
 * arguments are ignored.
 */
package app.jsbridge.canvas;

import app.jsbridge.api.VoidApi;
import app.watchface.script.ScriptRuntime;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvalidateFunction extends VoidApi {
    public InvalidateFunction(ScriptRuntime scriptRuntime) {
        super(scriptRuntime);
    }

    @Override
    public void invoke(V8Object v8Object, V8Array v8Array) {
        // The callback is read once into a local variable, so the null check and the call use the
        // same value.
        Function0<Unit> callback = this.jsWf.onFrameCallback;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public String apiName() {
        return "invalidate";
    }
}
