package app.taglist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.client.wear.databinding.ItemTagBinding;
import app.request.adapter.BaseAdapter;
import app.request.adapter.DiffAdapter;

import com.mivevel.watchfaceplatform.bean.Tag;

import kotlin.jvm.internal.Intrinsics;

public final class TagAdapter extends DiffAdapter<Tag, ViewBinding> {

    public TagAdapter() {
        super(new TagDiffCallback());
    }

    @Override
    public ViewBinding createDataViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds each row to the list itself.
        ItemTagBinding binding = ItemTagBinding.inflate(layoutInflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "ItemTagBinding.inflate(L….context), parent, false)");
        return binding;
    }

    @Override
    public void bindData(BaseAdapter.ViewHolder vh, int pos, Tag data) {
        Intrinsics.checkNotNullParameter(vh, "vh");
        ViewBinding binding = vh.binding;
        // A row whose binding is not an ItemTagBinding is left as it is instead of failing.
        if (binding instanceof ItemTagBinding) {
            ((ItemTagBinding) binding).setTag(data);
        }
    }
}
