/*
 * Sets the text alignment of a named paint from a script call that passes a paint name and a
 * number; a wrong argument shape is logged instead.
 */
package app.js.style;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;

import app.watchface.script.ScriptRuntime;
import app.jsbridge.api.VoidApi;

public final class PaintSetTextAlign extends VoidApi {


	public PaintSetTextAlign(final ScriptRuntime jsWf) {
		super(jsWf);
	}

	@Override
	public void invoke(final V8Object receiver, final V8Array p1) {
		if (p1.getType(0) == V8Value.STRING && isNumber(p1, 1)) {
			// The raw integer goes to setPaintAlign unchanged; no mapping to Paint.Align happens
			// in this class.
			this.jsWf.paintManager.setPaintAlign(p1.getString(0), p1.getInteger(1));
		} else {
			logWrongParameter();
		}
	}

	@Override
	public String apiName() {
		return "setTextAlign";
	}
}
