/*
 * Routes integer updates into a WfEngine owner, with kind choosing the metric. Kind 1 stores a
 * heart rate on the tag parser. Kind 0 stores a step count there and in the script runtime's
 * system info, and notifies the runtime's int listener. Each branch removes the stored tag value
 * so the old number is not reused.
 */
package app.clock.tags;

import app.watchface.script.ScriptRuntime;
import app.watchface.script.SystemInfo;

import androidx.lifecycle.Observer;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class StepsObserver implements Observer {

    public StepsObserver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
    public final int kind;
    public final Object owner;

    @Override
    public final void onChanged(final Object obj) {
        switch (this.kind) {
            case 1:
                Integer rate = (Integer) obj;
                TagParser heartBridge = ((WfEngine) this.owner).tagParser;
                Intrinsics.checkNotNullExpressionValue(rate, "it");
                heartBridge.heartRate = rate;
                // Drops the {hrm} entry so the next lookup cannot return the previous rate.
                heartBridge.tagValues.remove("{hrm}");
                break;
            case 0:
                Integer count = (Integer) obj;
                ScriptRuntime watchRuntime = ((WfEngine) this.owner).watchRuntime;
                if(watchRuntime != null) {
                    Intrinsics.checkNotNullExpressionValue(count, "it");
                    SystemInfo systemInfo = watchRuntime.systemInfo;
                    Objects.requireNonNull(systemInfo);
                    // Stored as decimal text, so a count of 1234 becomes "1234".
                    systemInfo.values.put("os.today_steps", String.valueOf(count.intValue()));
                    // The listener is optional and receives the raw count.
                    if(watchRuntime.intListener != null) {
                        watchRuntime.intListener.onValue(count.intValue());
                    }
                }

                // Updated even when no script runtime exists.
                TagParser stepBridge = ((WfEngine) this.owner).tagParser;
                Intrinsics.checkNotNullExpressionValue(count, "it");
                stepBridge.stepCount = count;
                stepBridge.tagValues.remove("{ssc}");
                break;
            default:
                // Unknown kinds throw a NullPointerException.
                throw null;
        }
    }
}
