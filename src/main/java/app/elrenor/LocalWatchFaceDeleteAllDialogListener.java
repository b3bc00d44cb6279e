/*
 * Turns a tap in the delete-all dialog into a background deleteAll on the local watch face
 * screen's view model, wrapped in a DeleteAllCoroutine block.
 */
package app.elrenor;

import android.content.DialogInterface;

import com.mivevel.watchfaceplatform.ui.elrenor.LocalWatchFaceAty;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Any button wired to this listener starts DeleteAllCoroutine on the owning activity's view model;
 * the button index is not checked.
 */
public final class LocalWatchFaceDeleteAllDialogListener implements DialogInterface.OnClickListener {
    public final LocalWatchFaceAtyCallback owner;

    public LocalWatchFaceDeleteAllDialogListener(LocalWatchFaceAtyCallback localWatchFaceAtyCallback) {
        this.owner = localWatchFaceAtyCallback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i2) {
        // The view model is read through the callback's screen at click time, not when the
        // listener is built.
        LocalWatchFaceAty localWatchFaceAty = this.owner.screen;
        LocalWatchFaceViewModel viewModel = localWatchFaceAty.getViewModel();
        // GlobalScope ties the deletion to no lifecycle, so it keeps running on the IO dispatcher
        // after the dialog or screen is gone.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new DeleteAllCoroutine(viewModel, null));
    }
}
