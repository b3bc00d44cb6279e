/*
 * Adds a fixed gap, read once in pixels from a dimension resource, before each RecyclerView item
 * along one axis. The first item gets the gap only when includeEdge is set.
 */
package app.request.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
  public final boolean includeEdge;
  public final int orientation;
  public final int spacing;

  public SpacingDecoration(Context context, int resId, int orientation, boolean includeEdge) {
    this.spacing = context.getResources().getDimensionPixelSize(resId);
    this.orientation = orientation;
    this.includeEdge = includeEdge;
  }

  /**
   * VERTICAL offsets the top and HORIZONTAL offsets the left. Any other value leaves outRect
   * untouched.
   */
  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    if (this.orientation == RecyclerView.VERTICAL) {
      outRect.set(0, getItemOffset(view, parent), 0, 0);
    } else if (this.orientation == RecyclerView.HORIZONTAL) {
      outRect.set(getItemOffset(view, parent), 0, 0, 0);
    }
  }

  public final int getItemOffset(View view, RecyclerView recyclerView) {
    RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
    // A view with no holder gets -1, and getAdapterPosition also gives -1 while an update is
    // pending; either way it counts as not first.
    int position = holder != null ? holder.getAdapterPosition() : -1;
    // Example: with spacing 8 px and includeEdge false, positions 0, 1 and 2 get 0, 8 and 8; with
    // includeEdge true, they get 8, 8 and 8.
    if (position != 0) {
      return this.spacing;
    }
    return this.includeEdge ? this.spacing : 0;
  }
}
