package com.mivevel.watchfaceplatform.engine.watchface;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.provider.Settings;
import android.text.format.DateFormat;

import app.common.model.WatchFaceService;

import h.o.f_2;
import h.o.p_2;

/**
 * Pushes the system 12/24-hour setting into the engine info whenever it changes.
 */
public final class TimeFormatChangedObserver extends ContentObserver implements f_2 {
	public final ContentResolver contentResolver;
	public final WatchFaceService.RenderEngine engine;
	public boolean registered;

	public TimeFormatChangedObserver(ContentResolver cr, WatchFaceService.RenderEngine engine) {
		super(null);
		k.s.b.f_2.e(cr, "cr");
		k.s.b.f_2.e(engine, "engine");
		this.contentResolver = cr;
		this.engine = engine;
	}

	@Override
	public void f(p_2 owner) {
		k.s.b.f_2.e(owner, "owner");
		if (!registered) {
			// The observer watches the TIME_12_24 setting and its descendant URIs.
			contentResolver.registerContentObserver(Settings.System.getUriFor(Settings.System.TIME_12_24), true, this);
			registered = true;
		}
	}

	@Override
	public void b(p_2 owner) {
		k.s.b.f_2.e(owner, "owner");
		if (registered) {
			contentResolver.unregisterContentObserver(this);
			registered = false;
		}
	}

	@Override
	public void onChange(boolean selfChange) {
		// The setting is read again through the engine context, so selfChange and the changed URI
		// are not used.
		boolean is24Hour = DateFormat.is24HourFormat(engine.context);
		engine.info.use24HourFormat.j(is24Hour);
	}
}
