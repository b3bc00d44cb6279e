/*
 * Builds an Android RadialGradient from seven script arguments (a name, a center x and y, a
 * radius, a colors array, a positions array and a tile mode) and sets it as the named paint's
 * shader. The colors are parsed into ARGB ints and the positions narrowed to floats. Each V8Array
 * is closed right after it is copied or rejected. Any argument of the wrong type, including the
 * wrong element type inside an array, is logged through logWrongParameter, and the paint is left
 * unchanged.
 */
package app.js.style;

import android.graphics.Color;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;

import java.util.ArrayList;

import app.watchface.script.ScriptRuntime;
import app.jsbridge.api.VoidApi;
import kotlin.collections.CollectionsKt;

/**
 * name, x, y, radius, colors, positions, tileMode
 *
 */
public final class PaintSetRadialGradient extends VoidApi {
	public PaintSetRadialGradient(final ScriptRuntime jsWf) {
		super(jsWf);
	}

	@Override
	public void invoke(final V8Object receiver, final V8Array p1) {
		if (p1.getType(0) == V8Value.STRING && isNumber(p1, 1) && isNumber(p1, 2) &&
				isNumber(p1, 3) && p1.getType(4) == V8Value.V8_ARRAY &&
				p1.getType(5) == V8Value.V8_ARRAY && p1.getType(6) == V8Value.INTEGER) {
			//name, x-coordinate, y-coordinate, radius, Array of colors, Array of positions
			final String name = p1.getString(0);
			final float x = (float) p1.getDouble(1);
			final float y = (float) p1.getDouble(2);
			// The radius is the distance from (x, y) at which the gradient reaches its last
			// position.
			final float radius = (float) p1.getDouble(3);

			final V8Array colorV8Array = p1.getArray(4);
			// Both arrays are closed before every early return, so no native V8 handle outlives
			// the call.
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

			final V8Array posV8Array = p1.getArray(5);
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

			final int tileMode = p1.getInteger(6);
			final Shader.TileMode tileMode1;
			// The tile mode must arrive as an integer: 0 maps to CLAMP, 1 to REPEAT and 2 to
			// MIRROR, and anything else, such as 3, becomes CLAMP.
			switch (tileMode) {
				case 0:
					tileMode1 = Shader.TileMode.CLAMP;
					break;
				case 1:
					tileMode1 = Shader.TileMode.REPEAT;
					break;
				case 2:
					tileMode1 = Shader.TileMode.MIRROR;
					break;
				default:
					tileMode1 = Shader.TileMode.CLAMP;
					break;
			}

			// The i-th position places the i-th color, so the two arrays are expected to be the
			// same length.
			final RadialGradient radialGradient = new RadialGradient(x, y, radius, CollectionsKt.toIntArray(colors), CollectionsKt.toFloatArray(pos), tileMode1);
			this.jsWf.paintManager.getPaint(name).setShader(radialGradient);
		} else {
			logWrongParameter();
		}
	}

	@Override
	public String apiName() {
		return "setRadialGradient";
	}
}
