package app.livedata;

import android.util.Log;

import h.o.p_2;
import h.o.x;
import h.o.y;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleLiveEvent<T> extends x<T> {

    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void f(p_2 owner, final y<? super T> observer) {

        if (e()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }

        // forward a value only once after it was set
        super.f(owner, new y<T>() {
            @Override
            public final void c(T obj) {
                // compareAndSet clears the flag atomically, so each value from l is passed on at
                // most once.
                if (SingleLiveEvent.this.pending.compareAndSet(true, false)) {
                    observer.c(obj);
                }
            }
        });
    }

    @Override
    public void l(T value) {
        // The flag is set before the value is handed on, so the wrapper finds it true when the
        // value arrives.
        pending.set(true);
        super.l(value);
    }
}
