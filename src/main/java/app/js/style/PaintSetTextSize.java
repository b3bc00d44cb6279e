/*
 * Sets the text size of a named paint from a script call that passes a paint name and a number;
 * anything else is logged as wrong.
 */
package app.js.style;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;

import app.watchface.script.ScriptRuntime;
import app.jsbridge.api.VoidApi;

public final class PaintSetTextSize extends VoidApi {


	public PaintSetTextSize(final ScriptRuntime jsWf) {
		super(jsWf);
	}

	@Override
	public void invoke(final V8Object receiver, final V8Array p1) {
		if (p1.getType(0) == V8Value.STRING && isNumber(p1, 1)) {
			final String name = p1.getString(0);
			// The size is read as a double and narrowed to float, so fractional sizes such as 12.5
			// are kept.
			final float textSize = (float) p1.getDouble(1);
			this.jsWf.paintManager.getPaint(name).setTextSize(textSize);
		} else {
			logWrongParameter();
		}
	}

	@Override
	public String apiName() {
		return "setTextSize";
	}
}
