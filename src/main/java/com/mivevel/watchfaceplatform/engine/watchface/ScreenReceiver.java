package com.mivevel.watchfaceplatform.engine.watchface;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.common.model.WatchFaceService;

import h.o.f_2;
import h.o.p_2;

/**
 * Reports screen on and off to the render engine while registered.
 */
public final class ScreenReceiver extends BroadcastReceiver implements f_2 {
	public final WatchFaceService service;
	public final WatchFaceService.RenderEngine engine;

	public boolean registered;

	public ScreenReceiver(WatchFaceService service, WatchFaceService.RenderEngine engine) {
		k.s.b.f_2.e(service, "service");
		k.s.b.f_2.e(engine, "engine");
		this.service = service;
		this.engine = engine;
	}

	@Override
	public void f(p_2 owner) {
		k.s.b.f_2.e(owner, "owner");
		// The flag prevents double registration and stops unregisterReceiver from being called on
		// a receiver that is not registered.
		if (!registered) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_SCREEN_ON);
			filter.addAction(Intent.ACTION_SCREEN_OFF);
			service.registerReceiver(this, filter);
			registered = true;
		}
	}

	@Override
	public void b(p_2 owner) {
		k.s.b.f_2.e(owner, "owner");
		if (registered) {
			service.unregisterReceiver(this);
			registered = false;
		}
	}

	@Override
	public void onReceive(Context c, Intent i) {
		k.s.b.f_2.e(c, "c");
		k.s.b.f_2.e(i, "i");
		String action = i.getAction();
		if (action == null) {
			return;
		}
		// Other actions are ignored.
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
