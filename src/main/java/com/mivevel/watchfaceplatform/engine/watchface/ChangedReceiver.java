package com.mivevel.watchfaceplatform.engine.watchface;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.common.model.WatchFaceService;

import h.o.f_2;
import h.o.p_2;

/**
 * Forwards locale and date broadcasts to the render engine while registered.
 */
public final class ChangedReceiver extends BroadcastReceiver implements f_2 {
    public final WatchFaceService service;
    public final WatchFaceService.RenderEngine engine;

    public boolean registered;

    public ChangedReceiver(WatchFaceService service, WatchFaceService.RenderEngine engine) {
        k.s.b.f_2.e(service, "service");
        k.s.b.f_2.e(engine, "engine");
        this.service = service;
        this.engine = engine;
    }

    @Override
    public void f(p_2 owner) {
        k.s.b.f_2.e(owner, "owner");
        // Guarded so that repeated calls register only once and an unregistered receiver is never
        // unregistered.
        if (!registered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            filter.addAction(Intent.ACTION_DATE_CHANGED);
            filter.addAction(Intent.ACTION_LOCALE_CHANGED);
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
    public void onReceive(Context context, Intent intent) {
        k.s.b.f_2.e(context, "context");
        k.s.b.f_2.e(intent, "intent");
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        // Actions not listed here are ignored.
        switch (action) {
            // A locale change updates the locale and then falls through, so the time is refreshed
            // as well.
            case Intent.ACTION_LOCALE_CHANGED:
                engine.updateLocale();
                /*fall through*/
            case Intent.ACTION_TIME_CHANGED:
            case Intent.ACTION_DATE_CHANGED:
                engine.refreshTime();
                break;
        }
    }
}
