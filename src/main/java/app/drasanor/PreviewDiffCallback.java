/*
 * Tells the list differ how to compare watch face preview items.
 */
package app.drasanor;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.mivevel.watchfaceplatform.bean.WatchFacePreviewItem;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewDiffCallback extends DiffUtil.ItemCallback<WatchFacePreviewItem> {

    @Override
    public boolean areItemsTheSame(@NonNull WatchFacePreviewItem oldItem, @NonNull WatchFacePreviewItem newItem) {
        // Identity is full equality, so an item with any changed field counts as a different item.
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(@NonNull WatchFacePreviewItem oldItem, @NonNull WatchFacePreviewItem newItem) {
        // Only the preview string decides whether the row's content has changed.
        return Intrinsics.areEqual(oldItem.getPreview(), newItem.getPreview());
    }

    @Override
    public Object getChangePayload(@NonNull WatchFacePreviewItem oldItem, @NonNull WatchFacePreviewItem newItem) {
        // A non-null payload makes DiffUtil rebind changed rows with a payload instead of doing a
        // full rebind.
        return true;
    }
}
