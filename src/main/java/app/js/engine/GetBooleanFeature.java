/*
 * Exposes getBooleanFeature to scripts. It reads a boolean feature value from the script runtime
 * by name, with an optional boolean default, and returns false when the name argument is not a
 * string.
 */
package app.js.engine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;

import app.jsbridge.api.ReturnApi;
import app.watchface.script.ScriptRuntime;

/**
 * 文件名：getBooleanFeature
 * 作用：用于获取布尔类型的特征值，第二个参数为默认值。
 */
public final class GetBooleanFeature extends ReturnApi {
    /**
     * 文件名：getBooleanFeature
     * 作用：用于获取布尔类型的特征值，第二个参数为默认值。
     */
    public GetBooleanFeature(@NonNull ScriptRuntime jsWf) {
        super(jsWf);
    }

    @Override
    public Object invoke(@Nullable V8Object parent, @Nullable V8Array p1) {
        assert p1 != null;
        boolean r = false;
        if(p1.getType(0) != V8Value.STRING){
            logWrongParameter();
            return r;
        }
        assert jsWf != null;
        // The second argument becomes the default only when it is a JS boolean; a missing or
        // non-boolean value gives a default of false.
        r = jsWf.getBoolean(p1.getString(0), p1.getType(1) == V8Value.BOOLEAN && p1.getBoolean(1));
        return r;
    }

    @NonNull
    @Override
    public String apiName() {
        return "getBooleanFeature";
    }
}
