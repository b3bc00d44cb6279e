/*
 * Sets the alpha of a named paint from a script call that passes a paint name and a number; the
 * paint comes from paintManager.getPaint, and any other argument shape is logged as wrong.
 */
package app.js.style;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;

import app.watchface.script.ScriptRuntime;
import app.jsbridge.api.VoidApi;

public final class PaintSetAlpha extends VoidApi {
	public PaintSetAlpha(final ScriptRuntime jsWf) {
		super(jsWf);
	}

	@Override
	public void invoke(final V8Object receiver, final V8Array p1) {
		if (p1.getType(0) == V8Value.STRING && isNumber(p1, 1)) {
			final String name = p1.getString(0);
			final int alpha = p1.getInteger(1);
			// The alpha goes to Paint.setAlpha unchanged, with no range check in this class.
			this.jsWf.paintManager.getPaint(name).setAlpha(alpha);
		} else {
			logWrongParameter();
		}
	}

	@Override
	public String apiName() {
		return "setAlpha";
	}
}
