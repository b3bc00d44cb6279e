/*
 * Handles setBoolSetting from the script. It stores a boolean under the given key in the private
 * SharedPreferences file "watchface_config_" plus the package name, then sends a local
 * ACTION_WF_CONFIG_CHANGED broadcast. Both argument types are checked first; on a mismatch it logs
 * and writes nothing.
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

public final class SetBoolSettingFunction extends VoidApi {
    private final Context appContext;

    public SetBoolSettingFunction(ScriptRuntime scriptRuntime, Context context) {
        super(scriptRuntime);
        Context applicationContext = context.getApplicationContext();
        this.appContext = applicationContext;
    }

    @Override
    public void invoke(V8Object v8Object, V8Array v8Array) {
        if (v8Array.getType(0) != V8Value.STRING || v8Array.getType(1) != V8Value.BOOLEAN) {
            logWrongParameter();
            return;
        }
        Context context = this.appContext;
        String packageName = this.jsWf.pkgName;
        String id = v8Array.getString(0);
        boolean value = v8Array.getBoolean(1);
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // Readers of the same preferences see the new value when the broadcast arrives, even if
        // the disk write has not finished.
        context.getSharedPreferences("watchface_config_" + packageName, Context.MODE_PRIVATE).edit().putBoolean(id, value).apply();
        // LocalBroadcastManager delivers only inside this app process, to receivers registered for
        // this action.
        LocalBroadcastManager.getInstance(this.appContext).sendBroadcast(new Intent("ACTION_WF_CONFIG_CHANGED"));
    }

    @Override
    public String apiName() {
        return "setBoolSetting";
    }
}
