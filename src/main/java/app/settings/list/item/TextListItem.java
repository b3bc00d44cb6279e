/*
 * Single-check group of text choices that adds an id and a kind number, exposed through
 * ConfigListItem alongside the title.
 */
package app.settings.list.item;

import com.mivevel.watchfaceplatform.engine.bean.WfListTextConfigItem;

import java.util.List;

import com.thoughtbot.expandablecheckrecyclerview.models.SingleCheckExpandableGroup;

public final class TextListItem extends SingleCheckExpandableGroup implements ConfigListItem {

    public String title;

    public String itemId;

    public int kind;

    public TextListItem(String listTitle, String itemId, int kind, List<WfListTextConfigItem> itemList) {
        super(listTitle, itemList);
        // The title goes both to the group and to this field; getTitle, and through it the default
        // displayTitle, reads this copy.
        this.title = listTitle;
        this.itemId = itemId;
        this.kind = kind;
    }

    @Override // app.settings.list.item.ConfigListItem
    public String getTitle() {
        return this.title;
    }

    @Override // app.settings.list.item.ConfigListItem
    public String getId() {
        return this.itemId;
    }

    @Override // app.settings.list.item.ConfigListItem
    public int getKind() {
        return this.kind;
    }
}
