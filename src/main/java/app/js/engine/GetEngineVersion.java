/*
 * Exposes getEngineVersion to scripts, which ignores any arguments and returns a fixed integer
 * engine version.
 */
package app.js.engine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;

import app.jsbridge.api.ReturnApi;
import app.watchface.script.ScriptRuntime;

/**
 * 文件名：engine.getEngineVersion
 * 作用：获取当前引擎版本号。
 *
 JS 调用示例：

 console(engine.getEngineVersion());

 */

public final class GetEngineVersion extends ReturnApi {

    /**
     * 文件名：engine.getEngineVersion
     * 作用：获取当前引擎版本号。
     *
     JS 调用示例：

     console(engine.getEngineVersion());

     */
    public GetEngineVersion(@NonNull ScriptRuntime jsWf) {
        super(jsWf);
    }

    @Override
    public Object invoke(@Nullable V8Object parent, @Nullable V8Array p1) {
        // This is a plain Java int literal, so the script receives a number rather than a string,
        // and every call returns this same value.
        return 10302;
    }

    @NonNull
    @Override
    public String apiName() {
        return "getEngineVersion";
    }
}
