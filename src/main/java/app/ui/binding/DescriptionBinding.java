/*
 * Renders a markdown text into titleView, a TextView inside a ScrollView root. setText stores the
 * text, sets bit 0x1 and requests a rebind. executeBindings then passes both the text bound last
 * time and the new one to ViewBindings.setMarkdownText. It then records the new text for the next
 * pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.text.render.ViewBindings;

import com.mivevel.watchfaceplatform.wearos.R;

public class DescriptionBinding extends TitleBinding {
  public static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    // Only the container has a plain id. Slot 0 is the ScrollView root and slot 1 the title view,
    // three slots in all, matching the count passed to mapBindings.
    viewIds.put(R.id.descriptionContainer, 2);
  }
  // views
  @NonNull
  public final ScrollView mboundView0;
  // the text bound last time, handed to the renderer next to the new one
  public String text2;
  // values
  public long dirtyFlags;

  public DescriptionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
  }

  private DescriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (LinearLayout) bindings[2]
        );
    this.dirtyFlags = -1L;
    this.titleView.setTag(null);
    this.mboundView0 = (ScrollView) bindings[0];
    this.mboundView0.setTag(null);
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
    final String textValue = this.text;

    // Mask 0x3 covers bit 0x1 from setText and 0x2 from invalidateAll, so either a new text or a
    // full invalidation re-renders.
    if ((dirtyFlags & 0x3L) != 0) {
      ViewBindings.setMarkdownText(this.titleView,
          text2,
          textValue);
    }

    // This has to run after the render call; updating text2 first would hand the renderer the same
    // string as both old and new. A null text is stored too, so the next call sees null as the old
    // value.
    if ((dirtyFlags & 0x3L) != 0) {
      String txt = textValue;
      text2 = txt;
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
    notifyPropertyChanged(13);
    requestRebind();
  }
}
