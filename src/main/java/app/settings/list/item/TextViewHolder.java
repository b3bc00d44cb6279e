package app.settings.list.item;

import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.mivevel.watchfaceplatform.engine.watchface.ui.view.CircleCheckBox;
import com.mivevel.watchfaceplatform.wearos.R;
import com.thoughtbot.expandablecheckrecyclerview.listeners.OnChildCheckChangedListener;
import com.thoughtbot.expandablecheckrecyclerview.viewholders.CheckableChildViewHolder;

/**
 * A text choice of a list setting: its title and a check box, which is the row's Checkable.
 */
public final class TextViewHolder extends CheckableChildViewHolder {
    public final TextView titleView;
    public final CircleCheckBox checkView;
    private OnChildCheckChangedListener adapter;

    public TextViewHolder(View itemView) {
        super(itemView);
        this.titleView = (TextView) itemView.findViewById(R.id.tvTitle);
        this.checkView = (CircleCheckBox) itemView.findViewById(R.id.sw);
    }

    @Override
    public Checkable getCheckable() {
        return this.checkView;
    }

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
