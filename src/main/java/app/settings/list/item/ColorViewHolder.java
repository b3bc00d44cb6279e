/*
 * A CheckRowViewHolder row with a color circle and a text label. getCheckable hands over the
 * circle as the view that shows the checked state, and getTitleView exposes the label.
 */
package app.settings.list.item;

import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.mivevel.watchfaceplatform.engine.watchface.ui.view.CircleColorView;
import com.mivevel.watchfaceplatform.wearos.R;

public final class ColorViewHolder extends CheckRowViewHolder {
    public final CircleColorView colorView;
    public final TextView labelView;

    public ColorViewHolder(View itemView) {
        super(itemView);
        this.colorView = itemView.findViewById(R.id.ccv);
        this.labelView = itemView.findViewById(R.id.tv);
    }

    @Override
    public Checkable getCheckable() {
        return this.colorView;
    }

    /** The row's label. */
    public TextView getTitleView() {
        return this.labelView;
    }
}
