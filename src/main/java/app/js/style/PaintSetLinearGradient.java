/*
 * Builds an Android LinearGradient from eight script arguments and installs it as the shader of a
 * named paint. invoke checks the top-level argument types first. It then unpacks the colors array
 * into parsed ARGB ints and the positions array into floats, and closes each V8Array as soon as
 * its values are copied. A type mismatch at the top level or inside either array ends in
 * logWrongParameter and leaves the shader unchanged.
 */
package app.js.style;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;

import java.util.ArrayList;

import app.watchface.script.ScriptRuntime;
import app.jsbridge.api.VoidApi;
import kotlin.collections.CollectionsKt;

/**
 * name, x0, y0, x1, y1, colors, positions, tileMode
 *
 */
public final class PaintSetLinearGradient extends VoidApi {
	public PaintSetLinearGradient(final ScriptRuntime jsWf) {
		super(jsWf);
	}

	@Override
	public void invoke(final V8Object receiver, final V8Array p1) {
		if (p1.getType(0) == V8Value.STRING && isNumber(p1, 1) && isNumber(p1, 2) &&
				isNumber(p1, 3) && isNumber(p1, 4) && p1.getType(5) == V8Value.V8_ARRAY &&
				p1.getType(6) == V8Value.V8_ARRAY && p1.getType(7) == V8Value.INTEGER) {
			//name, x0, y0, x1, y1, Array of colors, Array of positions
			final String name = p1.getString(0);
			// Script numbers are read as doubles and narrowed to float, the type the gradient
			// constructor takes.
			final float x0 = (float) p1.getDouble(1);
			final float y0 = (float) p1.getDouble(2);
			final float x1 = (float) p1.getDouble(3);
			final float y1 = (float) p1.getDouble(4);

			final V8Array colorV8Array = p1.getArray(5);
			// The array is closed on the early-return path as well, so its native V8 handle is
			// released whether or not validation passes.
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

			final V8Array posV8Array = p1.getArray(6);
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

			final int tileMode = p1.getInteger(7);
			final Shader.TileMode tileMode1;
			// 0 selects CLAMP, 1 REPEAT and 2 MIRROR; any other integer, such as 7 or -1, falls
			// back to CLAMP.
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

			// Colors and positions are parallel arrays, so the i-th position places the i-th
			// color; Android requires both arrays to have equal length.
			final LinearGradient linearGradient = new LinearGradient(x0, y0, x1, y1, CollectionsKt.toIntArray(colors), CollectionsKt.toFloatArray(pos), tileMode1);
			this.jsWf.paintManager.getPaint(name).setShader(linearGradient);
		} else {
			logWrongParameter();
		}
	}

	@Override
	public String apiName() {
		return "setLinearGradient";
	}
}
