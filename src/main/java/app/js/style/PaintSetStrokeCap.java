/*
 * Sets the stroke cap of a named paint from a script call that passes a paint name and a number,
 * mapping the number to a Paint.Cap; any other argument shape is logged as wrong.
 */
package app.js.style;

import android.graphics.Paint;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;

import app.watchface.script.ScriptRuntime;
import app.jsbridge.api.VoidApi;

public final class PaintSetStrokeCap extends VoidApi {

	public PaintSetStrokeCap(final ScriptRuntime jsWf) {
		super(jsWf);
	}

	@Override
	public void invoke(final V8Object receiver, final V8Array p1) {
		if (p1.getType(0) == V8Value.STRING && isNumber(p1, 1)) {
			final String name = p1.getString(0);
			final int capType = p1.getInteger(1);
			final Paint.Cap cap;
			// 0 is SQUARE, 1 is ROUND and 2 is BUTT; any other value, such as 5 or -1, falls back
			// to SQUARE, the same as case 0.
			switch (capType) {
				case 0:
					cap = Paint.Cap.SQUARE;
					break;
				case 1:
					cap = Paint.Cap.ROUND;
					break;
				case 2:
					cap = Paint.Cap.BUTT;
					break;
				default:
					cap = Paint.Cap.SQUARE;
					break;
			}
			this.jsWf.paintManager.getPaint(name).setStrokeCap(cap);
		} else {
			logWrongParameter();
		}
	}

	@Override
	public String apiName() {
		return "setStrokeCap";
	}
}
