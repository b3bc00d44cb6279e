/*
 * Binds a watchface detail screen to a PurchaseViewModel. The watchface Resource LiveData drives
 * the name, the formatted price and an included LoadingStateBinding, while a separate price
 * LiveData drives the coupon price text. Three click listeners go to the preview, container and
 * description views, and a Retryable goes to the loading state. Setters and LiveData callbacks
 * record changes as bits in dirtyFlags. executeBindings snapshots those bits, re-registers
 * LiveData when needed, updates the selected views and then flushes the included binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.pay.PurchaseViewModel;
import app.request.adapter.Retryable;
import app.resource.Resource;
import app.text.render.ViewBindings;

import com.mivevel.watchfaceplatform.bean.Watchface;
import com.mivevel.watchfaceplatform.ui.common.MarqueeTextView;
import com.mivevel.watchfaceplatform.wearos.R;

public class WatchfaceDetailBinding2 extends WatchfaceInfoBinding {

    /**
     * Created in its own initializer, which runs before the static block that adds the include
     * because this field is declared first.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(14);
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ConstraintLayout rootLayout;

    public final LoadingStateBinding loadingState;

    @Nullable
    public String nameEn;
    @Nullable
    public String nameZh;

    /**
     * Bits: 1 watchface state changed, 2 price changed, 4 detail view model, 8 container listener,
     * 16 Retryable, 32 preview listener, 64 purchase listener, 128 full invalidation. Every bit
     * starts set until the constructor's invalidateAll leaves only 128.
     */
    public long dirtyFlags = -1L;

    public WatchfaceDetailBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includedLayouts, sViewsWithIds));
    }

    private WatchfaceDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two LiveData slots are used: 0 for the watchface state and 1 for the price.
        super(bindingComponent, root, 2, (Guideline)bindings[10], (Guideline)bindings[13], (ImageView)bindings[6], (LinearLayout)bindings[1], (TextView)bindings[12], (TextView)bindings[8], (TextView)bindings[11], (TextView)bindings[4], (TextView)bindings[9], (MarqueeTextView)bindings[2], (TextView)bindings[3], (TextView)bindings[5]);

        // Tags on the bound views are cleared once mapBindings has found them.
        this.previewView.setTag(null);
        this.container.setTag(null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.loadingState = (LoadingStateBinding)bindings[7];

        if (this.loadingState != null) {
            this.setContainedBinding(this.loadingState);
        }

        this.couponView.setTag(null);
        this.nameView.setTag(null);
        this.priceView.setTag(null);
        this.descriptionView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 maps to bit 1 and slot 1 to bit 2, but only when fieldId is 0. Other slots or ids
        // return false, so no rebind is requested.
        boolean dataChanged = false;

        switch(localFieldId) {
            case 0:
                LiveData watchfaceState = (LiveData)object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 1L;
                    }

                    dataChanged = true;
                }

                return dataChanged;
            case 1:
                LiveData price = (LiveData)object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 2L;
                    }

                    dataChanged = true;
                }

                return dataChanged;
        }
        return dataChanged;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Bits are read and cleared under the lock, so values set during this pass trigger another
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        PurchaseViewModel detailViewModel = this.detailViewModel;
        OnClickListener containerClickListener = this.containerClickListener;
        Retryable actionViewModel = this.actionViewModel;
        OnClickListener previewClickListener = this.previewClickListener;
        OnClickListener purchaseClickListener = this.purchaseClickListener;

        Resource<Watchface> watchfaceResource = null;

        String watchfacePrice = null;
        Watchface watchface = null;
        String watchfaceNameZh = null;
        String watchfaceNameEn = null;

        int priceValue = 0;
        Integer price = null;
        String couponPrice = null;

        // 133 is bits 1, 4 and 128; 134 is bits 2, 4 and 128. A new detail view model therefore
        // re-reads both LiveData sources.
        long dirtyFlagsSecond = dirtyFlags & 133L;
        long dirtyFlagsThird = dirtyFlags & 134L;

        if (dirtyFlagsSecond != 0L) {
            LiveData<Resource<Watchface>> watchfaceStateLiveData = null;

            if (detailViewModel != null) {
                watchfaceStateLiveData = detailViewModel.watchfaceState;
            }

            this.updateLiveDataRegistration(0, watchfaceStateLiveData);
            if (watchfaceStateLiveData != null) {
                watchfaceResource = watchfaceStateLiveData.getValue();
            }

            // With no Resource or no data, priceValue stays 0 and both names stay null.
            watchface = (Watchface)(watchfaceResource != null ? watchfaceResource.data : null);
            if (watchface != null) {
                priceValue = watchface.getPrice();
                watchfaceNameZh = watchface.getName_zh();
                watchfaceNameEn = watchface.getName_en();
            }

            // The integer price is divided by 100f before formatting. Example: getPrice() of 1999
            // gives 19.99f as the argument to R.string.amount, and a missing watchface gives 0.0f.
            watchfacePrice = this.priceView.getResources().getString(R.string.amount, priceValue/100f);
        }

        if (dirtyFlagsThird != 0L) {
            LiveData<Integer> priceLiveData = null;

            if (detailViewModel != null) {
                priceLiveData = detailViewModel.price;
            }

            this.updateLiveDataRegistration(1, priceLiveData);
            if (priceLiveData != null) {
                price = priceLiveData.getValue();
            }

            // A missing LiveData or a null value becomes 0 before the same division by 100f.
            price = (price != null) ? price : 0;
            couponPrice = this.couponView.getResources().getString(R.string.amount, price/100f);
        }

        // Each mask pairs one variable's bit with 128: 160 preview listener, 136 container
        // listener, 144 Retryable, 192 purchase listener.
        if ((dirtyFlags & 160L) != 0L)
            this.previewView.setOnClickListener(previewClickListener);

        if ((dirtyFlags & 136L) != 0L)
            this.container.setOnClickListener(containerClickListener);

        if ((dirtyFlags & 144L) != 0L)
            this.loadingState.setActionViewModel(actionViewModel);

        // A mask of 128 alone means only a full invalidation turns the spinner flag on; nothing in
        // this class sets it otherwise.
        if ((dirtyFlags & 128L) != 0L)
            this.loadingState.setSpinnerVisible(true);

        // The purchase listener is attached to descriptionView.
        if ((dirtyFlags & 192L) != 0L)
            this.descriptionView.setOnClickListener(purchaseClickListener);

        if (dirtyFlagsSecond != 0L) {
            // The loading state receives the whole Resource, even when its data is null.
            this.loadingState.setResource(watchfaceResource);
            // nameEn and nameZh still hold the previous pass's names here, so setLocalizedText
            // gets both old and new.
            ViewBindings.setLocalizedText(this.nameView, this.nameEn, this.nameZh, watchfaceNameEn, watchfaceNameZh);
            TextViewBindingAdapter.setText(this.priceView, watchfacePrice);
        }

        if (dirtyFlagsThird != 0L) {
            TextViewBindingAdapter.setText(this.couponView, couponPrice);
        }

        if (dirtyFlagsSecond != 0L) {
            this.nameEn = watchfaceNameEn;
            this.nameZh = watchfaceNameZh;
        }

        // Flushes the included binding on every pass, even when none of its inputs changed.
        executeBindingsOn(this.loadingState);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included binding counts as pending here.
        return this.loadingState.hasPendingBindings();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, because 128 already selects every branch of
            // executeBindings.
            this.dirtyFlags = 128L;
        }
        this.loadingState.invalidateAll();
        this.requestRebind();

    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding shares the same lifecycle owner.
        this.loadingState.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Every setter stores the variable, sets its bit under the lock, notifies property observers
     * and schedules a rebind. Views change only in executeBindings.
     */
    @Override
    public void setPurchaseClickListener(@Nullable OnClickListener purchaseClickListener) {
        this.purchaseClickListener = purchaseClickListener;
        synchronized (this) {
            this.dirtyFlags |= 64L;
        }
        this.notifyPropertyChanged(17);
        this.requestRebind();
    }

    @Override
    public void setPreviewClickListener(@Nullable OnClickListener previewClickListener) {
        this.previewClickListener = previewClickListener;
        synchronized (this) {
            this.dirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(14);
        this.requestRebind();
    }

    @Override
    public void setActionViewModel(@Nullable Retryable actionViewModel) {
        this.actionViewModel = actionViewModel;
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(19);
        this.requestRebind();

    }

    @Override
    public void setDetailViewModel(@Nullable PurchaseViewModel detailViewModel) {
        this.detailViewModel = detailViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(23);
        this.requestRebind();

    }

    @Override
    public void setContainerClickListener(@Nullable OnClickListener containerClickListener) {
        this.containerClickListener = containerClickListener;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(6);
        this.requestRebind();
    }

    static {
        // The root at index 0 includes the loading_state layout, whose binding is placed at index
        // 7.
        includedLayouts.setIncludes(0, new String[]{"loading_state"}, new int[]{7}, new int[]{R.layout.loading_state});
        sViewsWithIds = new SparseIntArray();
        // Views found by id fill indexes 8 to 13.
        sViewsWithIds.put(R.id.textView2, 8);
        sViewsWithIds.put(R.id.tvCoupon, 9);
        sViewsWithIds.put(R.id.guideline2, 10);
        sViewsWithIds.put(R.id.textView9, 11);
        sViewsWithIds.put(R.id.textView11, 12);
        sViewsWithIds.put(R.id.guideline5, 13);
    }
}
