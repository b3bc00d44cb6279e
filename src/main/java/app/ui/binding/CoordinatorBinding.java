/*
 * Holds the views of a coordinator screen: an app bar, an included ImageBinding, a RecyclerView
 * and an empty-state TextView. For the ViewBinding contract it exposes the coordinator as the
 * root. Nothing is looked up here, because the caller passes every view to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class CoordinatorBinding
    implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageBinding contentBinding;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyView;

  public CoordinatorBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageBinding contentBinding, @NonNull RecyclerView recyclerView,
      @NonNull CoordinatorLayout rootView, @NonNull TextView emptyView) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.contentBinding = contentBinding;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the first constructor argument, the view stored as root.
    return root;
  }

}
