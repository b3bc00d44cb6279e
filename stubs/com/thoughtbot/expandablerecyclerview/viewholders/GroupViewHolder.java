// Stand-in for thoughtbot expandable-recycler-view's GroupViewHolder (not served by any registry): only the members this app calls.
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.view.View;
import android.view.View.OnClickListener;

import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.listeners.OnGroupClickListener;

/**
 * A group row: a click is passed to the listener (the adapter), which toggles the group.
 */
public abstract class GroupViewHolder extends RecyclerView.ViewHolder implements OnClickListener {
  private OnGroupClickListener listener;

  public GroupViewHolder(View itemView) {
    super(itemView);
    itemView.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    if (listener != null) {
      // the listener answers whether the group was expanded before the click
      if (listener.onGroupClick(getAdapterPosition())) {
        collapse();
      } else {
        expand();
      }
    }
  }

  public void setOnGroupClickListener(OnGroupClickListener listener) {
    this.listener = listener;
  }

  public void expand() {
  }

  public void collapse() {
  }
}
