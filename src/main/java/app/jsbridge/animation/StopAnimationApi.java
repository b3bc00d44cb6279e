/*
 * Exposes stopAnimation to scripts. A string first argument is handed to the runtime's
 * stopAnimation, and anything else only produces the wrong-parameter message.
 */
package app.jsbridge.animation;

import app.watchface.script.ScriptRuntime;
import app.jsbridge.api.VoidApi;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import kotlin.jvm.internal.Intrinsics;

public final class StopAnimationApi extends VoidApi {
    public StopAnimationApi(ScriptRuntime jsWf) {
        super(jsWf);
        Intrinsics.checkNotNullParameter(jsWf, "jsWf");
    }

    @Override
    public String apiName() {
        return "stopAnimation";
    }

    @Override
    public void invoke(V8Object receiver, V8Array args) {
        Intrinsics.checkNotNull(args);
        // Only the first argument is checked and used; any further arguments are ignored.
        if (args.getType(0) != V8Value.STRING) {
            logWrongParameter();
        } else {
            jsWf.stopAnimation(args.getString(0));
        }

    }
}
