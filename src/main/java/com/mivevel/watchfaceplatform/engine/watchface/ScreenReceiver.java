/*
 * Tells the engine when the screen turns on or off, passing true for on and false for off. It
 * registers for both system broadcasts on onStart and unregisters on onDestroy, and the registered
 * flag guards against double registration and unregistering a receiver that is not registered.
 */
package com.mivevel.watchfaceplatform.engine.watchface;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.common.model.WatchFaceService;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.internal.Intrinsics;

public final class ScreenReceiver extends BroadcastReceiver implements DefaultLifecycleObserver {
	public final WatchFaceService service;
	public final WatchFaceService.CotEngine engine;

	public boolean registered;

	public ScreenReceiver(WatchFaceService service, WatchFaceService.CotEngine engine) {
		Intrinsics.checkNotNullParameter(service, "service");
		Intrinsics.checkNotNullParameter(engine, "engine");
		this.service = service;
		this.engine = engine;
	}

	@Override
	public void onStart(LifecycleOwner owner) {
		Intrinsics.checkNotNullParameter(owner, "owner");
		if (!registered) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_SCREEN_ON);
			filter.addAction(Intent.ACTION_SCREEN_OFF);
			service.registerReceiver(this, filter);
			registered = true;
		}
	}

	@Override
	public void onDestroy(LifecycleOwner owner) {
		Intrinsics.checkNotNullParameter(owner, "owner");
		if (registered) {
			service.unregisterReceiver(this);
			registered = false;
		}
	}

	@Override
	public void onReceive(Context c, Intent i) {
		Intrinsics.checkNotNullParameter(c, "c");
		Intrinsics.checkNotNullParameter(i, "i");
		// A null action and any action other than screen on or off are ignored.
		String action = i.getAction();
		if (action == null) {
			return;
		}
		switch (action) {
			case Intent.ACTION_SCREEN_OFF:
				engine.onScreenStateChanged(false);
				break;
			case Intent.ACTION_SCREEN_ON:
				engine.onScreenStateChanged(true);
				break;
		}
	}
}
