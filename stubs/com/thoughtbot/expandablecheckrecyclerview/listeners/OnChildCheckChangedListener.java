// Stand-in for thoughtbot expandable-check-recyclerview's OnChildCheckChangedListener (not served by any registry): only the members this app calls.
package com.thoughtbot.expandablecheckrecyclerview.listeners;

import android.view.View;

public interface OnChildCheckChangedListener {
  void onChildCheckChanged(View view, boolean checked, int flatPos);
}
