// Stand-in for thoughtbot expandable-check-recyclerview's ChildCheckController (not served by any registry): only the members this app calls.
package com.thoughtbot.expandablecheckrecyclerview;

import com.thoughtbot.expandablecheckrecyclerview.listeners.OnChildrenCheckStateChangedListener;
import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableList;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;

/**
 * Applies a child's check change to its group and asks for the group's children to be redrawn.
 * The fields are private in the library; public here because the app's adapter reads them.
 */
public class ChildCheckController {
  public ExpandableList expandableList;
  public OnChildrenCheckStateChangedListener childrenUpdateListener;

  public ChildCheckController(ExpandableList expandableList, OnChildrenCheckStateChangedListener listener) {
    this.expandableList = expandableList;
    this.childrenUpdateListener = listener;
  }

  public void onChildCheckChanged(boolean checked, ExpandableListPosition listPos) {
    CheckedExpandableGroup group = (CheckedExpandableGroup) expandableList.groups.get(listPos.groupPos);
    group.onChildClicked(listPos.childPos, checked);
    if (childrenUpdateListener != null) {
      int groupFlatPos = expandableList.getFlattenedGroupIndex(listPos);
      childrenUpdateListener.updateChildrenCheckState(groupFlatPos + 1, expandableList.getExpandableGroupItemCount(listPos));
    }
  }

  public boolean isChildChecked(ExpandableListPosition listPosition) {
    CheckedExpandableGroup group = (CheckedExpandableGroup) expandableList.groups.get(listPosition.groupPos);
    return group.isChildChecked(listPosition.childPos);
  }
}
