package app.prefs;

import h.o.v;
import h.o.y;

import kotlin.jvm.functions.Function1;

/**
 * 数据通过指定的mapper映射绑定到LiveData
 */
public final class MappedObserver<T> implements y {

	public final v target;

	public final Function1 mapper;

	/**
	 * Every observed value passes through mapper before it reaches target.
	 */
	public MappedObserver(v target, Function1 mapper) {
		this.target = target;
		this.mapper = mapper;
	}

	@Override
	public final void c(Object t) {
		target.l(mapper.invoke(t));
	}
}
