/*
 * Compares tags for the list differ, and both checks use full equality.
 */
package app.taglist;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.mivevel.watchfaceplatform.bean.Tag;

import kotlin.jvm.internal.Intrinsics;

public final class TagDiffCallback extends DiffUtil.ItemCallback<Tag> {
    @Override
    public boolean areItemsTheSame(@NonNull Tag oldItem, @NonNull Tag newItem) {
        // A tag with any changed field counts as a different item.
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(@NonNull Tag oldItem, @NonNull Tag newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
