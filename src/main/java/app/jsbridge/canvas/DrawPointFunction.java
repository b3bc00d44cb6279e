/*
 * Draws a single point for the script call drawPoint at script coordinates with a named paint.
 * Wrong argument types are logged, and a missing canvas skips the draw.
 */
package app.jsbridge.canvas;

import android.graphics.Canvas;

import app.jsbridge.api.VoidApi;
import app.watchface.script.ScriptRuntime;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;

public final class DrawPointFunction extends VoidApi {
    public DrawPointFunction(ScriptRuntime scriptRuntime) {
        super(scriptRuntime);
    }

    @Override
    public void invoke(V8Object v8Object, V8Array v8Array) {
        if (!isNumber(v8Array, 0) || !isNumber(v8Array, 1) || v8Array.getType(2) != V8Value.STRING) {
            logWrongParameter();
            return;
        }
        float x = (float) v8Array.getDouble(0);
        float y = (float) v8Array.getDouble(1);
        Canvas canvas = this.jsWf.canvas;
        if (canvas != null) {
            // y is negated, so script point (5, 8) lands at canvas (5, -8). The size and shape of
            // the point follow the paint's stroke width and cap.
            canvas.drawPoint(x, 0 - y, this.jsWf.paintManager.findPaint(v8Array.getString(2)));
        }
    }

    @Override
    public String apiName() {
        return "drawPoint";
    }
}
