/*
 * Shows a paged list of watch faces. Each row is inflated from the watch face item layout and
 * given its watch face. The row's download text view is then handed, together with that watch
 * face, to the shared DownloadBtnController.
 */
package app.ui.watchface;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.WatchfaceItemBinding2;
import app.request.adapter.BindingViews;
import androidx.databinding.ViewDataBinding;
import com.mivevel.watchfaceplatform.wearos.R;
import app.request.adapter.BaseAdapter;
import app.request.adapter.PagedAdapter;

import com.mivevel.watchfaceplatform.DownloadBtnController;
import com.mivevel.watchfaceplatform.bean.Watchface;

import kotlin.jvm.internal.Intrinsics;

public final class WatchfaceAdapter extends PagedAdapter<Watchface> {
    /**
     * One controller serves every row. bindButton is called again on every bind, so a recycled
     * row's button is bound to its new watch face as well.
     */
    public final DownloadBtnController downloadController;

    public WatchfaceAdapter(DownloadBtnController btnController) {
        // WatchfaceDiffCallback decides which rows changed when new pages arrive.
        super(new WatchfaceDiffCallback());
        Intrinsics.checkNotNullParameter(btnController, "btnController");
        downloadController = btnController;
    }

    @Override
    public ViewBinding createDataViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The row is inflated without being attached, because the RecyclerView adds it to the
        // parent itself.
        WatchfaceItemBinding2 binding = ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_watchface, parent, false, null);
        Intrinsics.checkNotNullExpressionValue(binding, "ItemWatchfaceBinding\n   ….context), parent, false)");
        return binding;
    }

    @Override
    public void bindData(BaseAdapter.LifecycleViewHolder vh, int pos, Watchface data) {
        Intrinsics.checkNotNullParameter(vh, "vh");
        // A null item, which a paged list can supply for a position that is not loaded yet, leaves
        // the row's previous content untouched.
        if (data != null) {
            ViewBinding viewBinding = vh.binding;
            if (viewBinding instanceof WatchfaceItemBinding2) {
                ((WatchfaceItemBinding2) viewBinding).setWatchface(data);
                DownloadBtnController downloadBtnController = downloadController;
                // The button is read from the same binding that was just given the watch face.
                TextView textView = BindingViews.getTvDownloadBtn((WatchfaceItemBinding2) vh.binding);
                Intrinsics.checkNotNullExpressionValue(textView, "vh.binding.tvDownloadBtn");
                downloadBtnController.bindButton(textView, data);
            }
        }
    }
}
