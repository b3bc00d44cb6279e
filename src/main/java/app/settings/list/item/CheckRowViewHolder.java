package app.settings.list.item;

import android.view.View;

import com.thoughtbot.expandablecheckrecyclerview.listeners.OnChildCheckChangedListener;
import com.thoughtbot.expandablecheckrecyclerview.viewholders.CheckableChildViewHolder;

/** A config list row that can be checked: the text, colour and icon rows. */
public abstract class CheckRowViewHolder extends CheckableChildViewHolder {

    private OnChildCheckChangedListener adapter;

    public CheckRowViewHolder(View itemView) {
        super(itemView);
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
