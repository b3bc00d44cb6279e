/*
 * Wraps a caller-supplied view as a single-check group with an empty child list, so the group has
 * a title and a view but no choices.
 */
package app.settings.list.item;

import android.view.View;

import java.util.ArrayList;

import com.thoughtbot.expandablecheckrecyclerview.models.SingleCheckExpandableGroup;

public final class CustomViewItem extends SingleCheckExpandableGroup {
    public final View customView;

    public CustomViewItem(View view, String title) {
        super(title, new ArrayList());
        this.customView = view;
    }

    public View getView() {
        return this.customView;
    }
}
