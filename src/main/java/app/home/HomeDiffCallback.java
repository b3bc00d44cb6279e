/*
 * Tells DiffUtil how to compare entries in the home list. The identity and content checks are
 * handed to the new item's isSameItem and isSameContent, with the old item as the argument.
 */
package app.home;

import androidx.recyclerview.widget.DiffUtil;

import com.mivevel.watchfaceplatform.ui.home.HomeItem;
import com.mivevel.watchfaceplatform.ui.home.HomeWatchFaceItem;

import kotlin.jvm.internal.Intrinsics;

public final class HomeDiffCallback extends DiffUtil.ItemCallback {

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        HomeItem oldItem2 = (HomeItem) oldItem;
        HomeItem newItem2 = (HomeItem) newItem;
        return newItem2.isSameContent(oldItem2);
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        HomeItem oldItem2 = (HomeItem) oldItem;
        HomeItem newItem2 = (HomeItem) newItem;
        return newItem2.isSameItem(oldItem2);
    }

    @Override
    public Object getChangePayload(Object oldItem, Object newItem) {
        HomeItem oldItem2 = (HomeItem) oldItem;
        HomeItem newItem2 = (HomeItem) newItem;
        return ((oldItem2 instanceof HomeWatchFaceItem) && (newItem2 instanceof HomeWatchFaceItem) && Intrinsics.areEqual(((HomeWatchFaceItem) oldItem2).getWf(), ((HomeWatchFaceItem) newItem2).getWf())) ? 1 : null;
    }
}
