/*
 * Exposes startAnimation, which checks for a string, an integer and two more strings. It forwards
 * them to the runtime's startAnimation, converting the integer to a float on the way.
 */
package app.jsbridge.animation;

import app.watchface.script.ScriptRuntime;
import app.jsbridge.api.VoidApi;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import kotlin.jvm.internal.Intrinsics;

public final class StartAnimationApi extends VoidApi {
    public StartAnimationApi(ScriptRuntime jsWf) {
        super(jsWf);
        Intrinsics.checkNotNullParameter(jsWf, "jsWf");
    }

    @Override
    public String apiName() {
        return "startAnimation";
    }

    @Override
    public void invoke(V8Object receiver, V8Array args) {
        Intrinsics.checkNotNull(args);
        // A fractional second argument such as 2.5 is typed DOUBLE and fails this check, so only
        // whole numbers reach startAnimation.
        if (args.getType(0) == V8Value.STRING && args.getType(1) == V8Value.INTEGER && args.getType(2) == V8Value.STRING && args.getType(3) == V8Value.STRING) {
            jsWf.startAnimation(args.getString(0), (float)args.getInteger(1), args.getString(2), args.getString(3));
        } else {
            logWrongParameter();
        }

    }
}
