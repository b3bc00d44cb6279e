/*
 * Binds a FrameLayout root that holds a ViewPager2, its page indicator and an included
 * loading_state layout. One LiveData slot is declared. executeBindings registers nothing in it and
 * hands null as both the retry handler and the resource to the included LoadingStateBinding, then
 * runs that binding's pending work. Invalidation, the pending check and the lifecycle owner are
 * each forwarded to the included binding so both refresh together.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.mivevel.watchfaceplatform.wearos.R;
import com.zhpan.indicator.IndicatorView;

public class PagerBinding extends IndicatorBinding {
  public static final ViewDataBinding.IncludedLayouts includes;

  public static final SparseIntArray viewIds;

  static {
    includes = new ViewDataBinding.IncludedLayouts(4);
    // Puts loading_state at slot 1 inside the root at index 0. The 4 given to IncludedLayouts
    // matches the four slots that mapBindings fills.
    includes.setIncludes(0, new String[] {"loading_state"}, new int[] {1}, new int[] {R.layout.loading_state});
    viewIds = new SparseIntArray();
    // Slot 2 is the pager and slot 3 the indicator; the constructor casts them in that order for
    // IndicatorBinding.
    viewIds.put(R.id.viewPager2, 2);
    viewIds.put(R.id.indicator, 3);
  }
  // views
  @NonNull
  public final LoadingStateBinding loadingState;
  @NonNull
  public final FrameLayout rootLayout;
  // values
  public long dirtyFlags;

  public PagerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
  }

  private PagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 gives one observable slot, index 0, for LiveData registration.
    super(bindingComponent, root, 1
        , (IndicatorView) bindings[3]
        , (ViewPager2) bindings[2]
        );
    this.dirtyFlags = -1L;
    this.loadingState = (LoadingStateBinding) bindings[1];
    // Makes the included binding a child of this one, so its rebind requests are routed through
    // this binding.
    setContainedBinding(this.loadingState);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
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

    // 0xd holds bit 0x1 (LiveData change), 0x4 and 0x8 (invalidateAll). 0xa holds 0x2 and 0x8, so
    // a full invalidation takes every branch.
    if ((dirtyFlags & 0xdL) != 0) {
      updateLiveDataRegistration(0, null);
    }

    if ((dirtyFlags & 0xaL) != 0) {
      loadingState.setRetryable(null);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      loadingState.setResource(null);
    }
    // Runs the included binding's pending bindings now, in the same pass, after its inputs were
    // set above.
    executeBindingsOn(loadingState);
  }

  private boolean dataFieldChange(LiveData liveData, int id) {
    // Only id 0 marks the binding dirty. Returning true tells ViewDataBinding that a rebind is
    // needed.
    if (id == 0) {
      synchronized(this) {
        this.dirtyFlags |= 1;
      }
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      this.dirtyFlags = 8;
    }
    // The included layout is invalidated as well, so it also redraws from scratch on the next
    // pass.
    loadingState.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // The binding still counts as pending when only the included layout has work, even if its own
    // flags are clear.
    if (loadingState.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int fieldId, Object var, int otherfieldId) {
    switch (fieldId) {
        case 0 :
          return dataFieldChange((LiveData) var, otherfieldId);
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included binding observes its LiveData with the same owner.
    loadingState.setLifecycleOwner(lifecycleOwner);
  }
}
