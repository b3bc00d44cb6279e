/*
 * Waits for the in-process "WfRequestPermissionResult" broadcast and applies the permission
 * outcome to the shared CotEngine. A grant switches the heart-rate listener to the engine's wanted
 * body-sensor state, and a denial may set permissionRetry. Registration follows the owner's
 * onCreate and onDestroy.
 */
package com.mivevel.watchfaceplatform.engine.watchface;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.common.model.WatchFaceService;

import androidx.lifecycle.DefaultLifecycleObserver;

/**
 * 请求权限结果广播接收者
 */
public final class RequestPermissionResultReceiver
        extends BroadcastReceiver implements DefaultLifecycleObserver {

    public boolean registered;
    public final WatchFaceService.CotEngine engine;

    public RequestPermissionResultReceiver(WatchFaceService.CotEngine engine) {
        super();
        this.engine = engine;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        if (this.registered) {
            // Skipped unless onCreate registered this receiver, so unregisterReceiver is only
            // called for a registered instance.
            LocalBroadcastManager.getInstance(this.engine.service).unregisterReceiver(this);
            this.registered = false;
        }
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        // Registers only once. The flag pairs this with the unregister in onDestroy.
        if (!this.registered) {
            IntentFilter filter = new IntentFilter("WfRequestPermissionResult");
            LocalBroadcastManager.getInstance(this.engine.service).registerReceiver(this, filter);
            this.registered = true;
        }
    }

    @Override
    public void onReceive(final Context c, final Intent i) {
        // A missing "ok" extra counts as a denial.
        if (i.getBooleanExtra("ok", false)) {
            final WatchFaceService.CotEngine engine = this.engine;
            engine.hrmListener.switchSensor(engine.bodySensorsWanted);
        } else {
            boolean[] extra = i.getBooleanArrayExtra("alwaysDenied");
            // Only the first element of the array is consulted; a null array leaves
            // permissionRetry untouched.
            if (extra != null && extra[0]) {
                // 用户始终拒绝权限：无法切换传感器，且不再重试。
                this.engine.permissionRetry = true;
            } else {
                // 用户未授予权限：无法切换传感器。
            }
        }
        // Runs on every path, granted or denied, so permissionRequested is false once any result
        // has arrived.
        this.engine.permissionRequested = false;
    }
}
