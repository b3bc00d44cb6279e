/*
 * Exposes getSize to scripts, returning a two-element JS array [width, height] taken from the
 * script runtime's drawing-area fields.
 */
package app.js.engine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;

import app.jsbridge.api.ReturnApi;
import app.watchface.script.ScriptRuntime;

/**
 * @class engine.getSize
 * 获取当前系统绘制窗口的宽高。
 *
 JS 示例：

 let screen = engine.getSize();

 */
public final class GetSize extends ReturnApi {
    @Override
    public Object invoke(@Nullable V8Object parent, @Nullable V8Array p1) {
        ScriptRuntime jsWf = this.jsWf;
        // Width and height are read at the time of each call, so the result follows the runtime's
        // current values; a 450 by 450 window gives [450, 450].
        return api.V8Helper.toV8Array(jsWf.runtime, new int[]{jsWf.width, jsWf.height});
    }

    /**
     * @class engine.getSize
     * 获取当前系统绘制窗口的宽高。
     *
     JS 示例：

     let screen = engine.getSize();

     */
    public GetSize(@NonNull ScriptRuntime jsWf) {
        super(jsWf);
    }

    @NonNull
    @Override
    public String apiName() {
        return "getSize";
    }
}
