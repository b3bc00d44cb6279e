/*
 * Writes messages to the Android log under one shared tag at debug, info or warn level, each
 * prefixed by its category in square brackets.
 */
package app.prefs;

import android.util.Log;

import androidx.annotation.NonNull;

/**
 * app log
 */
public final class CotLog {

	public static void debug(String category, @NonNull String msg) {
		String tag = "CotWFP";
		Log.d(tag, "[" + category + "] " + msg);
	}

	public static void info(String category, @NonNull String msg) {
		String tag = "CotWFP";
		Log.i(tag, "[" + category + "] " + msg);
	}

	public static void warn(String category, @NonNull String msg) {
		String tag = "CotWFP";
		Log.w(tag, "[" + category + "] " + msg);
	}
}
