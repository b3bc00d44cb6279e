/*
 * Exposes a no-argument JavaScript function named clearAll. It ignores any arguments and hands the
 * whole reset to the runtime's resource manager.
 */
package app.bridge.bitmap;

import app.watchface.script.ScriptRuntime;
import app.jsbridge.api.VoidApi;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import kotlin.jvm.internal.Intrinsics;

public final class ClearAllApi extends VoidApi {
    public ClearAllApi(ScriptRuntime jsWf) {
        super(jsWf);
        Intrinsics.checkNotNullParameter(jsWf, "jsWf");
    }

    @Override
    public String apiName() {
        return "clearAll";
    }

    @Override
    public void invoke(V8Object receiver, V8Array args) {
        jsWf.resManager.clearAll();
    }
}
