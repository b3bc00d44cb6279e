/*
 * Writes a script's string message to the Android log at info level under the tag "JSB".
 */
package jsbridge.log;

import android.util.Log;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;

import app.watchface.script.ScriptRuntime;
import app.jsbridge.api.VoidApi;

public final class LogInfo extends VoidApi
{
	public LogInfo(final ScriptRuntime jsWf) {
		super(jsWf);
	}

	@Override
	public void invoke(final V8Object v8Object, final V8Array p1) {
		final int firstParameterType = p1.getType(0);
		// A missing or non-string first argument returns silently, so this call never reports a
		// parameter error through logWrongParameter.
		if (firstParameterType == V8Value.STRING)
		{
			// the message is written to the log at info level
			final String v8String = p1.getString(0);
			Log.i("JSB", v8String);
		}
	}

	@Override
	public String apiName() {
		return "i";
	}
}
