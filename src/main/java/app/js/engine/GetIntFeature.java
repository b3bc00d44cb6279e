/*
 * Exposes getIntFeature to scripts, reading an integer feature value from the script runtime by
 * name with an optional integer default.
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

 let keyBackColor = engine.getIntFeature("键背景");

 */
public final class GetIntFeature extends ReturnApi {
    /**
     *
     JS 调用示例：

     let keyBackColor = engine.getIntFeature("键背景");

     */
    public GetIntFeature(@NonNull ScriptRuntime jsWf) {
        super(jsWf);
    }

    @Override
    public Object invoke(@Nullable V8Object parent, @Nullable V8Array p1) {
        assert p1 != null;
        int r = 0;
        if(p1.getType(0) != V8Value.STRING){
            logWrongParameter();
            // On a non-string name the script receives the boolean false rather than a number.
            return false;
        }
        assert jsWf != null;
        // The second argument is used only when it is typed as a JS integer; a double such as 2.5,
        // or a missing value, gives a default of 0.
        r = jsWf.getInt(p1.getString(0), p1.getType(1) == V8Value.INTEGER ? p1.getInteger(1) : 0);
        return r;
    }

    @NonNull
    @Override
    public String apiName() {
        return "getIntFeature";
    }
}
