package app.engine.layer

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * A value a layer can watch. With a source, a lifecycle owner observes the source; otherwise the
 * observers get what post hands out.
 */
class LayerWatch<T : Any>(private val source: LiveData<T>?) {
    private val observers = ArrayList<Observer<Any>>()

    fun watch(owner: Any, observer: Observer<Any>) {
        if (source != null && owner is LifecycleOwner) source.observe(owner, observer)
        else observers.add(observer)
    }

    fun post(value: Any) {
        for (observer in ArrayList(observers)) observer.onChanged(value)
    }

    fun clear() = observers.clear()
}
