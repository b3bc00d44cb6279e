/*
 * Ignores message contents and, on each message, registers the sensor again once interval seconds
 * have passed since the listener's last event; with interval 5 that means 5000 ms of
 * elapsedRealtime.
 */
package app.common.model;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public final class TimeoutHandler extends Handler {
    public final ListenerHolder owner;

    @Override
    public void handleMessage(Message msg) {
        if (SystemClock.elapsedRealtime() - this.owner.listener.lastEventTime >= this.owner.listener.interval * 1000) {
            this.owner.listener.registerSensor();
        }

    }

    public TimeoutHandler(ListenerHolder $outer, Looper looper) {
        super(looper);
        this.owner = $outer;
    }
}
