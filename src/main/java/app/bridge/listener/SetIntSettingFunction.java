/*
 * Handles setIntSetting from the script. It stores an int under the given key in the package's
 * "watchface_config_" preferences file and then broadcasts ACTION_WF_CONFIG_CHANGED within the
 * app. When the argument types are wrong it logs and changes nothing.
 */
package app.bridge.listener;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.jsbridge.api.VoidApi;
import app.watchface.script.ScriptRuntime;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;

/**
 * js接口: 保存配置信息中的int类型值
 */
public final class SetIntSettingFunction extends VoidApi {
    private final Context appContext;

    public SetIntSettingFunction(ScriptRuntime jsWf, Context context) {
        super(jsWf);
        Context applicationContext = context.getApplicationContext();
        appContext = applicationContext;
    }

    @Override
    public void invoke(V8Object v8Object, V8Array v8Array) {

        // The second argument must have the V8 type INTEGER; a JavaScript number with a fraction,
        // such as 1.5, reports DOUBLE and fails this check.
        if (v8Array.getType(0) != V8Value.STRING || v8Array.getType(1) != V8Value.INTEGER) {
            logWrongParameter();
            return;
        }
        // The file name uses the same prefix as setBoolSetting, so both setters write to one
        // preferences file per package.
        Context c = appContext;
        String pkg = jsWf.pkgName;
        String key = v8Array.getString(0);
        int value = v8Array.getInteger(1);

        // save int value
        c.getSharedPreferences("watchface_config_" + pkg, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
        // announce that the watch face config changed
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("ACTION_WF_CONFIG_CHANGED"));
    }

    @Override
    public String apiName() {
        return "setIntSetting";
    }
}
