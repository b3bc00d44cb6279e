/*
 * Handles restore from the script by calling Canvas.restore on the runtime's current canvas, and
 * does nothing when there is no canvas.
 */
package app.jsbridge.canvas;

import android.graphics.Canvas;

import app.jsbridge.api.VoidApi;
import app.watchface.script.ScriptRuntime;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;

public final class RestoreFunction extends VoidApi {
    public RestoreFunction(ScriptRuntime scriptRuntime) {
        super(scriptRuntime);
    }

    @Override
    public void invoke(V8Object v8Object, V8Array v8Array) {
        Canvas canvas = this.jsWf.canvas;
        if (canvas != null) {
            // Canvas.restore throws IllegalStateException when it is called more often than save,
            // so each script restore needs an earlier matching save.
            canvas.restore();
        }
    }

    @Override
    public String apiName() {
        return "restore";
    }
}
