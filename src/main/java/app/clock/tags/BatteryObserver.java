/*
 * Pushes each new battery level into the watch face. When a script runtime exists, the level is
 * narrowed to float, stored as text under os.battery_level and passed to the runtime's float
 * handler. In every case it is also stored on the tag parser, whose cached {blp} and {blpf}
 * entries are removed.
 */
package app.clock.tags;

import androidx.lifecycle.Observer;

import app.watchface.script.ScriptRuntime;
import app.watchface.script.SystemInfo;

import java.util.Objects;

public final class BatteryObserver implements Observer {
    public final WfEngine engine;

    public BatteryObserver(WfEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onChanged(Object value) {
        Double batteryLevel = (Double) value;
        ScriptRuntime scriptRuntime = this.engine.watchRuntime;
        if (scriptRuntime != null) {
            float level = (float) batteryLevel.doubleValue();
            SystemInfo systemInfo = scriptRuntime.systemInfo;
            Objects.requireNonNull(systemInfo);
            systemInfo.values.put("os.battery_level", String.valueOf(level));
            scriptRuntime.floatHandler.invoke(level);
        }
        TagParser tagParser = this.engine.tagParser;
        tagParser.batteryLevel = batteryLevel;
        tagParser.tagValues.remove("{blp}");
        tagParser.tagValues.remove("{blpf}");
    }
}
