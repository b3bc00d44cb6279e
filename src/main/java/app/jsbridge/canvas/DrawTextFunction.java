/*
 * Draws a string for the script call drawText at a script x and y with a named paint. An optional
 * integer at index 4 picks how y lines up against the font. The baseline is moved by the paint's
 * font metrics and then negated for the canvas.
 */
package app.jsbridge.canvas;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.jsbridge.api.VoidApi;
import app.watchface.script.ScriptRuntime;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;

public final class DrawTextFunction extends VoidApi {
    public DrawTextFunction(ScriptRuntime scriptRuntime) {
        super(scriptRuntime);
    }

    @Override
    public void invoke(V8Object v8Object, V8Array v8Array) {
        // Index 4 must be an integer or undefined; null or a number with a fraction is rejected.
        if (v8Array.getType(0) != V8Value.STRING || !isNumber(v8Array, 1) || !isNumber(v8Array, 2) || v8Array.getType(3) != V8Value.STRING || !(v8Array.getType(4) == V8Value.INTEGER || v8Array.getType(4) == V8Value.UNDEFINED)) {
            logWrongParameter();
            return;
        }
        String text = v8Array.getString(0);
        if (text == null) {
            text = "";
        }
        float x = (float) v8Array.getDouble(1);
        float y = (float) v8Array.getDouble(2);
        String paintName = v8Array.getString(3);
        Paint paint = this.jsWf.paintManager.findPaint(paintName);
        // When index 4 is undefined, alignment 1 is used, which centers the text.
        int align = v8Array.getType(4) == V8Value.INTEGER ? v8Array.getInteger(4) : 1;
        Canvas canvas = this.jsWf.canvas;
        if (canvas != null) {
            // The offsets come from the chosen paint's metrics, where top is negative. With top
            // -20, bottom 5 and y=100, alignment 0 draws at -105, alignment 2 at -80, and
            // centering at -92.5.
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // vertical alignment: 0 offsets by the font bottom, 2 by the font top, any other value centers
            canvas.drawText(text, x, 0 - (align != 0 ? align != 1 ? align != 2 ? fontMetrics.top + ((fontMetrics.bottom - fontMetrics.top) / 2.0f) + y : y + fontMetrics.top : fontMetrics.top + ((fontMetrics.bottom - fontMetrics.top) / 2.0f) + y : y + fontMetrics.bottom), paint);
        }
    }

    @Override
    public String apiName() {
        return "drawText";
    }
}
