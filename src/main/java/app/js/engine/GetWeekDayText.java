/*
 * Exposes getWeekDayText to scripts. It returns a JS array of weekday label strings from app
 * resources, choosing the English set when the first argument is the integer 1 and the default set
 * otherwise.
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

public final class GetWeekDayText extends ReturnApi {
    private final Context appContext;
    public GetWeekDayText(@NonNull ScriptRuntime jsWf, @NonNull Context context) {
        super(jsWf);
        appContext = context.getApplicationContext();
    }

    @Override
    public Object invoke(@Nullable V8Object parent, @Nullable V8Array p1) {
        assert p1 != null;
        int type = 0;
        if(p1.getType(0) == V8Value.INTEGER){
            type = p1.getInteger(0);
        }

        // The choice rests on an exact match with 1. A missing or non-integer argument, or a value
        // such as 0 or 2, picks the default array.
        String[] texts = appContext.getResources().getStringArray(type != 1 ? R.array.engine_day_of_week : R.array.engine_en_day_of_week);
        return api.V8Helper.toV8Array(jsWf.runtime, texts);
    }

    @NonNull
    @Override
    public String apiName() {
        return "getWeekDayText";
    }
}
