package app.elrenor;

import android.content.DialogInterface;

import com.mivevel.watchfaceplatform.ui.elrenor.LocalWatchFaceAty;

import f.a.m0;
import f.a.y0;

/**
 * Any button wired to this listener starts DeleteAllCoroutine on the owning activity's view model;
 * the button index is not checked.
 */
public final class LocalWatchFaceScanDialogListener implements DialogInterface.OnClickListener {
    public final LocalWatchFaceAtyCallback owner;

    public LocalWatchFaceScanDialogListener(LocalWatchFaceAtyCallback localWatchFaceAtyCallback) {
        this.owner = localWatchFaceAtyCallback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i2) {
        LocalWatchFaceAty localWatchFaceAty = this.owner.this$0;
        LocalWatchFaceViewModel viewModel = localWatchFaceAty.getViewModel();
        b.d.a.b.a.z0(y0.e, m0.b, null, new DeleteAllCoroutine(viewModel, null), 2, null);
    }
}
