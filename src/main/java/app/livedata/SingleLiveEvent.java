package app.livedata;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleLiveEvent<T> extends MutableLiveData<T> {

    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {

        if (hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }

        // forward a value only once after it was set
        super.observe(owner, new Observer<T>() {
            @Override
            public final void onChanged(T obj) {
                // compareAndSet clears the flag atomically, so each value from setValue is passed on at
                // most once.
                if (SingleLiveEvent.this.pending.compareAndSet(true, false)) {
                    observer.onChanged(obj);
                }
            }
        });
    }

    @Override
    public void setValue(T value) {
        // The flag is set before the value is handed on, so the wrapper finds it true when the
        // value arrives.
        pending.set(true);
        super.setValue(value);
    }
}
