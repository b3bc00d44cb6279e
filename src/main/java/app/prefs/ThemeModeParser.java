/*
 * Kotlin one-argument function that turns a string into a SyncMode by upper-casing it and matching
 * a constant name, returning AUTO for null or unmatched input.
 */
package app.prefs;

import java.util.Locale;

import app.common.model.SyncMode;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class ThemeModeParser extends Lambda implements Function1 {

	public static final ThemeModeParser INSTANCE = new ThemeModeParser();

	public ThemeModeParser() {
		super(1);
	}

	@Override
	@NotNull
	public Object invoke(Object o) {
		SyncMode mode = SyncMode.AUTO;
		try {
			String str = ((String) o);
			if (str != null) {
				// Locale.ROOT keeps case mapping independent of the device language; e.g. "auto"
				// becomes "AUTO" and yields SyncMode.AUTO.
				mode = SyncMode.valueOf(str.toUpperCase(Locale.ROOT));
			}
		} catch (IllegalArgumentException ex) {
			// ignore
		}
		return mode;
	}
}
