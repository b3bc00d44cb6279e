package app.engine.plugin.realtime;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.jsbridge.api.ReturnApi;
import app.watchface.script.ScriptRuntime;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;

/**
 * cot.Weather.getRealtime(): the current weather. The engine reports os.support_weather false and
 * has no weather source, so every call returns null.
 */
public final class RealtimeFunction extends ReturnApi {
    public final Context context;

    public RealtimeFunction(@NonNull ScriptRuntime jsWf, @NonNull Context context) {
        super(jsWf);
        this.context = context;
    }

    @Override
    public Object invoke(@Nullable V8Object parent, @Nullable V8Array p1) {
        return null;
    }

    @NonNull
    @Override
    public String apiName() {
        return "getRealtime";
    }
}
