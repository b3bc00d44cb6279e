/*
 * Draws a straight line for the script call drawLine between two script points, using a named
 * paint from the runtime's paint cache. When an argument type is wrong the call is logged; when
 * there is no canvas the draw is skipped.
 */
package app.jsbridge.canvas;

import android.graphics.Canvas;

import app.jsbridge.api.VoidApi;
import app.watchface.script.ScriptRuntime;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;

public final class DrawLineFunction extends VoidApi {
    public DrawLineFunction(ScriptRuntime scriptRuntime) {
        super(scriptRuntime);
    }

    @Override
    public void invoke(V8Object v8Object, V8Array v8Array) {
        if (!isNumber(v8Array, 0) || !isNumber(v8Array, 1) || !isNumber(v8Array, 2) || !isNumber(v8Array, 3) || v8Array.getType(4) != V8Value.STRING) {
            logWrongParameter();
            return;
        }
        float startX = (float) v8Array.getDouble(0);
        float startY = (float) v8Array.getDouble(1);
        float stopX = (float) v8Array.getDouble(2);
        float stopY = (float) v8Array.getDouble(3);
        Canvas canvas = this.jsWf.canvas;
        if (canvas != null) {
            // Both end points have their y negated, so a script line from (0, 0) to (10, 20)
            // becomes canvas (0, 0) to (10, -20).
            canvas.drawLine(startX, 0 - startY, stopX, 0 - stopY, this.jsWf.paintManager.findPaint(v8Array.getString(4)));
        }
    }

    @Override
    public String apiName() {
        return "drawLine";
    }
}
