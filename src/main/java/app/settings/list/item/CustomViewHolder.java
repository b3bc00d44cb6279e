/*
 * Group holder whose row is inflated from the custom-view layout without attaching it to the
 * parent, leaving attachment to the RecyclerView.
 */
package app.settings.list.item;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mivevel.watchfaceplatform.wearos.R;

import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

public final class CustomViewHolder extends GroupViewHolder {
    public CustomViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.engine_conf_item_custom_view, parent, false));
    }
}
