/*
 * Exposes getMonthDayText to scripts. It returns a JS array of day-of-month label strings loaded
 * from app resources, choosing the English set when the first argument is the integer 1 and the
 * default set otherwise.
 */
package app.js.engine;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivevel.watchfaceplatform.wearos.R;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;

import app.jsbridge.api.ReturnApi;
import app.watchface.script.ScriptRuntime;

public final class GetMonthDayText extends ReturnApi {
    private final Context appContext;
    public GetMonthDayText(@NonNull ScriptRuntime jsWf, @NonNull Context context) {
        super(jsWf);
        // The application context is kept rather than the passed one, so this object does not hold
        // a reference to a shorter-lived activity or service.
        appContext = context.getApplicationContext();
    }

    @Override
    public Object invoke(@Nullable V8Object parent, @Nullable V8Array p1) {
        assert p1 != null;
        int type = 0;
        if(p1.getType(0) == V8Value.INTEGER){
            type = p1.getInteger(0);
        }
        String[] texts = appContext.getResources().getStringArray(type != 1 ? R.array.engine_day_of_month : R.array.engine_en_day_of_month);
        return api.V8Helper.toV8Array(jsWf.runtime, texts);
    }

    @NonNull
    @Override
    public String apiName() {
        return "getMonthDayText";
    }
}
