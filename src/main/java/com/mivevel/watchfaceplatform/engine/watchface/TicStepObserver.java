/*
 * Keeps a shared step count in step with a step content provider. The constructor seeds countLive
 * with one query; while registered between onStart and onDestroy, each change notification from
 * the provider triggers a new query whose result is posted to countLive.
 */
package com.mivevel.watchfaceplatform.engine.watchface;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import kotlin.io.CloseableKt;
import app.common.model.DisplaySettings;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.internal.Intrinsics;

public final class TicStepObserver extends ContentObserver implements DefaultLifecycleObserver {
	public static final Uri STEPS_URI;

	public final ContentResolver resolver;
	public final DisplaySettings app;

	public boolean registered;

	public TicStepObserver(ContentResolver resolver) {
		// With a null Handler, onChange is delivered on a binder thread, so onChange hands the
		// count over with postValue rather than setValue.
		super(null);
		Intrinsics.checkNotNullParameter(resolver, "resolver");
		this.resolver = resolver;
		app = DisplaySettings.getInstance();
		// This first query runs on the constructing thread and sets the value directly.
		app.countLive.setValue(queryStepCount());
	}

	@Override
	public void onStart(LifecycleOwner owner) {
		Intrinsics.checkNotNullParameter(owner, "owner");
		if (!registered) {
			// true also reports changes to URIs below STEPS_URI.
			resolver.registerContentObserver(STEPS_URI, true, this);
			registered = true;
		}
	}

	@Override
	public void onDestroy(LifecycleOwner owner) {
		Intrinsics.checkNotNullParameter(owner, "owner");
		if (registered) {
			resolver.unregisterContentObserver(this);
			registered = false;
		}
	}

	public final int queryStepCount() {
		int steps = 0;
		// Reads column 0 of the first row only; a null cursor or no rows gives 0. The cursor is
		// closed whether reading succeeds or throws.
		Cursor cursor = resolver.query(STEPS_URI, null, null, null, null);
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					steps = cursor.getInt(0);
					break;
				}
			} catch (Throwable e) {
				CloseableKt.closeFinally(cursor, e);
				throw e;
			}
			CloseableKt.closeFinally(cursor, null);
		}
		return steps;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		app.countLive.postValue(queryStepCount());
	}

	static {
		STEPS_URI = Uri.parse("content://com.mobvoi.ticwear.steps");
	}
}
