package app.settings.list.item;

import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.mivevel.watchfaceplatform.engine.watchface.ui.view.CircleCheckBox;
import com.mivevel.watchfaceplatform.wearos.R;

/**
 * A text choice of a list setting: its title and a check box, which is the row's Checkable.
 */
public final class TextViewHolder extends CheckRowViewHolder {
    public final TextView titleView;
    public final CircleCheckBox checkView;

    public TextViewHolder(View itemView) {
        super(itemView);
        this.titleView = (TextView) itemView.findViewById(R.id.tvTitle);
        this.checkView = (CircleCheckBox) itemView.findViewById(R.id.sw);
    }

    @Override
    public Checkable getCheckable() {
        return this.checkView;
    }
}
