/*
 * Keeps a shared battery ratio current from the system battery broadcast while its lifecycle owner
 * is alive. It registers on onStart and unregisters only on onDestroy, so it stays registered
 * across stops; the registered flag makes both calls do nothing when repeated.
 */
package com.mivevel.watchfaceplatform.engine.watchface;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.common.model.DisplaySettings;
import app.common.model.WatchFaceService;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.internal.Intrinsics;

public final class BatteryReceiver extends BroadcastReceiver implements DefaultLifecycleObserver {
    public final WatchFaceService service;

    public boolean registered;

    public BatteryReceiver(WatchFaceService service) {
        Intrinsics.checkNotNullParameter(service, "service");
        this.service = service;
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        if (!registered) {
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering also delivers the last
            // battery state to onReceive right away.
            service.registerReceiver(this, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            registered = true;
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        if (registered) {
            // unregisterReceiver throws for a receiver that is not registered, which the flag
            // check prevents.
            service.unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            final int level = intent.getIntExtra("level", 0);
            final int scale = intent.getIntExtra("scale", 100);
            // Multiplying by 1.0 makes this a floating division: level 45 and scale 100 give 0.45,
            // where int division would give 0. A missing level extra gives 0.0; a scale of 0 gives
            // infinity or NaN, not an exception.
            double ratio = level * 1.0 / scale;
            DisplaySettings.getInstance().ratio.setValue(ratio);
        }
    }
}
