package app.settings.list.item;

import com.thoughtbot.expandablecheckrecyclerview.listeners.OnChildCheckChangedListener;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.mivevel.watchfaceplatform.engine.watchface.ui.view.CircleColorView;
import com.mivevel.watchfaceplatform.wearos.R;

import com.thoughtbot.expandablecheckrecyclerview.viewholders.CheckableChildViewHolder;

public final class ColorViewHolder extends CheckableChildViewHolder {
    public final CircleColorView colorView;
    public final TextView labelView;

    /**
     * The label comes from R.id.tv, unlike ColorLabelViewHolder's tvLabel; a view of another type
     * fails its cast.
     */
    public ColorViewHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.ccv);
        this.colorView = (CircleColorView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.tv);
        this.labelView = (TextView) findViewById2;
    }

    @Override
    public Checkable getCheckable() {
        return this.colorView;
    }

    /** The row's label. */
    public TextView getTitleView() {
        return this.labelView;
    }

    private OnChildCheckChangedListener adapter;

    /** The adapter this row reports its check changes to. */
    public OnChildCheckChangedListener getAdapter() {
        return this.adapter;
    }

    public void setAdapter(OnChildCheckChangedListener adapter) {
        this.adapter = adapter;
        setOnChildCheckedListener(adapter);
    }

    /** Shows the row's checked state; a later tap toggles it from there. */
    public void updateSelected(boolean selected) {
        onBindViewHolder(getAdapterPosition(), selected);
    }
}
