/*
 * Exposes getLayerAttr, which reads an attribute through the runtime's layer bridge. Its two
 * string arguments are passed to request, and the result goes back to JavaScript unchanged.
 */
package app.jsbridge.api;

import app.clock.tags.ScriptBridge;
import app.watchface.script.ScriptRuntime;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import kotlin.jvm.internal.Intrinsics;

public final class GetLayerAttrApi extends ReturnApi {
    public GetLayerAttrApi(ScriptRuntime jsWf) {
        super(jsWf);
        Intrinsics.checkNotNullParameter(jsWf, "jsWf");
    }

    @Override
    public String apiName() {
        return "getLayerAttr";
    }

    @Override
    public Object invoke(V8Object receiver, V8Array args) {
        Object result;
        // A null argument array or wrong argument types return null after the wrong-parameter
        // message. Scripts must therefore expect null as well as the bridge's own values.
        if (args == null) {
            logWrongParameter();
            result = null;
        } else if (args.getType(0) == V8Value.STRING && args.getType(1) == V8Value.STRING) {
            ScriptBridge bridge = jsWf.layerManager;
            String sc = args.getString(0);
            Intrinsics.checkNotNullExpressionValue(sc, "p1.getString(0)");
            String key = args.getString(1);
            Intrinsics.checkNotNullExpressionValue(key, "p1.getString(1)");
            result = bridge.request(sc, key);
        } else {
            logWrongParameter();
            result = null;
        }

        return result;
    }
}
