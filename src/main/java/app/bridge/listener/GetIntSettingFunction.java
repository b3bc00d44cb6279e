/*
 * Answers the script call getIntSetting by reading an int watch-face setting through WfConfigUtil.
 * The lookup uses the package name, the watch-face path and the key in the first argument. A
 * non-string key is logged and gives 0.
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

/**
 * js接口: 获取int类型变量
 */
public final class GetIntSettingFunction extends ReturnApi {
    private final Context appContext;

    public GetIntSettingFunction(ScriptRuntime jsWf, Context context) {
        super(jsWf);
        Context applicationContext = context.getApplicationContext();
        appContext = applicationContext;
    }

    @Override
    public Object invoke(V8Object v8Object, V8Array v8Array) {
        if (v8Array.getType(0) != V8Value.STRING) {
            logWrongParameter();
            // This 0 matches the default passed to getIntValue below, so the script sees the same
            // value for a bad key and for an unset one.
            return 0;
        }
        WfConfigUtil u = WfConfigUtil.instance;
        Context context = appContext;
        String pkg = jsWf.pkgName;
        // The runtime keeps the watch-face path as a string, and it is wrapped in a File for
        // WfConfigUtil.
        File wfPath = new File(jsWf.wfPath);
        String key = v8Array.getString(0);
        return u.getIntValue(context, pkg, wfPath, key, 0);
    }

    @Override
    public String apiName() {
        return "getIntSetting";
    }
}
