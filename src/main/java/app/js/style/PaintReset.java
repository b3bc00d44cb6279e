/*
 * Lets a script reset a named paint held by the runtime's paint cache, by calling Paint.reset on
 * it; a first argument that is not a string is reported through logWrongParameter instead.
 */
package app.js.style;

import android.text.TextUtils;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;

import app.clock.tags.PaintCache;
import app.watchface.script.ScriptRuntime;
import app.jsbridge.api.VoidApi;

/**
 * name
 */
public final class PaintReset extends VoidApi {
	public PaintReset(final ScriptRuntime jsWf) {
		super(jsWf);
	}

	@Override
	public void invoke(final V8Object receiver, final V8Array p1) {
		if (p1.getType(0) == V8Value.STRING) {
			final PaintCache paintCache = this.jsWf.paintManager;
			// A null or empty name, or one missing from paints, returns without any log entry,
			// unlike an argument of the wrong type.
			final String name = p1.getString(0);
			// only paints that already exist are reset
			if (!TextUtils.isEmpty(name) && paintCache.paints.containsKey(name)) {
				paintCache.getExistingPaint(name).reset();
			}
		} else {
			logWrongParameter();
		}
	}

	@Override
	public String apiName() {
		return "reset";
	}
}
