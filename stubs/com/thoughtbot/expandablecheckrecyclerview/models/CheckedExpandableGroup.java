// Stand-in for thoughtbot expandable-check-recyclerview's CheckedExpandableGroup (not served by any registry): only the members this app calls.
package com.thoughtbot.expandablecheckrecyclerview.models;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

/** A group whose children each carry a checked flag. */
public abstract class CheckedExpandableGroup extends ExpandableGroup {
  public boolean[] selectedChildren;

  public CheckedExpandableGroup(String title, List items) {
    super(title, items);
    selectedChildren = new boolean[items.size()];
  }

  public void checkChild(int childIndex) {
    selectedChildren[childIndex] = true;
  }

  public void unCheckChild(int childIndex) {
    selectedChildren[childIndex] = false;
  }

  public boolean isChildChecked(int childIndex) {
    return selectedChildren[childIndex];
  }

  public void clearSelections() {
    for (int i = 0; i < selectedChildren.length; i++) {
      selectedChildren[i] = false;
    }
  }

  public abstract void onChildClicked(int childIndex, boolean checked);
}
