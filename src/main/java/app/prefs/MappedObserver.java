/*
 * Observer that runs each emitted value through the mapper function and sets the result on the
 * target MediatorLiveData, so the target holds a mapped copy of the observed source.
 */
package app.prefs;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * 数据通过指定的mapper映射绑定到LiveData
 */
public final class MappedObserver<T> implements Observer {

	public final MediatorLiveData target;

	public final Function1 mapper;

	public MappedObserver(MediatorLiveData target, Function1 mapper) {
		this.target = target;
		this.mapper = mapper;
	}

	@Override
	public final void onChanged(Object t) {
		target.setValue(mapper.invoke(t));
	}
}
