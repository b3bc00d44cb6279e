/*
 * Binds a layout whose root is a SwipeRefreshLayout holding a RecyclerView, with no bound
 * variables. invalidateAll sets the single dirty bit 0x1 and executeBindings only clears it. So
 * the binding is pending only between an invalidation and the next pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivevel.watchfaceplatform.wearos.R;

public class SwipeRecyclerBinding extends SwipeListBinding {
  public static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    // Slot 0 is the SwipeRefreshLayout root and slot 1 the recycler; the private constructor
    // passes them to SwipeListBinding in that order.
    viewIds.put(R.id.recyclerView, 1);
  }
  // values
  public long dirtyFlags;

  public SwipeRecyclerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIds));
  }

  private SwipeRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        , (SwipeRefreshLayout) bindings[0]
        );
    this.dirtyFlags = -1L;
    this.swipeRefresh.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      this.dirtyFlags = 0x1L;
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
}
