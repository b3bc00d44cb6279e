/*
 * Abstract base that holds a text value and the TextView it is shown in, with an abstract setText.
 * Its inflate builds the aty_emergency layout through the default DataBindingComponent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;
  public String text;
  @NonNull
  public final TextView titleView;

  static {
    DEFAULT_VALUE = 0;
  }

  public TitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, LinearLayout descriptionContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  public abstract void setText(@Nullable String text);

  @NonNull
  public static TitleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // Inflated without a parent and left unattached, so the caller must attach getRoot() itself.
    return inflateInternal(inflater, com.mivevel.watchfaceplatform.wearos.R.layout.aty_emergency, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
