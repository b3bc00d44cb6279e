/*
 * Keeps string key-value settings that the script runtime reads, seeded with the OS name, the
 * Android release and the SDK level as decimal text.
 */
package app.watchface.script;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public final class SystemInfo {

    public final Map<String, String> values = new HashMap<>();

    public SystemInfo() {
        values.put("os.name", "android");
        String release = Build.VERSION.RELEASE;
        values.put("os.version_name", release);
        values.put("os.version_code", String.valueOf(Build.VERSION.SDK_INT));
    }

    public final String get(String k, String defVal) {
        if (values.containsKey(k)) {
            // A key stored with a null value returns null, not defVal.
            defVal = values.get(k);
        }
        return defVal;
    }

    public final void setBoolean(String k, boolean v) {
        values.put(k, String.valueOf(v));
    }
}
