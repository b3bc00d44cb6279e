/*
 * Single-check group of icon choices that carries the group title, an id and a kind number for
 * ConfigListItem callers to read back.
 */
package app.settings.list.item;

import com.mivevel.watchfaceplatform.engine.bean.WfListIconConfigItem;

import java.util.List;

import com.thoughtbot.expandablecheckrecyclerview.models.SingleCheckExpandableGroup;

public final class IconListItem extends SingleCheckExpandableGroup implements ConfigListItem {
    public String title;
    public String itemId;
    public int kind;

    public IconListItem(String listTitle, String itemId, int kind, List<WfListIconConfigItem> itemList) {
        super(listTitle, itemList);
        // getTitle reads this field, which starts from the same string the group was given.
        this.title = listTitle;
        this.itemId = itemId;
        this.kind = kind;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getId() {
        return itemId;
    }

    @Override
    public int getKind() {
        return kind;
    }
}
