/*
 * Abstract base that keeps a text, a nullable number and the TextView they are shown in, with an
 * abstract setter for each value. Its inflate builds the fr_about layout under the given parent
 * through the default DataBindingComponent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class VersionBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;
  public String text;
  public Integer number;
  @NonNull
  public final TextView titleView;

  static {
    DEFAULT_VALUE = 0;
  }

  public VersionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView littleBar, TextView littleBarLast, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  public abstract void setText(@Nullable String text);
  public abstract void setNumber(@Nullable Integer number);

  public static VersionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // A given root supplies the layout params; when attachToRoot is true the inflated view is also
    // added to it.
    return inflateInternal(inflater, com.mivevel.watchfaceplatform.wearos.R.layout.fr_about, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
