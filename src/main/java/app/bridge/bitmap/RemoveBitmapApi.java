package app.bridge.bitmap;

import app.clock.tags.ResourceManager;
import app.watchface.script.ScriptRuntime;
import app.jsbridge.api.VoidApi;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;

public final class RemoveBitmapApi extends VoidApi {
    public RemoveBitmapApi(ScriptRuntime jsWf) {
        super(jsWf);
        k.s.b.f_2.e(jsWf, "jsWf");
    }

    @Override
    public String apiName() {
        return "removeBitmap";
    }

    @Override
    public void invoke(V8Object receiver, V8Array args) {
        k.s.b.f_2.c(args);
        // A non-string name only logs. Any string, even one never loaded, is passed to
        // resManager.removeBitmap unchanged.
        if (args.getType(0) != 4) {
            logWrongParameter();
        } else {
            ResourceManager resManager = jsWf.resManager;
            String fileName = args.getString(0);
            k.s.b.f_2.d(fileName, "p1.getString(0)");
            resManager.removeBitmap(fileName);
        }

    }
}
