/*
 * Forwards a tap on a list item to the adapter's onItemClick callback with the item's position and
 * watch face. Both values are captured when the listener is built, so the reported position is the
 * one from binding time, not one looked up at tap time.
 */
package app.elrenor;

import android.view.View;

import app.watchface.model.LocalWatchFace;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class LocalWatchFaceClickListener implements View.OnClickListener {
    public final LocalWatchFaceAdapter adapter;
    public final int position;
    public final LocalWatchFace localWatchFace;

    public LocalWatchFaceClickListener(LocalWatchFaceAdapter localWatchFaceAdapter, int i2, LocalWatchFace localWatchFace2) {
        this.adapter = localWatchFaceAdapter;
        this.position = i2;
        this.localWatchFace = localWatchFace2;
    }

    @Override
    public final void onClick(View view) {
        Function2 onItemClick = this.adapter.onItemClick;
        Integer valueOf = Integer.valueOf(this.position);
        LocalWatchFace localWatchFace2 = this.localWatchFace;
        // A null watch face throws here, so the callback never receives null.
        Intrinsics.checkNotNull(localWatchFace2);
        onItemClick.invoke(valueOf, localWatchFace2);
    }
}
