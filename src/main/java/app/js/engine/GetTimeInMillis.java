/*
 * Exposes getTimeInMillis to scripts, returning the time source's current time as epoch
 * milliseconds wrapped in a one-element JS array.
 */
package app.js.engine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;

import app.clock.tags.TimeSource;
import app.jsbridge.api.ReturnApi;
import app.watchface.script.ScriptRuntime;

/**
 * engine.getTimeInMillis()：返回一个数组，其中包含当前时间的毫秒数。
 */
public final class GetTimeInMillis extends ReturnApi {
    private final TimeSource timeHolder;
    /**
     * engine.getTimeInMillis()：返回一个数组，其中包含当前时间的毫秒数。
     */
    public GetTimeInMillis(@NonNull ScriptRuntime jsWf, @NonNull TimeSource timeHolder) {
        super(jsWf);
        this.timeHolder = timeHolder;
    }

    @Override
    public Object invoke(@Nullable V8Object parent, @Nullable V8Array p1) {
        // Epoch milliseconds for present-day times are near 1e12, far below 2^53, so the value
        // stays exact as a JS number.
        V8Array r = new V8Array(jsWf.runtime).push(Long.valueOf(timeHolder.getCalendar().getTimeInMillis()));
        return r;
    }

    @NonNull
    @Override
    public String apiName() {
        return "getTimeInMillis";
    }
}
