/*
 * Sets a named paint's color from a script call that passes a paint name and a color string;
 * Color.parseColor turns the string into an ARGB int before paintManager.setPaintColor applies it.
 */
package app.js.style;

import android.graphics.Color;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;

import app.watchface.script.ScriptRuntime;
import app.jsbridge.api.VoidApi;

public final class PaintSetColor extends VoidApi {
	public PaintSetColor(final ScriptRuntime jsWf) {
		super(jsWf);
	}

	@Override
	public void invoke(final V8Object receiver, final V8Array p1) {
		if (p1.getType(0) == V8Value.STRING && p1.getType(1) == V8Value.STRING) {
			// Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or "red", and throws
			// IllegalArgumentException for strings it cannot parse, such as "#F00".
			this.jsWf.paintManager.setPaintColor(p1.getString(0), Color.parseColor(p1.getString(1)));
		} else {
			logWrongParameter();
		}
	}

	@Override
	public String apiName() {
		return "setColor";
	}
}
