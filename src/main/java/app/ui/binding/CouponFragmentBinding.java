/*
 * Binds a coupon list screen to a PurchaseViewModel. The view model supplies two LiveData sources:
 * the selected coupon and the coupon list state. A click listener and a Retryable are passed
 * through unchanged. Setters and LiveData callbacks record changes as bits in dirtyFlags, and
 * executeBindings later snapshots and clears those bits, then updates only the views whose bits
 * are set. The coupon list Resource and the Retryable go to an included LoadingStateBinding, whose
 * pending bindings are flushed at the end of each pass and whose pending state, invalidation and
 * lifecycle owner follow this binding's.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.pay.PurchaseViewModel;
import app.request.adapter.Retryable;
import app.resource.Resource;
import app.text.render.ViewBindings;

import cc.belnetra.wearvision.widget.VisionCoordinatorLayout;

import com.mivevel.watchfaceplatform.bean.CouponReceive;
import com.mivevel.watchfaceplatform.wearos.R;

import java.util.List;

public class CouponFragmentBinding extends CouponListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final LoadingStateBinding loadingState;

    /**
     * Bit map used throughout: 1 selected coupon LiveData changed, 2 coupon state LiveData
     * changed, 4 action view model set, 8 click listener set, 16 detail view model set, 32 full
     * invalidation. It starts with every bit set, then the constructor's invalidateAll replaces it
     * with 32, which every mask in executeBindings includes.
     */
    public long dirtyFlags = -1L;

    public CouponFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are collected from the root: index 0 is the coordinator layout, 2 the included
        // loading state, and 3 to 5 the ids listed in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CouponFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed here is the number of LiveData slots, used as ids 0 and 1 in
        // updateLiveDataRegistration.
        super(bindingComponent, root, 2, (TextView)bindings[1], (RecyclerView)bindings[5], (VisionCoordinatorLayout)bindings[0], (TextView)bindings[4], (TextView)bindings[3]);
        this.titleView.setTag(null);
        this.loadingState = (LoadingStateBinding)bindings[2];

        if (this.loadingState != null) {
            this.setContainedBinding(this.loadingState);
        }

        this.coordinatorLayout.setTag(null);
        // Lets DataBindingUtil.getBinding return this instance when given the root view.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a registered LiveData reports a change, where localFieldId is the slot
        // passed to updateLiveDataRegistration. Only fieldId 0 marks the matching bit and returns
        // true so that a rebind follows; any other id or slot returns false.
        boolean dataChanged = false;
        switch(localFieldId) {
             case 0:
                 MutableLiveData selectedCoupon = (MutableLiveData)object;
                 if (fieldId == 0) {
                     synchronized(this) {
                         this.dirtyFlags |= 1L;
                     }
                     dataChanged = true;
                 }
                 return dataChanged;
             case 1:
                 LiveData coupons = (LiveData)object;
                 if (fieldId == 0) {
                     synchronized(this) {
                         this.dirtyFlags |= 2L;
                     }
                     dataChanged = true;
                 }
                 return dataChanged;
             default:
                 return false;
         }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Pending bits are read and cleared under the lock, so a setter running during this pass
        // sets fresh bits that trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Retryable actionViewModel = this.actionViewModel;
        OnClickListener clickListener = this.clickListener;
        PurchaseViewModel detailViewModel = this.detailViewModel;
        Resource<List<CouponReceive>> resource = null;
        boolean viewIndex = false;

        // 49 is bits 1, 16 and 32, and 50 is bits 2, 16 and 32, so a new detail view model or a
        // full invalidation re-reads both LiveData sources. Example: after only setDetailViewModel
        // the flags are 16; both masks are non-zero, while 16 & 40 and 16 & 36 are zero, so the
        // click listener and the Retryable are left alone.
        long dirtyFlagsFirst = dirtyFlags & 49L;
        long dirtyFlagsSecond = dirtyFlags & 50L;
        if (dirtyFlagsFirst != 0L) {
            LiveData<CouponReceive> selectedCoupon = null;
            if (detailViewModel != null) {
                selectedCoupon = detailViewModel.selectedCoupon;
            }

            // Re-registering slot 0 moves observation to the new model's LiveData, or drops it
            // when the model is null. setVisible below receives true only while a coupon value is
            // present.
            this.updateLiveDataRegistration(0, selectedCoupon);
            CouponReceive coupon = selectedCoupon != null ? selectedCoupon.getValue() : null;
            viewIndex = coupon != null;
        }

        if (dirtyFlagsSecond != 0L) {
            LiveData<Resource<List<CouponReceive>>> coupons = null;
            if (detailViewModel != null) {
                coupons = detailViewModel.couponsState;
            }

            this.updateLiveDataRegistration(1, coupons);
            if (coupons != null) {
                resource = coupons.getValue();
            }

            if (resource == null) {
                resource = null;
            }
        }

        // 40 is bits 8 and 32; 36 is bits 4 and 32.
        long dirtyFlagsViewClick = dirtyFlags & 40L;
        long dirtyFlagsThird = dirtyFlags & 36L;
        if (dirtyFlagsViewClick != 0L) {
            this.titleView.setOnClickListener(clickListener);
        }

        if (dirtyFlagsFirst != 0L) {
            ViewBindings.setVisible(this.titleView, viewIndex);
        }

        if (dirtyFlagsThird != 0L) {
            this.loadingState.setActionViewModel(actionViewModel);
        }

        if (dirtyFlagsSecond != 0L) {
            this.loadingState.setResource(resource);
        }

        // Flushes the included binding's pending bindings now, so its views update in the same
        // pass as this one's.
        executeBindingsOn(this.loadingState);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included binding also counts as pending here.
        return this.loadingState.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than ORed, because bit 32 alone already selects every branch of
            // executeBindings.
            this.dirtyFlags = 32L;
        }

        // The included binding is invalidated too, so it rebinds from its own variables.
        this.loadingState.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@NonNull LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so any LiveData it observes follows the same
        // lifecycle.
        this.loadingState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setClickListener(@Nullable OnClickListener OnClickListener) {
        // Each setter follows the same order: store the value, set its bit under the lock, notify
        // property observers, then schedule a rebind. The views themselves change only in
        // executeBindings.
        this.clickListener = OnClickListener;
        synchronized(this) {
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(4);
        this.requestRebind();
    }

    @Override
    public void setActionViewModel(@Nullable Retryable actionViewModel) {
        this.actionViewModel = actionViewModel;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(19);
        this.requestRebind();
    }

    @Override
    public void setDetailViewModel(@Nullable PurchaseViewModel PurchaseViewModel) {
        this.detailViewModel = PurchaseViewModel;
        synchronized(this) {
            this.dirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(23);
        this.requestRebind();
    }

    static {
        // Index 0, the root coordinator layout, includes the loading_state layout, whose binding
        // is placed at index 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"loading_state"}, new int[]{2}, new int[]{R.layout.loading_state});
        sViewsWithIds = new SparseIntArray();
        // tvTitle, tvMsg and recyclerView are found by id and stored at indexes 3 to 5.
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvMsg, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }
}
