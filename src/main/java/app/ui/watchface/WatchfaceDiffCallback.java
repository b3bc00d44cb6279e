/*
 * Lets the list differ compare watch faces: identity is decided by full equality and contents by
 * package name.
 */
package app.ui.watchface;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.mivevel.watchfaceplatform.bean.Watchface;

import kotlin.jvm.internal.Intrinsics;

public final class WatchfaceDiffCallback extends DiffUtil.ItemCallback<Watchface> {
    @Override
    public boolean areItemsTheSame(@NonNull Watchface oldItem, @NonNull Watchface newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Full equality means a watch face whose fields changed is treated as removed and then
        // re-added.
        return Intrinsics.areEqual(newItem, oldItem);
    }

    @Override
    public boolean areContentsTheSame(@NonNull Watchface oldItem, @NonNull Watchface newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // DiffUtil calls this only for pairs that areItemsTheSame has already matched.
        return Intrinsics.areEqual(newItem.getPackage_name(), oldItem.getPackage_name());
    }
}
