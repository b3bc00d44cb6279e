/*
 * Forwards each language change to a running watch face script. Without a script runtime nothing
 * happens. Otherwise the language is stored under os.language and, when the current thread holds
 * the V8 locker, passed as the single argument to the script's onLanguageChanged.
 */
package app.clock.tags;

import androidx.lifecycle.Observer;

import kotlin.io.CloseableKt;

import app.util.Strings;

import app.watchface.script.ScriptRuntime;
import app.watchface.script.SystemInfo;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;

import java.util.Objects;

public final class LanguageObserver implements Observer {
    public final WfEngine engine;

    public LanguageObserver(WfEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onChanged(Object value) {
        String language = (String) value;
        ScriptRuntime scriptRuntime = this.engine.watchRuntime;
        if (scriptRuntime != null) {
            SystemInfo systemInfo = scriptRuntime.systemInfo;
            Objects.requireNonNull(systemInfo);
            systemInfo.values.put("os.language", language);
            // J2V8 objects may only be used by the thread holding the runtime's lock; without it
            // the call is skipped, though os.language has already been updated.
            if (scriptRuntime.runtime.getLocker().hasLock()) {
                V8Object watchObject = scriptRuntime.watchObject;
                // Only call the handler when the script defines it as a function.
                if (watchObject.getType("onLanguageChanged") != V8Value.V8_FUNCTION) {
                    return;
                }
                V8Array v8Array = new V8Array(scriptRuntime.runtime);
                try {
                    v8Array.push(language);
                    scriptRuntime.watchObject.executeVoidFunction("onLanguageChanged", v8Array);
                } catch (Throwable ignored) {
                    // Errors thrown by the script are ignored.
                }
                // Releases the argument array once the call ends, whether or not the script threw.
                CloseableKt.closeFinally(v8Array, null);
            }
        }
    }
}
