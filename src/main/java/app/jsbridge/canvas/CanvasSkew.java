/*
 * Skews the runtime's current canvas by two numeric script arguments, sx and sy; wrong argument
 * types are logged.
 */
package app.jsbridge.canvas;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;

import app.watchface.script.ScriptRuntime;
import app.jsbridge.api.VoidApi;

/**
 * sx, sy
 *
 */
public final class CanvasSkew extends VoidApi {
	public CanvasSkew(final ScriptRuntime jsWf) {
		super(jsWf);
	}

	@Override
	public void invoke(final V8Object receiver, final V8Array p1) {
		if (isNumber(p1, 0) && isNumber(p1, 1)) {
			// Without a canvas, valid arguments are ignored silently; for example, (0.5, 0) shears
			// x by half of y.
			if (this.jsWf.canvas != null) {
				this.jsWf.canvas.skew((float) p1.getDouble(0), (float) p1.getDouble(1));
			}
		} else {
			logWrongParameter();
		}
	}

	@Override
	public String apiName() {
		return "skew";
	}
}
