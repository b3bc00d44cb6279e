// Stand-in for thoughtbot expandable-recycler-view's ExpandCollapseListener (not served by any registry): only the members this app calls.
package com.thoughtbot.expandablerecyclerview.listeners;

public interface ExpandCollapseListener {
  /** positionStart is the flat position of the group's first child. */
  void onGroupExpanded(int positionStart, int itemCount);

  void onGroupCollapsed(int positionStart, int itemCount);
}
