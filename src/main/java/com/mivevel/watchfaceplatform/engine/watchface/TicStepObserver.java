package com.mivevel.watchfaceplatform.engine.watchface;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import app.support.kotlin.ext.AppScope;
import app.common.model.DisplaySettings;

import h.o.f_2;
import h.o.p_2;

/**
 * Mirrors the step count from the steps content provider into DisplaySettings.countLive.
 */
public final class TicStepObserver extends ContentObserver implements f_2 {
	public static final Uri STEPS_URI;

	public final ContentResolver resolver;
	public final DisplaySettings app;

	public boolean registered;

	public TicStepObserver(ContentResolver resolver) {
		// With no handler, onChange runs on whichever thread delivers the notification, not the
		// main thread.
		super(null);
		k.s.b.f_2.e(resolver, "resolver");
		this.resolver = resolver;
		app = DisplaySettings.getInstance();
		// Seeded at construction so a value exists before any change notification arrives. The
		// query runs on the constructing thread.
		app.countLive.l(queryStepCount());
	}

	@Override
	public void f(p_2 owner) {
		k.s.b.f_2.e(owner, "owner");
		if (!registered) {
			// true also delivers changes to URIs below STEPS_URI.
			resolver.registerContentObserver(STEPS_URI, true, this);
			registered = true;
		}
	}

	@Override
	public void b(p_2 owner) {
		k.s.b.f_2.e(owner, "owner");
		if (registered) {
			resolver.unregisterContentObserver(this);
			registered = false;
		}
	}

	/**
	 * Reads column 0 of the first row. Returns 0 when the cursor is null or has no rows.
	 */
	public final int queryStepCount() {
		int steps = 0;
		Cursor cursor = resolver.query(STEPS_URI, null, null, null, null);
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					steps = cursor.getInt(0);
					break;
				}
			} catch (Throwable e) {
				AppScope.closeFinally(cursor, e);
				throw e;
			}
			AppScope.closeFinally(cursor, null);
		}
		return steps;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		app.countLive.j(queryStepCount());
	}

	static {
		STEPS_URI = Uri.parse("content://com.mobvoi.ticwear.steps");
	}
}
