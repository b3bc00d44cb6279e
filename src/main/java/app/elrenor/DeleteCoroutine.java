/*
 * Packs a delete call for one watch face into the block form that a Java caller hands to launch.
 * The view model and face are fixed when the block is built and used only when it runs.
 */
package app.elrenor;

import app.watchface.model.LocalWatchFace;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The launch block that deletes one local watch face (delete), for Java callers.
 */
public final class DeleteCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final LocalWatchFaceViewModel viewModel;
    public final LocalWatchFace watchFace;

    public DeleteCoroutine(LocalWatchFaceViewModel viewModel, LocalWatchFace watchFace, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.watchFace = watchFace;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Returns delete's result, or its suspension marker, unchanged to the launching coroutine.
        return DeleteCoroutineKt.delete(viewModel, watchFace, continuation);
    }
}
