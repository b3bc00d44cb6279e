/*
 * Binds a tag list screen. It watches the tags LiveData of the TagListViewModel and hands its
 * Resource, together with the Retryable status, to an included loading_state layout. Each setter
 * stores a variable, sets a dirty bit (0x2 for the status, 0x4 for the view model) and requests a
 * rebind. A change in the observed LiveData sets 0x1, and invalidateAll sets 0x8. executeBindings
 * takes and clears these bits, updates only the parts they cover, then runs the included binding's
 * pending work in the same pass. The RecyclerView is only exposed; nothing here fills it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.request.adapter.Retryable;
import app.resource.Resource;
import app.taglist.TagListViewModel;

import cc.belnetra.wearvision.widget.VisionCoordinatorLayout;

import com.mivevel.watchfaceplatform.bean.Tag;
import com.mivevel.watchfaceplatform.wearos.R;

import java.util.List;

public class TagListContentBinding extends TagListBinding {
  public static final ViewDataBinding.IncludedLayouts includes;

  public static final SparseIntArray viewIds;

  static {
    includes = new ViewDataBinding.IncludedLayouts(3);
    // The include sits at slot 1 inside the coordinator root at slot 0. Slot 2 is the recycler,
    // three slots in all.
    includes.setIncludes(0, new String[] {"loading_state"}, new int[] {1}, new int[] {R.layout.loading_state});
    viewIds = new SparseIntArray();
    viewIds.put(R.id.recyclerView, 2);
  }
  // views
  @NonNull
  public final LoadingStateBinding loadingState;
  // values
  public long dirtyFlags;

  public TagListContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
  }

  private TagListContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot, index 0, for the tags LiveData.
    super(bindingComponent, root, 1
        , (RecyclerView) bindings[2]
        , (VisionCoordinatorLayout) bindings[0]
        );
    this.dirtyFlags = -1L;
    this.loadingState = (LoadingStateBinding) bindings[1];
    // Registers loadingState as a child binding, so its rebind requests run through this one.
    setContainedBinding(this.loadingState);
    this.coordinatorLayout.setTag(null);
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
    Retryable viewModelStatus = this.statusModel;
    TagListViewModel androidxLifecycleLiveDataFieldCount = viewModel;
    Resource<List<Tag>> dataGetActionEnableResult = null;

    // 0xd: the view model or its tags changed, 0xa: the retry handler changed
    if ((dirtyFlags & 0xdL) != 0) {
      final LiveData<Resource<List<Tag>>> dataObservable_d1 = androidxLifecycleLiveDataFieldCount != null ? androidxLifecycleLiveDataFieldCount.tags : null;
      // Example: after setViewModel the flags are 0x4. This branch then re-registers slot 0 on the
      // new view model's tags, and the 0xa branch below is skipped.
      this.updateLiveDataRegistration(0, dataObservable_d1);
      // Null when there is no view model, no LiveData or no value yet; the loading state then gets
      // a null resource.
      dataGetActionEnableResult = dataObservable_d1 != null ? dataObservable_d1.getValue() : null;
    }
    if ((dirtyFlags & 0xaL) != 0) {
      loadingState.setRetryable(viewModelStatus);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      loadingState.setResource(dataGetActionEnableResult);
    }
    // Runs after both inputs of loadingState were set, so it binds the new retry handler and
    // resource together.
    executeBindingsOn(loadingState);
  }

  private boolean viewModelTagsFieldChange(LiveData liveData, int id) {
    // Id 0 marks the tags as changed. Returning true lets ViewDataBinding schedule a rebind.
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
    // The included binding is invalidated too, so its own views are redrawn from scratch as well.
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
    // Still pending when only the included layout has work left.
    if (loadingState.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int fieldId, Object var, int otherfieldId) {
    switch (fieldId) {
        case 0 :
          return viewModelTagsFieldChange((LiveData) var, otherfieldId);
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Data binding observes LiveData only while a lifecycle owner is set, so the included binding
    // receives the same owner.
    loadingState.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setStatus(@Nullable Retryable status) {
    this.statusModel = status;
    synchronized(this) {
      this.dirtyFlags |= 0x2;
    }
    // Bit 0x2 reaches only the 0xa branch, so a new status never re-reads the tags.
    notifyPropertyChanged(19);
    requestRebind();
  }

  @Override
  public void setViewModel(@Nullable TagListViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      this.dirtyFlags |= 0x4;
    }
    notifyPropertyChanged(23);
    requestRebind();
  }
}
