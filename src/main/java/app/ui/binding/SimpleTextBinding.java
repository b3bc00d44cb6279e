/*
 * Binds one string into a TextView that is itself the layout root. setText stores the text in the
 * SingleTextBinding field, sets bit 0x1 and requests a rebind. executeBindings applies the text
 * whenever bit 0x1 or the invalidation bit 0x2 is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mivevel.watchfaceplatform.wearos.R;

public class SimpleTextBinding extends SingleTextBinding {
  // values
  public long dirtyFlags;

  public SimpleTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0
        , (TextView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]
        );
    this.dirtyFlags = -1L;
    this.titleView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Read after the flags were taken. A setText that runs during this pass sets 0x1 again, so the
    // next pass reapplies the text.
    final String textValue = this.text;

    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(titleView,
          textValue);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      this.dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int fieldId, Object var, int otherfieldId) {
    switch (fieldId) {
    }
    return false;
  }

  @Override
  public void setText(@Nullable String text) {
    this.text = text;
    synchronized(this) {
      this.dirtyFlags |= 0x1;
    }
    notifyPropertyChanged(5);
    requestRebind();
  }
}
