/*
 * Group row with a title and a circle check box; a tap anywhere on the row toggles the box and
 * reports the new state.
 */
package app.settings.list.item;

import android.view.View;
import android.widget.TextView;

import app.common.fragment.OnItemChangeListener;

import com.mivevel.watchfaceplatform.engine.watchface.ui.view.CircleCheckBox;
import com.mivevel.watchfaceplatform.wearos.R;

import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

public final class CheckItemViewHolder extends GroupViewHolder implements View.OnClickListener {
    public final TextView titleView;
    public final CircleCheckBox checkBox;
    /**
     * May be null, in which case taps only toggle the box.
     */
    public OnItemChangeListener listener;

    public CheckItemViewHolder(View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(R.id.tvTitle);
        this.checkBox = itemView.findViewById(R.id.sw);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Toggles before reading checked, so the listener gets the state after the tap, along with
        // the tapped view and the adapter position (-1 if the holder is no longer bound).
        this.checkBox.toggle();
        OnItemChangeListener it = this.listener;
        if (it != null) {
            it.onItemChanged(v, this.checkBox.checked, getAdapterPosition());
        }
    }

    /** The row's switch. */
    public CircleCheckBox getSwitchView() {
        return this.checkBox;
    }
}
