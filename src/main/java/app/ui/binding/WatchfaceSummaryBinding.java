/*
 * Binds a watchface summary page from a view model's watchface and favorite LiveData; unlike the
 * detail page, it has no image loaded from the title. Dirty bits: 0x1 means the watchface LiveData
 * changed, 0x2 the favorite LiveData changed, 0x8 the view model was set, and 0x20 means
 * everything; no code here sets 0x4. setTitle only stores the string and executeBindings never
 * reads it, so a title change neither marks a bit nor schedules a pass. Each pass snapshots the
 * bits, re-registers the LiveData it reads as fields 0 and 1, writes the icon, counts, names and
 * enabled state, then runs pending appBar bindings.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewStub;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.mivevel.watchfaceplatform.wearos.R;

import app.text.render.ViewBindings;

public class WatchfaceSummaryBinding extends MainBinding {

    /**
     * Slots 6 to 10 come from this id map. Slots 0 to 5 are tagged views, with slot 0 being the
     * NestedScrollableHost root.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.imageView4, 7);
        sViewsWithIds.put(R.id.guideline6, 8);
        sViewsWithIds.put(R.id.previewsList, 9);
        sViewsWithIds.put(R.id.descriptionStub, 10);
    }
    public java.lang.String mOldViewModelWatchfaceNameEn;
    public java.lang.String mOldViewModelWatchfaceNameZh;
    public final com.mivevel.watchfaceplatform.ui.common.NestedScrollableHost mboundView0;

    public WatchfaceSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven slots in all. descriptionStub (slot 10) is wrapped in a ViewStubProxy, and null
        // is passed for the base view this layout lacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private WatchfaceSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , new ViewStubProxy((ViewStub) bindings[10])
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , null
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Links the stub to this binding, so its later inflation is bound with this binding's
        // DataBindingComponent.
        this.appBar.setContainingBinding(this);
        this.iconView.setTag(null);
        this.container.setTag(null);
        this.mboundView0 = (com.mivevel.watchfaceplatform.ui.common.NestedScrollableHost) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.footerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask used below, so the first pass computes every group.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTitle(String Title) {
        // Only the field changes here; no dirty bit, property notification or rebind follows.
        this.title = Title;
    }
    @Override
    public void setViewModel(app.drasanor.DrasaNorViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 lies in both 0x29 and 0x2a, so a new model refreshes the watchface group and
            // the favorite group and moves both observers to its LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the watchface LiveData and 1 the favorite LiveData, matching the slots
        // registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChange0((androidx.lifecycle.LiveData<app.resource.Resource<com.mivevel.watchfaceplatform.bean.Watchface>>) object, fieldId);
            case 1 :
                return onChange1((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChange0(androidx.lifecycle.LiveData<app.resource.Resource<com.mivevel.watchfaceplatform.bean.Watchface>> viewModelWatchface, int fieldId) {
        // field id 0 stands for "all properties"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChange1(androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFavorite, int fieldId) {
        // fieldId 0 marks bit 0x2; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so bits raised during the pass wait for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelWatchfaceNameZh = null;
        java.lang.String stringValueOfViewModelWatchfaceDownloadCount = null;
        int viewModelWatchfaceFavoriteCount = 0;
        int viewModelWatchfaceFavoriteAgetColorThisViewRedGetColorThisViewWhite = 0;
        java.lang.String viewModelWatchfaceNameEn = null;
        android.graphics.drawable.Drawable viewModelWatchfaceFavoriteDrawable = null;
        java.lang.String stringValueOfViewModelWatchfaceFavoriteCount = null;
        boolean viewModelFavoriteGetValueNz0 = false;
        app.drasanor.DrasaNorViewModel viewModel = (app.drasanor.DrasaNorViewModel) this.viewModel;
        int viewModelWatchfaceDownloadCount = 0;
        app.resource.Resource<com.mivevel.watchfaceplatform.bean.Watchface> viewModelWatchfaceGetValue = null;
        androidx.lifecycle.LiveData<app.resource.Resource<com.mivevel.watchfaceplatform.bean.Watchface>> viewModelWatchface = null;
        com.mivevel.watchfaceplatform.bean.Watchface viewModelWatchfaceGetValueData = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFavorite = null;
        boolean viewModelWatchfaceFavorite = false;
        java.lang.Boolean viewModelFavoriteGetValue = null;

        // 0x2b combines 0x20, 0x8, 0x2 and 0x1, the only bits this class can set.
        if ((dirtyFlags & 0x2b) != 0) {


            // 0x29 is 0x20, 0x8 and 0x1. A favorite-only update (0x2) skips this block and leaves
            // the icon, counts and names untouched.
            if ((dirtyFlags & 0x29) != 0) {

                if (viewModel != null) {
                    // read viewModel.watchface
                    viewModelWatchface = viewModel.watchface;
                }
                // A null model registers null here, which drops the previous watchface observer.
                updateLiveDataRegistration(0, viewModelWatchface);


                if (viewModelWatchface != null) {
                    // read viewModel.watchface.getValue()
                    viewModelWatchfaceGetValue = viewModelWatchface.getValue();
                }


                if (viewModelWatchfaceGetValue != null) {
                    // read viewModel.watchface.getValue().data
                    viewModelWatchfaceGetValueData = viewModelWatchfaceGetValue.data;
                }


                // Without data the defaults stay: counts 0, names null and favorite false, which
                // show as "0", "0" and the white outlined icon.
                if (viewModelWatchfaceGetValueData != null) {
                    viewModelWatchfaceFavoriteCount = viewModelWatchfaceGetValueData.getFavorite_count();
                    viewModelWatchfaceDownloadCount = viewModelWatchfaceGetValueData.getDownload_count();
                    viewModelWatchfaceNameZh = viewModelWatchfaceGetValueData.getName_zh();
                    viewModelWatchfaceFavorite = viewModelWatchfaceGetValueData.getFavorite();
                    viewModelWatchfaceNameEn = viewModelWatchfaceGetValueData.getName_en();
                }
                if ((dirtyFlags & 0x29) != 0) {
                    if (viewModelWatchfaceFavorite) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }


                // Example: a favorite count of 35 shows as "35"; negative values would keep their
                // sign.
                stringValueOfViewModelWatchfaceFavoriteCount = java.lang.String.valueOf(viewModelWatchfaceFavoriteCount);
                stringValueOfViewModelWatchfaceDownloadCount = java.lang.String.valueOf(viewModelWatchfaceDownloadCount);
                // favorites are tinted red, others white
                viewModelWatchfaceFavoriteAgetColorThisViewRedGetColorThisViewWhite = viewModelWatchfaceFavorite ? getColorFromResource(this.iconView, R.color.red) : getColorFromResource(this.iconView, R.color.white);
                viewModelWatchfaceFavoriteDrawable = viewModelWatchfaceFavorite ? AppCompatResources.getDrawable(this.iconView.getContext(), R.drawable.ic_favorite) : AppCompatResources.getDrawable(this.iconView.getContext(), R.drawable.ic_favorite_border);
            }


            if ((dirtyFlags & 0x2a) != 0) {

                if (viewModel != null) {
                    // read viewModel.favorite
                    viewModelFavorite = viewModel.favorite;
                }
                // Slot 1 follows the same rule: a missing model leaves the favorite LiveData
                // unobserved.
                updateLiveDataRegistration(1, viewModelFavorite);


                if (viewModelFavorite != null) {
                    // read viewModel.favorite.getValue()
                    viewModelFavoriteGetValue = viewModelFavorite.getValue();
                }


                // A null Boolean is treated as false, which disables the container.
                viewModelFavoriteGetValueNz0 = viewModelFavoriteGetValue != null ? viewModelFavoriteGetValue.booleanValue() : false;
            }
        }
        // The views are written under the same mask that computed the locals, so a skipped group
        // never writes its empty defaults.
        if ((dirtyFlags & 0x29) != 0) {
            this.iconView.setImageDrawable(viewModelWatchfaceFavoriteDrawable);
            this.iconView.setImageTintList(android.content.res.ColorStateList.valueOf((int) viewModelWatchfaceFavoriteAgetColorThisViewRedGetColorThisViewWhite));
            // titleView shows the download count and subtitleView the favorite count.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, stringValueOfViewModelWatchfaceDownloadCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, stringValueOfViewModelWatchfaceFavoriteCount);
            // The old names are passed along with the new ones, and are only replaced after this
            // call.
            ViewBindings.setLocalizedText(this.footerView, this.mOldViewModelWatchfaceNameEn, this.mOldViewModelWatchfaceNameZh, viewModelWatchfaceNameEn, viewModelWatchfaceNameZh);
        }
        if ((dirtyFlags & 0x2a) != 0) {
            // The enabled state comes from the favorite LiveData alone.
            this.container.setEnabled(viewModelFavoriteGetValueNz0);
        }
        if ((dirtyFlags & 0x29) != 0) {
                // Saved after setLocalizedText, so the next pass passes these values as the old
                // names.
                this.mOldViewModelWatchfaceNameEn = viewModelWatchfaceNameEn;
                this.mOldViewModelWatchfaceNameZh = viewModelWatchfaceNameZh;
        }
        // The stub's binding is null until it is inflated. After that, its pending bindings run at
        // the end of each pass.
        ViewDataBinding appBarBinding = appBar.getBinding();
        if (appBarBinding != null) {
            ViewDataBinding.executeBindingsOn(appBarBinding);
        }
    }
    /**
     * Replaced by 0x20 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
