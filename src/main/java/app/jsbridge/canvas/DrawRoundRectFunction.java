/*
 * Draws a rounded rectangle for the script call drawRoundRect. The arguments are center x, center
 * y, full width, full height, the corner radii on x and y, and a paint name. The edges are built
 * around the center the same way as drawRect, with y negated. Wrong argument types are logged, and
 * a missing canvas skips the draw.
 */
package app.jsbridge.canvas;

import android.graphics.Canvas;

import app.jsbridge.api.VoidApi;
import app.watchface.script.ScriptRuntime;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;

public final class DrawRoundRectFunction extends VoidApi {
    public DrawRoundRectFunction(ScriptRuntime scriptRuntime) {
        super(scriptRuntime);
    }

    @Override
    public void invoke(V8Object v8Object, V8Array v8Array) {
        if (isNumber(v8Array, 0) && isNumber(v8Array, 1) && isNumber(v8Array, 2) && isNumber(v8Array, 3) && isNumber(v8Array, 4) && isNumber(v8Array, 5) && v8Array.getType(6) == V8Value.STRING) {
            float x = (float) v8Array.getDouble(0);
            float y = (float) v8Array.getDouble(1);
            float width = (float) v8Array.getDouble(2);
            float height = (float) v8Array.getDouble(3);
            // The two radii are corner sizes in canvas units and are passed through unchanged,
            // with no halving or negation.
            float radiusX = (float) v8Array.getDouble(4);
            float radiusY = (float) v8Array.getDouble(5);
            Canvas canvas = this.jsWf.canvas;
            if (canvas != null) {
                // Example: x=0, y=0, width 30, height 10 gives edges left -15, top -5, right 15,
                // bottom 5, with rounded corners inside them.
                float halfWidth = width / ((float) 2);
                float halfHeight = height / ((float) 2);
                // (x, y) is the center; y is negated when mapped onto the canvas
                canvas.drawRoundRect(x - halfWidth, 0 - (y + halfHeight), x + halfWidth, 0 - (y - halfHeight), radiusX, radiusY, this.jsWf.paintManager.findPaint(v8Array.getString(6)));
            }
            return;
        }
        logWrongParameter();
    }

    @Override
    public String apiName() {
        return "drawRoundRect";
    }
}
