package app.settings.list.item;

import java.util.ArrayList;

public final class SectionItem extends b.j.a.c.b_2 {
    public final String sectionId;
    public boolean expanded;

    /**
     * Each section gets its own new empty list; sectionId never changes after construction.
     */
    public SectionItem(String id, String title, boolean expanded) {
        super(title, new ArrayList());
        this.sectionId = id;
        this.expanded = expanded;
    }
}
