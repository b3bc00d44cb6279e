/*
 * Abstract base for a tag list screen. It keeps the RecyclerView, the VisionCoordinatorLayout and
 * two bound variables, a TagListViewModel and a Retryable. TagListContentBinding implements both
 * setters, and its setStatus writes the statusModel field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.request.adapter.Retryable;
import app.taglist.TagListViewModel;

import cc.belnetra.wearvision.widget.VisionCoordinatorLayout;

public abstract class TagListBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;
  public TagListViewModel viewModel;
  public Retryable statusModel;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final VisionCoordinatorLayout coordinatorLayout;

  static {
    DEFAULT_VALUE = 0;
  }

  public TagListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, VisionCoordinatorLayout coordinatorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.coordinatorLayout = coordinatorLayout;
  }

  public abstract void setStatus(@Nullable Retryable status);
  public abstract void setViewModel(@Nullable TagListViewModel viewModel);
}
