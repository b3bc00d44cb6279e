/*
 * Child row of a single-check group, showing a color circle and a label. The library marks the
 * selected child through the circle that getCheckable returns.
 */
package app.settings.list.item;

import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.mivevel.watchfaceplatform.engine.watchface.ui.view.CircleColorView;
import com.mivevel.watchfaceplatform.wearos.R;

import com.thoughtbot.expandablecheckrecyclerview.viewholders.CheckableChildViewHolder;

public final class ColorLabelViewHolder extends CheckableChildViewHolder {
    public final CircleColorView colorView;
    public final TextView labelView;

    public ColorLabelViewHolder(View itemView) {
        super(itemView);
        this.colorView = itemView.findViewById(R.id.ccv);
        this.labelView = itemView.findViewById(R.id.tvLabel);
    }

    @Override
    public Checkable getCheckable() {
        // The color circle itself shows the selection; the label holds no check state.
        return this.colorView;
    }
}
