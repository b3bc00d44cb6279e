/*
 * Formats a version line from a text and a number through the about_version string resource and
 * shows it in titleView. The setters store a value in the VersionBinding fields, set a dirty bit
 * and request a rebind. executeBindings later takes and clears the bits under the lock, then
 * rebuilds and applies the string if any bit is set. Bit 0x1 is the text, 0x2 the number and 0x4 a
 * full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mivevel.watchfaceplatform.wearos.R;

public class AboutBinding extends VersionBinding {
  /**
   * Maps layout ids to slots in the array that mapBindings fills. Slot 0 is the root and slot 1
   * the title view, so the views known only by id start at slot 2, for five slots in all.
   */
  public static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.iv, 2);
    viewIds.put(R.id.textView3, 3);
    viewIds.put(R.id.textView4, 4);
  }
  // views
  @NonNull
  public final ConstraintLayout rootLayout;
  // values
  public long dirtyFlags;

  public AboutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
  }

  private AboutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[1]
        );
    // Starts with every bit set. invalidateAll, called at the end of the constructor, replaces
    // this with 0x4, so the first executeBindings still takes the full path.
    this.dirtyFlags = -1L;
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Reading and clearing the flags in one locked step keeps a bit set by a setter during this
      // pass, so the next pass still sees it.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final String textValue = this.text;
    // Unboxed safely before it is passed to getString, so a null number becomes zero.
    final int androidxDatabindingViewDataBindingSafeUnboxNumber_d2 = ViewDataBinding.safeUnbox(this.number);
    String androidViewViewGetResourcesGetStringValueOf = null;

    // Example: after setNumber alone dirtyFlags is 0x2, and 0x2 & 0x7 is nonzero, so the string is
    // rebuilt from both the current text and the current number.
    if ((dirtyFlags & 0x7L) != 0) {
      androidViewViewGetResourcesGetStringValueOf = titleView.getResources().getString(R.string.about_version, textValue, androidxDatabindingViewDataBindingSafeUnboxNumber_d2);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      TextViewBindingAdapter.setText(titleView,
          androidViewViewGetResourcesGetStringValueOf);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      this.dirtyFlags = 4;
    }
    // Only schedules the pass; the string is built later in executeBindings.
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
    notifyPropertyChanged(1);
    requestRebind();
  }

  @Override
  public void setNumber(@Nullable Integer number) {
    this.number = number;
    synchronized(this) {
      this.dirtyFlags |= 0x2;
    }
    notifyPropertyChanged(10);
    requestRebind();
  }
}
