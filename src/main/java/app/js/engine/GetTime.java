/*
 * Exposes getTime to scripts. It takes the calendar from the time source and returns its fields as
 * a keyed JS object with hour, minute, second, year, month, yday, mday, wday and ms. The source is
 * asked for its calendar on every call.
 */
package app.js.engine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;

import java.util.Calendar;

import app.clock.tags.TimeSource;
import app.jsbridge.api.ReturnApi;
import app.watchface.script.ScriptRuntime;

/**
 *
 JS 调用示例：

 console(engine.getTime());

 返回对象的属性：hour 时，minute 分，second 秒，year 年，month 月(0-11)，yday 年中第几天，mday 月中第几天，wday 星期几，ms 毫秒
 */
public final class GetTime extends ReturnApi {
    private final TimeSource timeHolder;
    /**
     * Replaced by the time source's calendar on every call, so the instance created in the
     * constructor is used only until the first call.
     */
    private Calendar calendar;
    /**
     *
     JS 调用示例：

     console(engine.getTime());

     返回对象的属性：hour 时，minute 分，second 秒，year 年，month 月(0-11)，yday 年中第几天，mday 月中第几天，wday 星期几，ms 毫秒
     */
    public GetTime(@NonNull ScriptRuntime jsWf, @NonNull TimeSource timeHolder) {
        super(jsWf);
        this.timeHolder = timeHolder;
        calendar = Calendar.getInstance();
    }

    @Override
    public Object invoke(@Nullable V8Object parent, @Nullable V8Array p1) {
        calendar = timeHolder.getCalendar();
        V8Array arr = new V8Array(jsWf.runtime);
        arr.add("hour", calendar.get(Calendar.HOUR_OF_DAY));
        arr.add("minute", calendar.get(Calendar.MINUTE));
        arr.add("second", calendar.get(Calendar.SECOND));
        arr.add("year", calendar.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, so March is 2. DAY_OF_WEEK runs from 1 for Sunday to 7 for
        // Saturday.
        arr.add("month", calendar.get(Calendar.MONTH));
        arr.add("yday", calendar.get(Calendar.DAY_OF_YEAR));
        arr.add("mday", calendar.get(Calendar.DAY_OF_MONTH));
        arr.add("wday", calendar.get(Calendar.DAY_OF_WEEK));
        arr.add("ms", calendar.get(Calendar.MILLISECOND ));
        return arr;
    }

    @NonNull
    @Override
    public String apiName() {
        return "getTime";
    }
}
