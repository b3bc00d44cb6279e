/*
 * Packs a deleteAll call on a given view model into the block form that a Java caller hands to
 * launch. The view model is fixed when the block is built.
 */
package app.elrenor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The launch block that deletes every local watch face (deleteAll), for Java callers.
 */
public final class DeleteAllCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final LocalWatchFaceViewModel viewModel;

    public DeleteAllCoroutine(LocalWatchFaceViewModel viewModel, Continuation<?> completion) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Returns deleteAll's result, or its suspension marker, unchanged to the launching
        // coroutine.
        return DeleteAllCoroutineKt.deleteAll(viewModel, continuation);
    }
}
