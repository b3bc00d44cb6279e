/*
 * Listens on the in-process broadcast bus for three actions that override the watch-face engine's
 * screen shape, dim mode and clock, and pushes each change into the shared CotEngine. register and
 * unregister run on ON_CREATE and ON_DESTROY of whichever lifecycle this observer is added to. The
 * registered flag keeps those two calls paired, so repeated events neither register twice nor
 * unregister an unregistered receiver. Each branch of onReceive first compares the incoming extra
 * with the engine field and does nothing when the value is unchanged.
 */
package com.mivevel.watchfaceplatform.engine.watchface;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.common.model.DisplaySettings;
import app.common.model.WatchFaceService;

/**
 * 接收模拟表盘引擎环境参数（屏幕形状、暗屏模式、时间）变化的广播。
 */
public final class EngineEnvParamReceiver extends BroadcastReceiver implements LifecycleObserver {
    public boolean registered;
    public final WatchFaceService.CotEngine engine;

    public EngineEnvParamReceiver(
            WatchFaceService.CotEngine engine) {
        super();
        this.engine = engine;
    }

    @Override
    public void onReceive(Context ctx, final Intent i) {
        String action = i.getAction();
        if (action != null) {
            // The hash only narrows the candidate; the equals check inside each case selects the
            // branch, so an unrelated action with a colliding hash is ignored.
            switch (action.hashCode()) {
                case 1491641790:
                    if (action.equals("ACTION_SET_FAKE_DIM_MODE")) {
                        final WatchFaceService.CotEngine engine = this.engine;
                        // A missing extra reads as false, which turns fake dim off.
                        boolean extra = i.getBooleanExtra("isFakeDim", false);
                        if (extra != engine.fakeDim) {
                            engine.fakeDim = extra;
                            // 日志文本（未输出）。
                            String log = "Fake dim mode = " + extra + ".";
                            // Turning fake dim on forces the engine into ambient mode. Turning it
                            // off restores whatever engine.ambientMode holds, so the real ambient
                            // state is not lost while faking.
                            if (extra) {
                                engine.onAmbientModeChanged2(true);
                            } else {
                                engine.onAmbientModeChanged2(engine.ambientMode);
                            }
                            return;
                        }
                        return;
                    }
                    return;
                case -1052246159:
                    if (action.equals("ACTION_SET_FAKE_TIME")) {
                        WatchFaceService.CotEngine engine = this.engine;
                        // A missing "time" extra reads as 0 and is stored like any other value.
                        long longExtra = i.getLongExtra("time", 0);
                        if (longExtra != engine.forcedTime) {
                            engine.forcedTime = longExtra;
                            // 日志文本（未输出）。
                            String log = "Fake time = " + longExtra + ".";
                            engine.refreshTime();
                            return;
                        }
                        return;
                    }
                    return;
                case -1049774511:
                    if (action.equals("ACTION_SET_FAKE_DEVICE_SCREEN")) {
                        final WatchFaceService.CotEngine engine = this.engine;
                        boolean extra = i.getBooleanExtra("isSquare", false);
                        if (extra != engine.fakeSquare) {
                            engine.fakeSquare = extra;
                            DisplaySettings displaySettings = engine.info;
                            // The surface is laid out again with the unchanged width and height
                            // from engine.info, so only the square flag differs from the previous
                            // layout.
                            engine.updateSurfaceAttribute(displaySettings.surfaceWidth,
                                    displaySettings.surfaceHeight);
                            // A hidden engine only sets needsReload instead of reloading right
                            // away.
                            if (engine.isVisible()) {
                                engine.reloadWatchFace();
                            } else {
                                engine.needsReload = true;
                            }
                        }
                    }
                    break;
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void register() {
        if (this.registered) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_SET_FAKE_DEVICE_SCREEN");
        intentFilter.addAction("ACTION_SET_FAKE_DIM_MODE");
        intentFilter.addAction("ACTION_SET_FAKE_TIME");
        // LocalBroadcastManager limits delivery to this process; the engine's service serves as
        // the context.
        LocalBroadcastManager.getInstance(this.engine.service).registerReceiver(this, intentFilter);
        this.registered = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void unregister() {
        if (!this.registered) {
            return;
        }
        LocalBroadcastManager.getInstance(this.engine.service).unregisterReceiver(this);
        this.registered = false;
    }
}
