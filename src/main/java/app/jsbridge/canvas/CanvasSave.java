/*
 * Saves the runtime canvas state for a script and returns the value from Canvas.save, which
 * Android passes to restoreToCount.
 */
package app.jsbridge.canvas;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;

import app.watchface.script.ScriptRuntime;
import app.jsbridge.api.ReturnApi;

public final class CanvasSave extends ReturnApi {


	public CanvasSave(final ScriptRuntime jsWf) {
		super(jsWf);
	}

	@Override
	public Object invoke(final V8Object receiver, final V8Array p1) {
		final int restoreId;
		if (this.jsWf.canvas != null) {
			restoreId = this.jsWf.canvas.save();
		} else {
			// -1 tells the script that no canvas existed and nothing was saved.
			restoreId = -1;
		}
		return restoreId;
	}

	@Override
	public String apiName() {
		return "save";
	}
}
