// Stand-in for thoughtbot expandable-check-recyclerview's SingleCheckExpandableGroup (not served by any registry): only the members this app calls.
package com.thoughtbot.expandablecheckrecyclerview.models;

import java.util.List;

/** At most one checked child: checking one unchecks the others, unchecking is ignored. */
public class SingleCheckExpandableGroup extends CheckedExpandableGroup {

  public SingleCheckExpandableGroup(String title, List items) {
    super(title, items);
  }

  @Override
  public void onChildClicked(int childIndex, boolean checked) {
    if (checked) {
      for (int i = 0; i < getItemCount(); i++) {
        unCheckChild(i);
      }
      checkChild(childIndex);
    }
  }
}
