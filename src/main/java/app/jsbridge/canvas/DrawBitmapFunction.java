/*
 * Draws a cached bitmap for the script call drawBitmap, centered on a script point. The arguments
 * are the bitmap name, x, y and an optional paint name. The bitmap comes from the resource
 * manager's cache and the paint from the paint cache. If the types are wrong the call is logged;
 * if the bitmap is not cached or there is no canvas, nothing is drawn.
 */
package app.jsbridge.canvas;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.clock.tags.PaintCache;
import app.jsbridge.api.VoidApi;
import app.watchface.script.ScriptRuntime;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;

public final class DrawBitmapFunction extends VoidApi {
    public DrawBitmapFunction(ScriptRuntime scriptRuntime) {
        super(scriptRuntime);
    }

    @Override
    public void invoke(V8Object v8Object, V8Array v8Array) {
        if (v8Array.getType(0) != V8Value.STRING || !isNumber(v8Array, 1) || !isNumber(v8Array, 2)) {
            logWrongParameter();
        } else if (v8Array.getType(3) == V8Value.STRING || v8Array.getType(3) == V8Value.UNDEFINED || v8Array.getType(3) == V8Value.NULL) {
            Bitmap cachedBitmap = this.jsWf.resManager.getCachedBitmap(v8Array.getString(0));
            float x = (float) v8Array.getDouble(1);
            float y = (float) v8Array.getDouble(2);
            // A name that is not in the cache gives null, and the call is silently skipped.
            if (cachedBitmap != null) {
                Canvas canvas = this.jsWf.canvas;
                if (canvas != null) {
                    // the bitmap is centered on (x, y); y is negated for the canvas
                    float top = ((float) 0) - (y + ((float) cachedBitmap.getHeight()) / ((float) 2));
                    float halfWidth = ((float) cachedBitmap.getWidth()) / ((float) 2);
                    PaintCache paintCache = this.jsWf.paintManager;
                    // the paint name is optional
                    boolean hasPaintName = v8Array.getType(3) == V8Value.STRING;
                    // When no name is given, null is passed to getPaintOrDefault.
                    canvas.drawBitmap(cachedBitmap, x - halfWidth, top, paintCache.getPaintOrDefault(hasPaintName ? v8Array.getString(3) : null));
                }
            }
        } else {
            logWrongParameter();
        }
    }

    @Override
    public String apiName() {
        return "drawBitmap";
    }
}
