package app.settings.list.item;

/**
 * Common view of the list items that carry a title, id and int kind.
 */
public interface ConfigListItem {
    String getTitle();

    String getId();

    int getKind();

    /** The title shown on the group's row. */
    default String displayTitle() {
        return getTitle();
    }
}
