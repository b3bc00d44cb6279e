// Stand-in for thoughtbot expandable-check-recyclerview's CheckableChildViewHolder (not served by any registry): only the members this app calls.
package com.thoughtbot.expandablecheckrecyclerview.viewholders;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Checkable;

import com.thoughtbot.expandablecheckrecyclerview.listeners.OnChildCheckChangedListener;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

/**
 * A child row with a Checkable: a click toggles it and reports the new state with the row's
 * position.
 */
public abstract class CheckableChildViewHolder extends ChildViewHolder implements OnClickListener {
  private OnChildCheckChangedListener listener;
  private Checkable checkable;

  public CheckableChildViewHolder(View itemView) {
    super(itemView);
    itemView.setOnClickListener(this);
  }

  public void onBindViewHolder(int flatPos, boolean checked) {
    checkable = getCheckable();
    checkable.setChecked(checked);
  }

  @Override
  public void onClick(View v) {
    if (checkable == null) {
      checkable = getCheckable();
    }
    checkable.toggle();
    if (listener != null) {
      listener.onChildCheckChanged(v, checkable.isChecked(), getAdapterPosition());
    }
  }

  public void setOnChildCheckedListener(OnChildCheckChangedListener listener) {
    this.listener = listener;
  }

  public abstract Checkable getCheckable();
}
