/*
 * Draws a circle for the script call drawCircle from center x, center y, radius and a paint name.
 * The paint is looked up in the runtime's paint cache. Wrong argument types are logged, and a
 * missing canvas skips the draw.
 */
package app.jsbridge.canvas;

import android.graphics.Canvas;

import app.jsbridge.api.VoidApi;
import app.watchface.script.ScriptRuntime;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;

public final class DrawCircleFunction extends VoidApi {
    public DrawCircleFunction(ScriptRuntime scriptRuntime) {
        super(scriptRuntime);
    }

    @Override
    public void invoke(V8Object v8Object, V8Array v8Array) {
        if (!isNumber(v8Array, 0) || !isNumber(v8Array, 1) || !isNumber(v8Array, 2) || v8Array.getType(3) != V8Value.STRING) {
            logWrongParameter();
            return;
        }
        // Example: (x=30, y=40, r=5) is drawn centered at canvas point (30, -40) with a radius of
        // 5.
        float x = (float) v8Array.getDouble(0);
        float y = (float) v8Array.getDouble(1);
        // The radius is passed on unchanged, neither halved nor negated.
        float radius = (float) v8Array.getDouble(2);
        Canvas canvas = this.jsWf.canvas;
        if (canvas != null) {
            // y is negated when mapped onto the canvas
            canvas.drawCircle(x, 0 - y, radius, this.jsWf.paintManager.findPaint(v8Array.getString(3)));
        }
    }

    @Override
    public String apiName() {
        return "drawCircle";
    }
}
