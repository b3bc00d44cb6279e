// Stand-in for thoughtbot expandable-recycler-view's ExpandableListPosition (not served by any registry): only the members this app calls.
package com.thoughtbot.expandablerecyclerview.models;

public class ExpandableListPosition {
  public static final int CHILD = 1;
  public static final int GROUP = 2;

  public int groupPos;
  /** -1 for a group row. */
  public int childPos;
  public int flatListPos;
  /** CHILD or GROUP. */
  public int type;

  public static ExpandableListPosition obtain(int type, int groupPos, int childPos, int flatListPos) {
    ExpandableListPosition elp = new ExpandableListPosition();
    elp.type = type;
    elp.groupPos = groupPos;
    elp.childPos = childPos;
    elp.flatListPos = flatListPos;
    return elp;
  }

  @Override
  public String toString() {
    return "ExpandableListPosition{groupPos=" + groupPos + ", childPos=" + childPos
        + ", flatListPos=" + flatListPos + ", type=" + type + '}';
  }
}
