/*
 * Tells DiffUtil how to compare two LocalWatchFace entries: item identity is the package name, and
 * content is full equality of the objects.
 */
package app.elrenor;

import androidx.recyclerview.widget.DiffUtil;

import app.watchface.model.LocalWatchFace;

import kotlin.jvm.internal.Intrinsics;

public final class LocalWatchFaceDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public boolean areContentsTheSame(Object obj, Object obj2) {
        LocalWatchFace localWatchFace = (LocalWatchFace) obj;
        LocalWatchFace localWatchFace2 = (LocalWatchFace) obj2;
        Intrinsics.checkNotNullParameter(localWatchFace, "oldItem");
        Intrinsics.checkNotNullParameter(localWatchFace2, "newItem");
        return Intrinsics.areEqual(localWatchFace, localWatchFace2);
    }

    @Override
    public boolean areItemsTheSame(Object obj, Object obj2) {
        LocalWatchFace localWatchFace = (LocalWatchFace) obj;
        LocalWatchFace localWatchFace2 = (LocalWatchFace) obj2;
        Intrinsics.checkNotNullParameter(localWatchFace, "oldItem");
        Intrinsics.checkNotNullParameter(localWatchFace2, "newItem");
        // Example: an old and a new entry with the same pkgName that differ in any other field
        // equals compares count as the same item with changed contents. The row is then updated in
        // place instead of being removed and inserted.
        return Intrinsics.areEqual(localWatchFace.pkgName, localWatchFace2.pkgName);
    }
}
