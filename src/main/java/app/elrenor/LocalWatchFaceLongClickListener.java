/*
 * Forwards a long press on a list item to the adapter's onItemLongClick callback with the position
 * and watch face captured at construction, and returns the callback's answer.
 */
package app.elrenor;

import android.view.View;

import app.watchface.model.LocalWatchFace;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class LocalWatchFaceLongClickListener implements View.OnLongClickListener {
    public final LocalWatchFaceAdapter adapter;
    public final int position;
    public final LocalWatchFace localWatchFace;

    public LocalWatchFaceLongClickListener(LocalWatchFaceAdapter localWatchFaceAdapter, int i2, LocalWatchFace localWatchFace2) {
        this.adapter = localWatchFaceAdapter;
        this.position = i2;
        this.localWatchFace = localWatchFace2;
    }

    @Override
    public final boolean onLongClick(View view) {
        Function2 onItemLongClick = this.adapter.onItemLongClick;
        Integer valueOf = Integer.valueOf(this.position);
        LocalWatchFace localWatchFace2 = this.localWatchFace;
        Intrinsics.checkNotNull(localWatchFace2);
        // Returning true tells Android the long press was consumed. This line throws unless the
        // callback returns a non-null Boolean.
        return ((Boolean) onItemLongClick.invoke(valueOf, localWatchFace2)).booleanValue();
    }
}
