/*
 * Abstract base for a screen with an app-bar stub, icons, a scrolling container, a list and three
 * text views. It also declares a DrasaNorViewModel and a title as bound variables. Subclasses
 * implement the two setters; this class only stores views passed to its constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import app.drasanor.DrasaNorViewModel;

public abstract class MainBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;
  public DrasaNorViewModel viewModel;
  public String title;
  @NonNull
  public final ViewStubProxy appBar;
  @NonNull
  public final ImageView backIcon;
  @NonNull
  public final ImageView menuIcon;
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final NestedScrollView scrollView;
  @NonNull
  public final TextView titleView;
  @NonNull
  public final TextView subtitleView;
  @NonNull
  public final TextView footerView;
  /** The favourite icon, as the subclasses call it; the view passed in as backIcon. */
  @NonNull
  public final ImageView iconView;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Stores the view arguments in the fields of the same names. _localFieldCount goes to
   * ViewDataBinding, which sizes its observable slots from it.
   */
  public MainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy appBar, Guideline headerExtra,
      ImageView backIcon, ImageView extraIconView, ImageView menuIcon, LinearLayout container,
      RecyclerView recyclerView, NestedScrollView scrollView,
      TextView titleView, TextView subtitleView, TextView footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.backIcon = backIcon;
    this.menuIcon = menuIcon;
    this.container = container;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerView = footerView;
    this.iconView = backIcon;
  }

  public abstract void setViewModel(@Nullable DrasaNorViewModel viewModel);
  public abstract void setTitle(@Nullable String title);
}
