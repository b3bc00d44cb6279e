/*
 * Exposes clearBitmap to scripts. It marks the runtime's resource manager as released and empties
 * its bitmap cache directly, touching only those two fields rather than calling clearAll.
 */
package app.bridge.bitmap;

import app.clock.tags.ResourceManager;
import app.watchface.script.ScriptRuntime;
import app.jsbridge.api.VoidApi;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import kotlin.jvm.internal.Intrinsics;

public final class ClearBitmapApi extends VoidApi {
    public ClearBitmapApi(ScriptRuntime jsWf) {
        super(jsWf);
        Intrinsics.checkNotNullParameter(jsWf, "jsWf");
    }

    @Override
    public String apiName() {
        return "clearBitmap";
    }

    @Override
    public void invoke(V8Object receiver, V8Array args) {
        ResourceManager resManager = jsWf.resManager;
        resManager.released = true;
        resManager.bitmapCache.clear();
    }
}
