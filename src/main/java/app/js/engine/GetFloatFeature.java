package app.js.engine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;

import app.jsbridge.api.ReturnApi;
import app.watchface.script.ScriptRuntime;

/**
 * 文件名：getFloatFeature
 * 作用：用于获取浮点类型的特征值，第二个参数为默认值。
 *
 JS 调用示例：

 let a = engine.getFloatFeature("计步目标");

 */
public final class GetFloatFeature extends ReturnApi {
    /**
     * 文件名：getFloatFeature
     * 作用：用于获取浮点类型的特征值，第二个参数为默认值。
     *
     JS 调用示例：

     let a = engine.getFloatFeature("计步目标");

     */
    public GetFloatFeature(@NonNull ScriptRuntime jsWf) {
        super(jsWf);
    }

    @Override
    public Object invoke(@Nullable V8Object parent, @Nullable V8Array p1) {
        assert p1 != null;
        float r = 0f;
        if(p1.getType(0) != V8Value.STRING){
            logWrongParameter();
            return false;
        }
        assert jsWf != null;
        // Only a second argument typed as DOUBLE or INTEGER is used as the default, cast to float. Any other
        // type gives 0.
        r = jsWf.getFloat(p1.getString(0), p1.getType(1) == V8Value.DOUBLE ? (float)p1.getDouble(1)
                : p1.getType(1) == V8Value.INTEGER ? (float)p1.getInteger(1) : 0f);
        return r;
    }

    @NonNull
    @Override
    public String apiName() {
        return "getFloatFeature";
    }
}
