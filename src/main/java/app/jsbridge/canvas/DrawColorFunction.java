/*
 * Fills the runtime's current canvas with one color for the script call drawColor. The color is
 * parsed from a string argument, and the call is skipped when there is no canvas.
 */
package app.jsbridge.canvas;

import android.graphics.Canvas;
import android.graphics.Color;

import app.jsbridge.api.VoidApi;
import app.watchface.script.ScriptRuntime;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;

public final class DrawColorFunction extends VoidApi {
    public DrawColorFunction(ScriptRuntime scriptRuntime) {
        super(scriptRuntime);
    }

    @Override
    public void invoke(V8Object v8Object, V8Array v8Array) {
        if (v8Array.getType(0) != V8Value.STRING) {
            logWrongParameter();
            return;
        }
        Canvas canvas = this.jsWf.canvas;
        if (canvas != null) {
            // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for an unknown string. That exception is not caught in this
            // method.
            canvas.drawColor(Color.parseColor(v8Array.getString(0)));
        }
    }

    @Override
    public String apiName() {
        return "drawColor";
    }
}
