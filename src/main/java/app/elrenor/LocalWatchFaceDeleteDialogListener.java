/*
 * Handles a dialog button press by launching DeleteCoroutine with the activity's
 * LocalWatchFaceViewModel and the watch face given at construction. The index of the pressed
 * button is ignored.
 */
package app.elrenor;

import android.content.DialogInterface;

import app.watchface.model.LocalWatchFace;

import com.mivevel.watchfaceplatform.ui.elrenor.LocalWatchFaceAty;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import kotlin.jvm.internal.Intrinsics;

public final class LocalWatchFaceDeleteDialogListener implements DialogInterface.OnClickListener {
    public final LocalWatchFaceAty activity;
    public final LocalWatchFace localWatchFace;

    public LocalWatchFaceDeleteDialogListener(LocalWatchFaceAty localWatchFaceAty, LocalWatchFace localWatchFace2) {
        this.activity = localWatchFaceAty;
        this.localWatchFace = localWatchFace2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i2) {
        LocalWatchFaceViewModel viewModel = this.activity.getViewModel();
        LocalWatchFace localWatchFace2 = this.localWatchFace;
        Intrinsics.checkNotNullParameter(localWatchFace2, "localWatchFace");
        // The coroutine runs on GlobalScope with the IO dispatcher. The work leaves the main
        // thread, and it is not cancelled when the activity or the view model is destroyed.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new DeleteCoroutine(viewModel, localWatchFace2, null));
    }
}
