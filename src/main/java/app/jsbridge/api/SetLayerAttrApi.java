/*
 * Exposes setLayerAttr, which passes three string arguments to the runtime's layer bridge send and
 * returns nothing to JavaScript. It checks its first two arguments the same way GetLayerAttrApi
 * does.
 */
package app.jsbridge.api;

import app.clock.tags.ScriptBridge;
import app.watchface.script.ScriptRuntime;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import kotlin.jvm.internal.Intrinsics;

public final class SetLayerAttrApi extends VoidApi {
    public SetLayerAttrApi(ScriptRuntime jsWf) {
        super(jsWf);
        Intrinsics.checkNotNullParameter(jsWf, "jsWf");
    }

    @Override
    public String apiName() {
        return "setLayerAttr";
    }

    @Override
    public void invoke(V8Object receiver, V8Array args) {
        // A null argument array is handled before any getType call. Values must already be
        // strings, so a number such as 5 is rejected rather than converted.
        if (args == null) {
            logWrongParameter();
        } else if (args.getType(0) == V8Value.STRING && args.getType(1) == V8Value.STRING && args.getType(2) == V8Value.STRING) {
            ScriptBridge bridge = jsWf.layerManager;
            String sc = args.getString(0);
            Intrinsics.checkNotNullExpressionValue(sc, "p1.getString(0)");
            String key = args.getString(1);
            Intrinsics.checkNotNullExpressionValue(key, "p1.getString(1)");
            String value = args.getString(2);
            Intrinsics.checkNotNullExpressionValue(value, "p1.getString(2)");
            bridge.send(sc, key, value);
        } else {
            logWrongParameter();
        }

    }
}
