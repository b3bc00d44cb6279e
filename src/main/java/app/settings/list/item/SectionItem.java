/*
 * Single-check group with no children, keyed by sectionId and carrying a boolean given at
 * construction.
 */
package app.settings.list.item;

import java.util.ArrayList;

import com.thoughtbot.expandablecheckrecyclerview.models.SingleCheckExpandableGroup;

public final class SectionItem extends SingleCheckExpandableGroup {
    public final String sectionId;
    public boolean expanded;

    public SectionItem(String id, String title, boolean expanded) {
        super(title, new ArrayList());
        this.sectionId = id;
        // The flag stays mutable; getChecked reads whatever value it holds now.
        this.expanded = expanded;
    }

    /** A switch row: its value is the flag. */
    public boolean getChecked() {
        return this.expanded;
    }
}
