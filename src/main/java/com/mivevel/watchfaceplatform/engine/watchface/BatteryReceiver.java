package com.mivevel.watchfaceplatform.engine.watchface;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.common.model.DisplaySettings;
import app.common.model.WatchFaceService;

import h.o.f_2;
import h.o.p_2;

/**
 * Publishes the battery charge fraction to DisplaySettings while registered.
 */
public final class BatteryReceiver extends BroadcastReceiver implements f_2 {
    public final WatchFaceService service;

    public boolean registered;

    public BatteryReceiver(WatchFaceService service) {
        k.s.b.f_2.e(service, "service");
        this.service = service;
    }

    @Override
    public void f(p_2 owner) {
        k.s.b.f_2.e(owner, "owner");
        // The flag keeps registration one-to-one. unregisterReceiver throws for a receiver that is
        // not registered.
        if (!registered) {
            service.registerReceiver(this, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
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
    public void onReceive(Context context, Intent intent) {
        k.s.b.f_2.e(context, "context");
        k.s.b.f_2.e(intent, "intent");
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            // Missing extras give level 0 and scale 100, so the ratio is 0.0.
            final int level = intent.getIntExtra("level", 0);
            final int scale = intent.getIntExtra("scale", 100);
            // Level 45 of scale 100 gives 0.45. A scale of 0 gives Infinity, or NaN when level is
            // also 0.
            double ratio = level * 1.0 / scale;
            DisplaySettings.getInstance().ratio.l(ratio);
        }
    }
}
