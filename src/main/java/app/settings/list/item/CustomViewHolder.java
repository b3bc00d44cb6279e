package app.settings.list.item;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mivevel.watchfaceplatform.wearos.R;

public final class CustomViewHolder extends b.j.b.f.b_2 {
    public CustomViewHolder(ViewGroup parent) {
        // parent supplies layout params; false keeps inflate from adding the view to it.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.engine_conf_item_custom_view, parent, false));
    }
}
