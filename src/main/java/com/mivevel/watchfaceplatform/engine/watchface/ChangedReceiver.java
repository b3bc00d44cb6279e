/*
 * Forwards system time, date, time zone and locale change broadcasts to the engine so it refreshes
 * its time, and on a locale change also updates its locale first. It registers on onStart and
 * unregisters on onDestroy, and the registered flag keeps repeated lifecycle calls from
 * registering twice or unregistering a receiver that is not registered.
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

public final class ChangedReceiver extends BroadcastReceiver implements DefaultLifecycleObserver {
    public final WatchFaceService service;
    public final WatchFaceService.CotEngine engine;

    public boolean registered;

    public ChangedReceiver(WatchFaceService service, WatchFaceService.CotEngine engine) {
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(engine, "engine");
        this.service = service;
        this.engine = engine;
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        if (!registered) {
            // One receiver covers all four actions; onReceive tells them apart.
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_DATE_CHANGED);
            filter.addAction(Intent.ACTION_LOCALE_CHANGED);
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
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        String action = intent.getAction();
        // A broadcast without an action carries nothing to act on.
        if (action == null) {
            return;
        }
        // Any action other than these four is ignored.
        switch (action) {
            case Intent.ACTION_LOCALE_CHANGED:
                // Locale changes fall through to refreshTime, so the time is refreshed after the
                // locale has been updated.
                engine.updateLocale();
                /*fall through*/
            case Intent.ACTION_TIME_CHANGED:
            case Intent.ACTION_TIMEZONE_CHANGED:
            case Intent.ACTION_DATE_CHANGED:
                engine.refreshTime();
                break;
        }
    }
}
