/*
 * Reads the heart rate sensor and publishes each new nonzero reading to the shared index value,
 * either continuously or as one reading every interval seconds. The lifecycle drives registration,
 * with onStart registering and onStop unregistering, but registration happens only after
 * switchSensor(true) has set enabled. With a positive interval, each reading unregisters the
 * sensor and schedules a delayed message on a TimeoutHandler that is created lazily on the calling
 * thread's looper. The flags enabled, sensorAvailable and sensorRegistered together decide whether
 * registerSensor and unregisterSensor do anything.
 */
package com.mivevel.watchfaceplatform.engine.watchface;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;

import app.util.Strings;
import kotlin.LazyKt;
import app.common.model.DisplaySettings;
import app.common.model.ListenerHolder;
import app.common.model.TimeoutHandler;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class HrmSensorListener extends ListenerHolder implements SensorEventListener, DefaultLifecycleObserver {
    public final Lifecycle lifecycle;
    public final Context context;
    /**
     * Seconds between readings; 0 keeps the sensor registered and reports every change.
     */
    public final int interval;

    /**
     * Becomes false once the device reports no heart rate sensor, and nothing sets it back.
     */
    public boolean sensorAvailable = true;
    public boolean sensorRegistered;
    public boolean enabled;
    /**
     * elapsedRealtime of the last accepted reading, in milliseconds since boot.
     */
    public long lastEventTime;

    /**
     * Built on the first getValue, so the thread that first touches it must have a Looper.
     */
    public final Lazy handler = LazyKt.lazy(new SensorHandlerFactory());

    private final class SensorHandlerFactory extends Lambda implements Function0 {
        public SensorHandlerFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            // myLooper is null on a thread without a Looper, and checkNotNull then throws.
            Looper looper = Looper.myLooper();
            Intrinsics.checkNotNull(looper);
            return new TimeoutHandler(HrmSensorListener.this, looper);
        }
    }

    public HrmSensorListener(Context service, Lifecycle lifecycle, int interval) {
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        this.context = service;
        this.lifecycle = lifecycle;
        this.interval = interval;

        // Resets the shared reading to 0 before any sensor data arrives.
        DisplaySettings.getInstance().index.setValue(0);
        lifecycle.addObserver(this);
        // Any value below 10 except 0 throws, negatives included, so a constructed listener has
        // interval 0 or at least 10.
        if (interval < 10 && interval != 0) {
            throw new IllegalArgumentException("Interval must >=60 or == 0.");
        }
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        // Does nothing until switchSensor(true) has run.
        registerSensor();
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        unregisterSensor();
    }

    public final void registerSensor() {
        // Needs enabled, a sensor not yet known to be missing, and no current registration.
        if (!enabled || !sensorAvailable || sensorRegistered) {
            return;
        }
        Object systemService = context.getSystemService(Context.SENSOR_SERVICE);
        SensorManager m = systemService instanceof SensorManager ? (SensorManager) systemService : null;
        if (m == null) {
            Intrinsics.checkNotNullParameter("HrmSensorListener", "tag");
            Intrinsics.checkNotNullParameter("Failed to register sensor: sensor manager is null.", "log");
            return;
        }
        // The manager and sensor are looked up again on every call instead of being kept.
        Sensor s = m.getDefaultSensor(Sensor.TYPE_HEART_RATE);
        if (s == null) {
            // Set permanently. After this, registerSensor() and unregisterSensor() both return at once.
            sensorAvailable = false;
            Intrinsics.checkNotNullParameter("HrmSensorListener", "tag");
            Intrinsics.checkNotNullParameter("Failed to register hrm sensor: sensor is null. Won't try again.", "log");
            return;
        }
        // On failure sensorRegistered stays false, so the next registerSensor() retries.
        if (m.registerListener(this, s, SensorManager.SENSOR_DELAY_UI)) {
            sensorRegistered = true;
            Intrinsics.checkNotNullParameter("HrmSensorListener", "tag");
            Intrinsics.checkNotNullParameter(Strings.newBuilder("HRM sensor registered successfully. isWakeUpSensor=")
                    .append(s.isWakeUpSensor())
                    .append(", ")
                    .append("reportMode=")
                    .append(s.getReportingMode())
                    .toString(), "log");
        } else {
            Intrinsics.checkNotNullParameter("HrmSensorListener", "tag");
            Intrinsics.checkNotNullParameter("Failed to register hrm sensor: unknown reason (maybe permission denied).", "log");
        }
    }

    public final void switchSensor(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            // Registers now only when the lifecycle is at least STARTED. Otherwise onStart() calls
            // registerSensor() once the owner reaches that state.
            if (lifecycle.getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                registerSensor();
            } else {
                Intrinsics.checkNotNullParameter("HrmSensorListener", "tag");
                Intrinsics.checkNotNullParameter("Lifecycle state not satisfied, will enable it latter.", "log");
            }
        } else {
            ((TimeoutHandler) handler.getValue()).removeCallbacksAndMessages(null);
            unregisterSensor();
            // Resets the shared reading to 0 while the sensor is off.
            DisplaySettings.getInstance().index.setValue(0);
        }
    }

    public final void unregisterSensor() {
        // Returns at once when not registered, or when the sensor was found missing.
        if (!sensorRegistered || !sensorAvailable) {
            return;
        }
        // The flag is cleared before the lookups, so even if the manager or sensor cannot be
        // found, the listener counts as unregistered and a later registerSensor tries again.
        sensorRegistered = false;
        Object systemService = context.getSystemService(Context.SENSOR_SERVICE);
        SensorManager m = systemService instanceof SensorManager ? (SensorManager) systemService : null;
        if (m == null) {
            return;
        }
        Sensor s = m.getDefaultSensor(Sensor.TYPE_HEART_RATE);
        if (s == null) {
            return;
        }
        m.unregisterListener(this, s);
        Intrinsics.checkNotNullParameter("HrmSensorListener", "tag");
        Intrinsics.checkNotNullParameter("HRM sensor unregistered successfully.", "log");
    }

    // Implements for SensorEventListener
    @Override
    public void onSensorChanged(SensorEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Only the first value is used, truncated toward zero: 72.6 becomes 72.
        int value = (int) event.values[0];
        if (value == 0) {
            // Ignore invalid value.
            return;
        }
        lastEventTime = SystemClock.elapsedRealtime();
        Integer old = DisplaySettings.getInstance().index.getValue();
        // Skips setValue for an unchanged reading, so observers are not notified again for the
        // same rate.
        if (old == null || value != old) {
            // Update if value changed.
            DisplaySettings.getInstance().index.setValue(value);
        }
        // In interval mode one reading is enough: the sensor is released and message 0 is
        // scheduled interval * 1000 ms later, so 60 gives 60000 ms; the long literal keeps the
        // product from overflowing int.
        if (interval > 0) {
            unregisterSensor();
            ((TimeoutHandler) handler.getValue()).sendEmptyMessageDelayed(0, interval * 1000L);
        }
    }

    /**
     * Accuracy changes are not used.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
