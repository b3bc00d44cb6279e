/*
 * Draws an oval for the script call drawOval. The oval is given by center x, center y, full width,
 * full height and a paint name. Its bounding RectF is built around the center with y negated for
 * the canvas. Wrong argument types are logged, and a missing canvas skips the draw.
 */
package app.jsbridge.canvas;

import android.graphics.Canvas;
import android.graphics.RectF;

import app.jsbridge.api.VoidApi;
import app.watchface.script.ScriptRuntime;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;

public final class DrawOvalFunction extends VoidApi {
    public DrawOvalFunction(ScriptRuntime scriptRuntime) {
        super(scriptRuntime);
    }

    @Override
    public void invoke(V8Object v8Object, V8Array v8Array) {
        if (isNumber(v8Array, 0) && isNumber(v8Array, 1) && isNumber(v8Array, 2) && isNumber(v8Array, 3) && v8Array.getType(4) == V8Value.STRING) {
            float x = (float) v8Array.getDouble(0);
            float y = (float) v8Array.getDouble(1);
            // Width and height are full sizes, so they are halved to place the bounds evenly
            // around the center.
            float halfWidth = ((float) v8Array.getDouble(2)) / ((float) 2);
            float halfHeight = ((float) v8Array.getDouble(3)) / ((float) 2);
            Canvas canvas = this.jsWf.canvas;
            if (canvas != null) {
                // (x, y) is the center; y is negated when mapped onto the canvas
                RectF rectF = new RectF(x - halfWidth, 0 - (y + halfHeight), x + halfWidth, 0 - (y - halfHeight));
                // Example: x=0, y=0, width 40, height 20 gives bounds left -20, top -10, right 20,
                // bottom 10.
                canvas.drawOval(rectF, this.jsWf.paintManager.findPaint(v8Array.getString(4)));
            }
            return;
        }
        logWrongParameter();
    }

    @Override
    public String apiName() {
        return "drawOval";
    }
}
