/*
 * Packs a refreshLocalWatchFace call on a given view model into the block form that a Java caller
 * hands to launch.
 */
package app.elrenor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The launch block that refreshes the local watch faces (refreshLocalWatchFace), for Java callers.
 */
public final class RefreshCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final LocalWatchFaceViewModel viewModel;

    public RefreshCoroutine(LocalWatchFaceViewModel viewModel, Continuation<?> completion) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Returns the refresh's result, or its suspension marker, unchanged to the launching
        // coroutine.
        return RefreshCoroutineKt.refreshLocalWatchFace(viewModel, continuation);
    }
}
