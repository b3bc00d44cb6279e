/*
 * Shows a diffed list of tags. Each row is inflated from the tag item layout and bound by handing
 * that row's binding its tag.
 */
package app.taglist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.TagItemBinding;
import androidx.databinding.ViewDataBinding;
import com.mivevel.watchfaceplatform.wearos.R;
import app.request.adapter.BaseAdapter;
import app.request.adapter.DiffAdapter;

import com.mivevel.watchfaceplatform.bean.Tag;

import kotlin.jvm.internal.Intrinsics;

public final class TagAdapter extends DiffAdapter<Tag> {

    public TagAdapter() {
        // Row changes are detected by TagDiffCallback, which compares whole tags.
        super(new TagDiffCallback());
    }

    @Override
    public ViewBinding createDataViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The parent is used for layout parameters, but the row is not attached to it, because the
        // RecyclerView attaches rows itself.
        TagItemBinding binding = ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_tag, parent, false, null);
        Intrinsics.checkNotNullExpressionValue(binding, "ItemTagBinding.inflate(L….context), parent, false)");
        return binding;
    }

    @Override
    public void bindData(BaseAdapter.LifecycleViewHolder vh, int pos, Tag data) {
        Intrinsics.checkNotNullParameter(vh, "vh");
        ViewBinding binding = vh.binding;
        // Holders with any other binding type are left unbound.
        if (binding instanceof TagItemBinding) {
            ((TagItemBinding) binding).setTag(data);
        }
    }
}
