/*
 * Answers the script call getBoolSetting by reading a boolean watch-face setting through
 * WfConfigUtil. The lookup uses the script's package name, the watch-face path and the key passed
 * as the first argument. A non-string key returns false, and false is also the default passed to
 * getBooleanValue.
 */
package app.bridge.listener;

import android.content.Context;

import app.engine.util.WfConfigUtil;
import app.jsbridge.api.ReturnApi;
import app.watchface.script.ScriptRuntime;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;

import java.io.File;

public final class GetBoolSettingFunction extends ReturnApi {
    private final Context appContext;

    public GetBoolSettingFunction(ScriptRuntime scriptRuntime, Context context) {
        super(scriptRuntime);
        // Only the application context is stored, so this function never holds on to the context
        // it was given, which may be shorter-lived.
        Context applicationContext = context.getApplicationContext();
        this.appContext = applicationContext;
    }

    @Override
    public Object invoke(V8Object v8Object, V8Array v8Array) {
        if (v8Array.getType(0) != V8Value.STRING) {
            logWrongParameter();
            return Boolean.FALSE;
        }
        WfConfigUtil wfConfigUtil = WfConfigUtil.instance;
        Context context = this.appContext;
        String packageName = this.jsWf.pkgName;
        File file = new File(this.jsWf.wfPath);
        String key = v8Array.getString(0);
        // The primitive result is boxed so invoke can return it as an Object.
        return Boolean.valueOf(wfConfigUtil.getBooleanValue(context, packageName, file, key, false));
    }

    @Override
    public String apiName() {
        return "getBoolSetting";
    }
}
