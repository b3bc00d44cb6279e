/*
 * Rotates the runtime's current canvas about a pivot point, using three numeric script arguments:
 * degrees, px and py.
 */
package app.jsbridge.canvas;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;

import app.watchface.script.ScriptRuntime;
import app.jsbridge.api.VoidApi;

/**
 * degrees, px, py
 *
 */
public final class CanvasRotate extends VoidApi {
	public CanvasRotate(final ScriptRuntime jsWf) {
		super(jsWf);
	}

	@Override
	public void invoke(final V8Object receiver, final V8Array p1) {
		if (isNumber(p1, 0) && isNumber(p1, 1) && isNumber(p1, 2)) {
			// With no canvas, valid arguments are ignored silently, not logged.
			if (this.jsWf.canvas != null) {
				// For example, (90, 100, 100) turns later drawing 90 degrees around the point
				// (100, 100).
				this.jsWf.canvas.rotate((float) p1.getDouble(0), (float) p1.getDouble(1), (float) p1.getDouble(2));
			}
		} else {
			logWrongParameter();
		}
	}

	@Override
	public String apiName() {
		return "rotate";
	}
}
