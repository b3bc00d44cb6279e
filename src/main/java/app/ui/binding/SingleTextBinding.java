/*
 * Abstract base that holds a text value and the TextView it is shown in. SimpleTextBinding
 * implements setText by storing the value and scheduling a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;
  public String text;
  @NonNull
  public final TextView titleView;

  static {
    DEFAULT_VALUE = 0;
  }

  public SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  public abstract void setText(@Nullable String text);
}
