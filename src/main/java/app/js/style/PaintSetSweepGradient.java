/*
 * Builds an Android SweepGradient, which turns colors around a center point, from five script
 * arguments (a name, x, y, a colors array and a positions array) and sets it as the named paint's
 * shader. Color strings go through Color.parseColor and positions are narrowed to floats. Each
 * V8Array is closed once its values are copied, or before returning on a type mismatch. Unlike the
 * linear and radial variants, no tile mode is taken.
 */
package app.js.style;

import android.graphics.Color;
import android.graphics.SweepGradient;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;

import java.util.ArrayList;

import app.watchface.script.ScriptRuntime;
import app.jsbridge.api.VoidApi;
import kotlin.collections.CollectionsKt;

/**
 * name, x, y, colors, positions
 *
 */
public final class PaintSetSweepGradient extends VoidApi {
	public PaintSetSweepGradient(final ScriptRuntime jsWf) {
		super(jsWf);
	}

	@Override
	public void invoke(final V8Object receiver, final V8Array p1) {
		if (p1.getType(0) == V8Value.STRING && isNumber(p1, 1) && isNumber(p1, 2) &&
				p1.getType(3) == V8Value.V8_ARRAY && p1.getType(4) == V8Value.V8_ARRAY) {
			//name, x-coordinate, y-coordinate, Array of colors, Array of positions
			final String name = p1.getString(0);
			final float x = (float) p1.getDouble(1);
			final float y = (float) p1.getDouble(2);

			final V8Array colorV8Array = p1.getArray(3);
			// The array is closed even when rejected, so its native handle is released on every
			// path.
			if(colorV8Array.getType() != V8Value.STRING) {
				colorV8Array.close();
				logWrongParameter();
				return;
			}
			final String[] colorStrings = colorV8Array.getStrings(0, colorV8Array.length());
			colorV8Array.close();

			final ArrayList<Integer> colors = new ArrayList<>();
			for(final String color : colorStrings) {
				colors.add(Color.parseColor(color));
			}

			final V8Array posV8Array = p1.getArray(4);
			if(posV8Array.getType() != V8Value.DOUBLE) {
				posV8Array.close();
				logWrongParameter();
				return;
			}
			final double[] posDb = posV8Array.getDoubles(0, posV8Array.length());
			posV8Array.close();

			final ArrayList<Float> pos = new ArrayList<>();
			for(final double d : posDb) {
				pos.add((float)d);
			}

			// The i-th position sets the angle fraction where the i-th color sits, so colors and
			// positions pair up by index.
			final SweepGradient sweepGradient = new SweepGradient(x, y, CollectionsKt.toIntArray(colors), CollectionsKt.toFloatArray(pos));
			this.jsWf.paintManager.getPaint(name).setShader(sweepGradient);
		} else {
			logWrongParameter();
		}
	}

	@Override
	public String apiName() {
		return "setSweepGradient";
	}
}
