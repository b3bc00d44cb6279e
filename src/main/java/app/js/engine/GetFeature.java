/*
 * Exposes getFeature to scripts. It looks up a string feature value in the script runtime by name,
 * uses the second argument as the default when it is a string, and always returns a string.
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
 *
 JS 调用示例：

 let keyBackColor = engine.getFeature("键背景");

 */
public final class GetFeature extends ReturnApi {
    /**
     *
     JS 调用示例：

     let keyBackColor = engine.getFeature("键背景");

     */
    public GetFeature(@NonNull ScriptRuntime jsWf) {
        super(jsWf);
    }

    @Override
    public Object invoke(@Nullable V8Object parent, @Nullable V8Array p1) {
        assert p1 != null;
        String r = "";
        if(p1.getType(0) != V8Value.STRING){
            logWrongParameter();
            return r;
        }
        assert jsWf != null;
        // A non-string second argument, including one that is missing, becomes an empty-string
        // default.
        r = jsWf.getFeature(p1.getString(0), p1.getType(1) == V8Value.STRING ? p1.getString(1) : "");
        // A null lookup result is turned into an empty string, so the script never receives null.
        if(r == null){
            return "";
        }
        return r;
    }

    @NonNull
    @Override
    public String apiName() {
        return "getFeature";
    }
}
