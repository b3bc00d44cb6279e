// Stand-in for thoughtbot expandable-recycler-view's OnGroupClickListener (not served by any registry): only the members this app calls.
package com.thoughtbot.expandablerecyclerview.listeners;

public interface OnGroupClickListener {
  /** Returns true if the group was expanded before the click (so it is now collapsed). */
  boolean onGroupClick(int flatPos);
}
