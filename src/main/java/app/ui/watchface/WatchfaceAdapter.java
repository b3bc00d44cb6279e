package app.ui.watchface;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.client.wear.databinding.ItemWatchfaceBinding;
import app.request.adapter.BaseAdapter;
import app.request.adapter.PagedAdapter;

import com.mivevel.watchfaceplatform.DownloadBtnController;
import com.mivevel.watchfaceplatform.bean.Watchface;

import kotlin.jvm.internal.Intrinsics;

/**
 * Paged watchface list; every row's download button is driven by the one controller given at
 * construction.
 */
public final class WatchfaceAdapter extends PagedAdapter<Watchface, ViewBinding> {
    public final DownloadBtnController downloadController;

    public WatchfaceAdapter(DownloadBtnController btnController) {
        super(new WatchfaceDiffCallback());
        Intrinsics.checkNotNullParameter(btnController, "btnController");
        downloadController = btnController;
    }

    @Override
    public ViewBinding createDataViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ItemWatchfaceBinding binding = ItemWatchfaceBinding.inflate(layoutInflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "ItemWatchfaceBinding\n   ….context), parent, false)");
        return binding;
    }

    @Override
    public void bindData(BaseAdapter.ViewHolder vh, int pos, Watchface data) {
        Intrinsics.checkNotNullParameter(vh, "vh");
        // Paging can hand in a null item for a row not yet loaded; that row then keeps whatever it
        // last showed.
        if (data != null) {
            ViewBinding viewBinding = vh.binding;
            if (viewBinding instanceof ItemWatchfaceBinding) {
                ((ItemWatchfaceBinding) viewBinding).setWatchface(data);
                DownloadBtnController downloadBtnController = downloadController;
                TextView textView = ((ItemWatchfaceBinding) vh.binding).tvDownloadBtn;
                Intrinsics.checkNotNullExpressionValue(textView, "vh.binding.tvDownloadBtn");
                // The button is bound again on every bind, so after recycling it follows this
                // row's watchface.
                downloadBtnController.bindButton(textView, data);
            }
        }
    }
}
