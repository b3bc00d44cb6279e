/*
 * Draws an axis-aligned rectangle for the script call drawRect. The rectangle is given by its
 * center, full width, full height and a paint name. The edges are computed around the center, with
 * y negated for the canvas. Wrong argument types are logged, and a missing canvas skips the draw.
 */
package app.jsbridge.canvas;

import android.graphics.Canvas;

import app.jsbridge.api.VoidApi;
import app.watchface.script.ScriptRuntime;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;

public final class DrawRectFunction extends VoidApi {

    public DrawRectFunction(ScriptRuntime scriptRuntime) {
        super(scriptRuntime);
    }

    @Override
    public void invoke(V8Object v8Object, V8Array v8Array) {
        if (isNumber(v8Array, 0) && isNumber(v8Array, 1) && isNumber(v8Array, 2) && isNumber(v8Array, 3) && v8Array.getType(4) == V8Value.STRING) {
            float x = (float) v8Array.getDouble(0);
            float y = (float) v8Array.getDouble(1);
            float width = (float) v8Array.getDouble(2);
            float height = (float) v8Array.getDouble(3);
            Canvas canvas = this.jsWf.canvas;
            if (canvas != null) {
                // Example: x=10, y=10, width 20, height 8 gives halves of 10 and 4, so the edges
                // are left 0, top -14, right 20, bottom -6.
                float halfWidth = width / ((float) 2);
                float halfHeight = height / ((float) 2);
                // (x, y) is the center; y is negated when mapped onto the canvas
                canvas.drawRect(x - halfWidth, 0 - (y + halfHeight), x + halfWidth, 0 - (y - halfHeight), this.jsWf.paintManager.findPaint(v8Array.getString(4)));
            }
            return;
        }
        logWrongParameter();
    }

    @Override
    public String apiName() {
        return "drawRect";
    }
}
