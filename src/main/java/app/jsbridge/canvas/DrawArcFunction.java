/*
 * Draws an arc onto the script runtime's current canvas for the script call drawArc. The arguments
 * are center x, center y, width, height, start angle, sweep angle, a boolean for the center wedge,
 * and a paint name that is looked up in the paint cache. When any argument type is wrong the call
 * is logged; when there is no canvas nothing is drawn.
 */
package app.jsbridge.canvas;

import android.graphics.Canvas;
import android.graphics.RectF;

import app.clock.tags.PaintCache;
import app.jsbridge.api.VoidApi;
import app.watchface.script.ScriptRuntime;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;

public final class DrawArcFunction extends VoidApi {
    public DrawArcFunction(ScriptRuntime scriptRuntime) {
        super(scriptRuntime);
    }

    @Override
    public void invoke(V8Object v8Object, V8Array v8Array) {
        if (isNumber(v8Array, 0) && isNumber(v8Array, 1) && isNumber(v8Array, 2) && isNumber(v8Array, 3) && isNumber(v8Array, 4) && isNumber(v8Array, 5) && v8Array.getType(6) == V8Value.BOOLEAN && v8Array.getType(7) == V8Value.STRING) {
            float x = (float) v8Array.getDouble(0);
            float y = (float) v8Array.getDouble(1);
            float halfWidth = ((float) v8Array.getDouble(2)) / ((float) 2);
            float halfHeight = ((float) v8Array.getDouble(3)) / ((float) 2);
            // (x, y) is the center; y is negated when mapped onto the canvas
            RectF rectF = new RectF(x - halfWidth, 0 - (y + halfHeight), x + halfWidth, 0 - (y - halfHeight));
            float startAngle = (float) v8Array.getDouble(4);
            float sweepAngle = (float) v8Array.getDouble(5);
            Canvas canvas = this.jsWf.canvas;
            // With no canvas there is no frame to draw into, and the call returns without logging.
            if (canvas != null) {
                PaintCache paintCache = this.jsWf.paintManager;
                String paintName = v8Array.getString(7);
                // Canvas.drawArc takes angles in degrees, with 0 at the positive x axis and
                // sweeping clockwise on screen. The boolean at index 6 chooses whether the arc is
                // closed through the center.
                canvas.drawArc(rectF, startAngle, sweepAngle, v8Array.getBoolean(6), paintCache.findPaint(paintName));
            }
            return;
        }
        logWrongParameter();
    }

    @Override
    public String apiName() {
        return "drawArc";
    }
}
