// Stand-in for thoughtbot expandable-recycler-view's ExpandableList (not served by any registry): only the members this app calls.
package com.thoughtbot.expandablerecyclerview.models;

import java.util.List;

/**
 * The groups with their expanded flags, and the mapping between a flat adapter position and a
 * group/child position. A group row counts 1, plus its item count while expanded.
 */
public class ExpandableList {
  public List<? extends ExpandableGroup> groups;
  public boolean[] expandedGroupIndexes;

  public ExpandableList(List<? extends ExpandableGroup> groups) {
    this.groups = groups;
    expandedGroupIndexes = new boolean[groups.size()];
  }

  /** Private in the library; public here because the app's config fragment calls it. */
  public int numberOfVisibleItemsInGroup(int group) {
    if (expandedGroupIndexes[group]) {
      return groups.get(group).getItemCount() + 1;
    } else {
      return 1;
    }
  }

  public int getVisibleItemCount() {
    int count = 0;
    for (int i = 0; i < groups.size(); i++) {
      count += numberOfVisibleItemsInGroup(i);
    }
    return count;
  }

  public ExpandableListPosition getUnflattenedPosition(int flPos) {
    int adapted = flPos;
    for (int i = 0; i < groups.size(); i++) {
      int groupItemCount = numberOfVisibleItemsInGroup(i);
      if (adapted == 0) {
        return ExpandableListPosition.obtain(ExpandableListPosition.GROUP, i, -1, flPos);
      } else if (adapted < groupItemCount) {
        return ExpandableListPosition.obtain(ExpandableListPosition.CHILD, i, adapted - 1, flPos);
      }
      adapted -= groupItemCount;
    }
    throw new RuntimeException("Unknown state");
  }

  public int getFlattenedGroupIndex(ExpandableListPosition listPosition) {
    return getFlattenedGroupIndex(listPosition.groupPos);
  }

  public int getFlattenedGroupIndex(int groupIndex) {
    int runningTotal = 0;
    for (int i = 0; i < groupIndex; i++) {
      runningTotal += numberOfVisibleItemsInGroup(i);
    }
    return runningTotal;
  }

  public int getFlattenedGroupIndex(ExpandableGroup group) {
    return getFlattenedGroupIndex(groups.indexOf(group));
  }

  public int getFlattenedChildIndex(int groupIndex, int childIndex) {
    return getFlattenedGroupIndex(groupIndex) + childIndex + 1;
  }

  public int getExpandableGroupItemCount(ExpandableListPosition listPosition) {
    return groups.get(listPosition.groupPos).getItemCount();
  }

  public ExpandableGroup getExpandableGroup(ExpandableListPosition listPosition) {
    return groups.get(listPosition.groupPos);
  }
}
