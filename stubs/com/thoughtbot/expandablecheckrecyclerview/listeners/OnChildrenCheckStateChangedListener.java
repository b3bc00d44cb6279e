// Stand-in for thoughtbot expandable-check-recyclerview's OnChildrenCheckStateChangedListener (not served by any registry): only the members this app calls.
package com.thoughtbot.expandablecheckrecyclerview.listeners;

public interface OnChildrenCheckStateChangedListener {
  void updateChildrenCheckState(int firstChildFlattenedIndex, int numChildren);
}
