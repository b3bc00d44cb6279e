/*
 * Watches the system 12/24-hour setting and posts the current choice into the engine's info while
 * the lifecycle owner is between onStart and onDestroy.
 */
package com.mivevel.watchfaceplatform.engine.watchface;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.provider.Settings;
import android.text.format.DateFormat;

import app.common.model.WatchFaceService;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.internal.Intrinsics;

public final class TimeFormatChangedObserver extends ContentObserver implements DefaultLifecycleObserver {
	public final ContentResolver contentResolver;
	public final WatchFaceService.CotEngine engine;
	public boolean registered;

	public TimeFormatChangedObserver(ContentResolver cr, WatchFaceService.CotEngine engine) {
		// No Handler is given, so onChange runs on a binder thread and the result goes out with
		// postValue.
		super(null);
		Intrinsics.checkNotNullParameter(cr, "cr");
		Intrinsics.checkNotNullParameter(engine, "engine");
		this.contentResolver = cr;
		this.engine = engine;
	}

	@Override
	public void onStart(LifecycleOwner owner) {
		Intrinsics.checkNotNullParameter(owner, "owner");
		if (!registered) {
			// Only the TIME_12_24 setting's URI is watched, with notifyForDescendants set to true.
			contentResolver.registerContentObserver(Settings.System.getUriFor(Settings.System.TIME_12_24), true, this);
			registered = true;
		}
	}

	@Override
	public void onDestroy(LifecycleOwner owner) {
		Intrinsics.checkNotNullParameter(owner, "owner");
		if (registered) {
			contentResolver.unregisterContentObserver(this);
			registered = false;
		}
	}

	@Override
	public void onChange(boolean selfChange) {
		// Reads the effective format rather than the raw setting, so when no explicit choice is
		// stored the locale's default is used.
		boolean is24Hour = DateFormat.is24HourFormat(engine.context);
		engine.info.is24Hour().postValue(is24Hour);
	}
}
