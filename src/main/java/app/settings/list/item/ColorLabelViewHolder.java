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

    /**
     * A missing id leaves the field null; a view of another type fails its cast with
     * ClassCastException.
     */
    public ColorLabelViewHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.ccv);
        this.colorView = (CircleColorView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.tvLabel);
        this.labelView = (TextView) findViewById2;
    }

    /**
     * The color circle is the Checkable for this row.
     */
    @Override
    public Checkable getCheckable() {
        return this.colorView;
    }
}
