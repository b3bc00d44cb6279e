/*
 * Exposes loadBitmap, which takes a file name plus two integers, forwards them to the resource
 * manager's loadBitmap and returns a two-element JavaScript array of width and height. Wrong
 * argument types, or any failure to get a size, yield [0, 0].
 */
package app.bridge.bitmap;

import app.watchface.script.ScriptRuntime;
import app.jsbridge.api.ReturnApi;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class LoadBitmapApi extends ReturnApi {
    public LoadBitmapApi(ScriptRuntime jsWf) {
        super(jsWf);
        Intrinsics.checkNotNullParameter(jsWf, "jsWf");
    }

    @Override
    public String apiName() {
        return "loadBitmap";
    }

    @Override
    public Object invoke(V8Object receiver, V8Array args) {
        Intrinsics.checkNotNull(args);
        Integer defaultVal = 0;
        // All three types must match exactly. A fractional number such as 1.5 in position 1 or 2
        // is reported as DOUBLE, fails the check and takes the [0, 0] branch.
        if (args.getType(0) == V8Value.STRING && args.getType(1) == V8Value.INTEGER && args.getType(2) == V8Value.INTEGER) {
            HashMap<String, Integer> size = jsWf.resManager.loadBitmap(args.getString(0), args.getInteger(1), args.getInteger(2));
            V8 v8 = jsWf.runtime;
            // A null map and a missing key both fall back to 0, so a failed load returns [0, 0]
            // rather than null.
            Integer width = size != null ? size.get("width") : null;
            if (width == null) {
                width = defaultVal;
            }
            Integer height = size != null ? size.get("height") : null;
            if (height == null) {
                height = defaultVal;
            }
            int[] values = new int[]{width, height};
            Intrinsics.checkNotNullParameter(v8, "v8");
            V8Array result = new V8Array(v8);
            int length = values.length;
            for (int i = 0; i < length; ++i) {
                result.push(values[i]);
            }

            return result;
        } else {
            this.logWrongParameter();
            V8 v8 = jsWf.runtime;
            int[] values = new int[]{0, 0};
            Intrinsics.checkNotNullParameter(v8, "v8");
            V8Array result = new V8Array(v8);
            int length = values.length;
            for (int i = 0; i < length; ++i) {
                result.push(values[i]);
            }

            return result;
        }
    }
}
