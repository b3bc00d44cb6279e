/*
 * Exposes setFrameRate to scripts. It takes a numeric frames-per-second value and passes it as a
 * float to the runtime's frame-rate listener when one is set, and returns nothing.
 */
package app.js.engine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.jsbridge.api.VoidApi;
import app.watchface.script.ScriptRuntime;

/**
 *
 JS 示例：

 engine.setFrameRate(40.0);

 单位 FPS(帧每秒)。

 */
public final class SetFrameRate extends VoidApi {
    /**
     *
     JS 示例：

     engine.setFrameRate(40.0);

     单位 FPS(帧每秒)。

     */
    public SetFrameRate(@NonNull ScriptRuntime jsWf) {
        super(jsWf);
    }

    @Override
    public void invoke(@Nullable V8Object parent, @Nullable V8Array p1) {
        assert p1 != null;
        if(!isNumber(p1, 0)){
            logWrongParameter();
            return;
        }
        // The value is narrowed to float, so 40.0 from the script arrives as 40.0f. No range check
        // is made here, so zero or negative values reach the listener unchanged.
        float frameRate = (float)p1.getDouble(0);
        // 未设置监听时忽略
        Function1<? super Float, Unit> listener = jsWf.floatListener;
        if(listener != null){
            listener.invoke(frameRate);
        }
    }
    @NonNull
    @Override
    public String apiName() {
        return "setFrameRate";
    }
}
