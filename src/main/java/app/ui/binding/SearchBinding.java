/*
 * Binds search results to an included loading-state layout. The list view model supplies a
 * LiveData of home items whose current value becomes the loading state's resource, and the search
 * view model becomes its retry action. Setters mark dirty bits and request a rebind.
 * executeBindings registers the LiveData found on the view model, reads its value and then runs
 * the included binding. Changes of the observed LiveData arrive through local field 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import cc.belnetra.wearvision.widget.VisionCoordinatorLayout;

import com.mivevel.watchfaceplatform.ui.home.HomeItem;
import com.mivevel.watchfaceplatform.wearos.R;
import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import app.home.HomeViewModel2;
import app.request.adapter.Retryable;
import app.resource.Resource;

public class SearchBinding extends SearchBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Six slots. loading_state is included in the root at slot 0, and its binding is stored in
        // slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"loading_state"}, new int[]{1}, new int[]{R.layout.loading_state});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etSearch, 2);
        sViewsWithIds.put(R.id.layoutSearch, 3);
        sViewsWithIds.put(R.id.tvBlockTitle, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }


    /**
     * Bit 1 is a change in the observed home LiveData, bit 2 the search view model, bit 4 the list
     * view model and bit 8 a full invalidation.
     */
    public long mDirtyFlags = -1L;
    public final LoadingStateBinding loadingState;

    public SearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SearchBinding(DataBindingComponent bindingComponent, View root, Object[] binds) {
        super(bindingComponent, root, 1, (EditText) binds[2], (AppBarLayout) binds[3],
                (RecyclerView) binds[5], (VisionCoordinatorLayout) binds[0],
                (TextView) binds[4]
        );
        this.loadingState = (LoadingStateBinding) binds[1];
        setContainedBinding(this.loadingState);

        this.coordinatorLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        Resource<List<HomeItem>> data;
        synchronized (this) {
            dirty = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Retryable searchViewModel = this.searchViewModel;
        HomeViewModel2 listViewModel = this.listViewModel;
        // Mask 13 is bits 1, 4 and 8. The LiveData is registered here rather than in a setter
        // because it is read off the list view model, so a new model swaps the observed LiveData
        // on the next rebind. A null model unregisters it and yields null data.
        if ((dirty & 13L) != 0L) {
            data = null;
            LiveData<Resource<List<HomeItem>>> home;
            if (listViewModel != null) {
                home = listViewModel.home;
            } else {
                home = null;
            }

            this.updateLiveDataRegistration(0, home);
            if (home != null) {
                data = home.getValue();
            }
        } else {
            data = null;
        }
        // Mask 10 is bits 2 and 8: a new search view model or a full rebind.
        if ((dirty & 10L) != 0L) {
            this.loadingState.setActionViewModel(searchViewModel);
        }

        if ((dirty & 13L) != 0L) {
            this.loadingState.setResource(data);
        }
        // Running the included binding last lets it apply the resource and action that were just
        // set on it in this pass.
        executeBindingsOn(this.loadingState);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included binding makes this binding pending too, since
        // executeBindings runs it.
        if (this.loadingState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        this.loadingState.invalidateAll();

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeListViewModelHome((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0 sets bit 1 and reports the change as handled.
     */
    private boolean onChangeListViewModelHome(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.loadingState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setSearchViewModel(Retryable searchViewModel) {
        this.searchViewModel = searchViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(19);

        this.requestRebind();
    }

    @Override
    public void setListViewModel(HomeViewModel2 listViewModel) {
        this.listViewModel = listViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(23);
        this.requestRebind();
    }

}
