/*
 * Sets the drawing style of a named paint from a script call that passes a paint name and a
 * number, mapping the number to a Paint.Style; any other argument shape is logged as wrong.
 */
package app.js.style;

import android.graphics.Paint;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;

import app.watchface.script.ScriptRuntime;
import app.jsbridge.api.VoidApi;

public final class PaintSetStyle extends VoidApi {

	public PaintSetStyle(final ScriptRuntime jsWf) {
		super(jsWf);
	}

	@Override
	public void invoke(final V8Object receiver, final V8Array p1) {
		if (p1.getType(0) == V8Value.STRING && isNumber(p1, 1)) {
			final String name = p1.getString(0);
			final int styleType = p1.getInteger(1);
			final Paint.Style style;
			// 0 is FILL, 1 is STROKE and 2 is FILL_AND_STROKE; any other value, such as 9, falls
			// back to FILL, the same as case 0.
			switch (styleType) {
				case 0:
					style = Paint.Style.FILL;
					break;
				case 1:
					style = Paint.Style.STROKE;
					break;
				case 2:
					style = Paint.Style.FILL_AND_STROKE;
					break;
				default:
					style = Paint.Style.FILL;
					break;
			}
			this.jsWf.paintManager.getPaint(name).setStyle(style);
		} else {
			logWrongParameter();
		}
	}

	@Override
	public String apiName() {
		return "setStyle";
	}
}
