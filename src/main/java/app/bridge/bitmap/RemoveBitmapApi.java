/*
 * Exposes removeBitmap, which takes one file name from JavaScript and passes it to the resource
 * manager's removeBitmap. A non-string first argument only triggers the wrong-parameter message,
 * and nothing is removed.
 */
package app.bridge.bitmap;

import app.clock.tags.ResourceManager;
import app.watchface.script.ScriptRuntime;
import app.jsbridge.api.VoidApi;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import kotlin.jvm.internal.Intrinsics;

public final class RemoveBitmapApi extends VoidApi {
    public RemoveBitmapApi(ScriptRuntime jsWf) {
        super(jsWf);
        Intrinsics.checkNotNullParameter(jsWf, "jsWf");
    }

    @Override
    public String apiName() {
        return "removeBitmap";
    }

    @Override
    public void invoke(V8Object receiver, V8Array args) {
        Intrinsics.checkNotNull(args);
        if (args.getType(0) != V8Value.STRING) {
            logWrongParameter();
        } else {
            ResourceManager resManager = jsWf.resManager;
            // Only the first argument is used; any further arguments are ignored.
            String fileName = args.getString(0);
            Intrinsics.checkNotNullExpressionValue(fileName, "p1.getString(0)");
            resManager.removeBitmap(fileName);
        }

    }
}
