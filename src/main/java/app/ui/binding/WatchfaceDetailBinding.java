/*
 * Binds a watchface detail page from a view model's watchface and favorite LiveData, plus a title
 * string that is loaded as an image. Setters and LiveData callbacks only OR bits into mDirtyFlags
 * and schedule a rebind. executeBindings takes a snapshot, recomputes only the groups whose bits
 * are set and writes those views. The watchface LiveData is observed as local field 0 and the
 * favorite LiveData as field 1, and each pass re-registers whatever it reads, so a new view model
 * replaces the old observers. The previous title and names are kept between passes, and each pass
 * ends by running pending bindings of the inflated appBar stub.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewStub;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.bumptech.glide.Glide;
import com.mivevel.watchfaceplatform.wearos.R;

import app.GlideRequests;
import app.text.render.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binds the watchface detail layout from a DrasaNorViewModel and a title string. Dirty bits: 0x1
 * watchface LiveData changed, 0x2 favorite LiveData changed, 0x4 title set, 0x8 view model set,
 * 0x20 everything.
 */
public class WatchfaceDetailBinding extends MainBinding {

    /**
     * Slots 7 to 11 come from this id map. Slots 0 to 6 are views tagged for binding, with slot 0
     * being the NestedScrollableHost root.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.scrollView, 7);
        sViewsWithIds.put(R.id.imageView4, 8);
        sViewsWithIds.put(R.id.guideline6, 9);
        sViewsWithIds.put(R.id.previewsList, 10);
        sViewsWithIds.put(R.id.descriptionStub, 11);
    }
    public java.lang.String mOldTitle;
    public java.lang.String mOldViewModelWatchfaceNameEn;
    public java.lang.String mOldViewModelWatchfaceNameZh;
    public final com.mivevel.watchfaceplatform.ui.common.NestedScrollableHost mboundView0;

    public WatchfaceDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twelve slots in all. descriptionStub (slot 11) is wrapped in a ViewStubProxy, which the
        // base stores as appBar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private WatchfaceDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , new ViewStubProxy((ViewStub) bindings[11])
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Links the stub to this binding, so the layout inflated from it later is bound with this
        // binding's DataBindingComponent.
        this.appBar.setContainingBinding(this);
        // Clearing the binding tags frees each view's tag. setRootTag then records this binding on
        // the root view.
        this.iconView.setTag(null);
        this.menuIcon.setTag(null);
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
                // 0x20 is part of every mask used below (0x2b, 0x29, 0x2a and 0x24), so the first
                // pass computes every group.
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
        this.title = Title;
        synchronized(this) {
            // Bit 0x4 falls only inside mask 0x24, so a new title reruns just the image step and
            // leaves counts, names and enabled state alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setViewModel(app.drasanor.DrasaNorViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 falls inside 0x29 and 0x2a but not 0x24. A new model refreshes both LiveData
            // groups and re-registers their observers, but not the image.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot given to updateLiveDataRegistration: 0 for the watchface
        // LiveData and 1 for the favorite LiveData.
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
        // fieldId 0 marks the favorite group with bit 0x2; any other id returns false without
        // marking anything.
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
        // Snapshot and reset under the lock, so a bit raised while this pass runs is kept for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelWatchfaceNameEn = null;
        android.graphics.drawable.Drawable viewModelWatchfaceFavoriteDrawable = null;
        int viewModelWatchfaceFavoriteAgetColorThisViewRedGetColorThisViewWhite = 0;
        java.lang.String viewModelWatchfaceNameZh = null;
        java.lang.String stringValueOfViewModelWatchfaceDownloadCount = null;
        java.lang.String stringValueOfViewModelWatchfaceFavoriteCount = null;
        java.lang.String title = (java.lang.String) this.title;
        boolean viewModelFavoriteGetValueNz0 = false;
        app.drasanor.DrasaNorViewModel viewModel = (app.drasanor.DrasaNorViewModel) this.viewModel;
        androidx.lifecycle.LiveData<app.resource.Resource<com.mivevel.watchfaceplatform.bean.Watchface>> viewModelWatchface = null;
        app.resource.Resource<com.mivevel.watchfaceplatform.bean.Watchface> viewModelWatchfaceGetValue = null;
        int viewModelWatchfaceFavoriteCount = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFavorite = null;
        int viewModelWatchfaceDownloadCount = 0;
        com.mivevel.watchfaceplatform.bean.Watchface viewModelWatchfaceGetValueData = null;
        boolean viewModelWatchfaceFavorite = false;
        java.lang.Boolean viewModelFavoriteGetValue = null;

        // 0x2b is 0x20, 0x8, 0x2 and 0x1 together, i.e. every bit that can change a LiveData
        // group. A title-only change (0x4) skips this block.
        if ((dirtyFlags & 0x2b) != 0) {


            // 0x29 is 0x20, 0x8 and 0x1. A favorite LiveData update alone (0x2) skips this block,
            // so the icon, counts and names are not recomputed.
            if ((dirtyFlags & 0x29) != 0) {

                if (viewModel != null) {
                    // read viewModel.watchface
                    viewModelWatchface = viewModel.watchface;
                }
                // With no model this registers null, which removes the earlier watchface observer
                // in slot 0.
                updateLiveDataRegistration(0, viewModelWatchface);


                if (viewModelWatchface != null) {
                    // read viewModel.watchface.getValue()
                    viewModelWatchfaceGetValue = viewModelWatchface.getValue();
                }


                if (viewModelWatchfaceGetValue != null) {
                    // read viewModel.watchface.getValue().data
                    viewModelWatchfaceGetValueData = viewModelWatchfaceGetValue.data;
                }


                // If the model, the value or its data is null, the defaults stay: counts 0, names
                // null and favorite false. The page then shows "0" twice and the white outlined
                // icon.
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


                // Counts become text directly, e.g. 1200 becomes "1200"; no grouping or
                // abbreviation is applied.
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
                // Same pattern for slot 1: a null model leaves the favorite LiveData unobserved.
                updateLiveDataRegistration(1, viewModelFavorite);


                if (viewModelFavorite != null) {
                    // read viewModel.favorite.getValue()
                    viewModelFavoriteGetValue = viewModelFavorite.getValue();
                }


                // A missing or null Boolean counts as false.
                viewModelFavoriteGetValueNz0 = viewModelFavoriteGetValue != null ? viewModelFavoriteGetValue.booleanValue() : false;
            }
        }
        // This block writes views only under the same mask that filled the locals, so it never
        // writes the empty defaults of a skipped group.
        if ((dirtyFlags & 0x29) != 0) {
            this.iconView.setImageDrawable(viewModelWatchfaceFavoriteDrawable);
            this.iconView.setImageTintList(android.content.res.ColorStateList.valueOf((int) viewModelWatchfaceFavoriteAgetColorThisViewRedGetColorThisViewWhite));
            // titleView receives the download count and subtitleView the favorite count.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, stringValueOfViewModelWatchfaceDownloadCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, stringValueOfViewModelWatchfaceFavoriteCount);
            // The adapter gets the previous and the new English and Chinese names; the previous
            // ones are replaced only after this call.
            ViewBindings.setLocalizedText(this.footerView, this.mOldViewModelWatchfaceNameEn, this.mOldViewModelWatchfaceNameZh, viewModelWatchfaceNameEn, viewModelWatchfaceNameZh);
        }
        if ((dirtyFlags & 0x24) != 0) {
            // the image is only reloaded when the url changed
            if (!Intrinsics.areEqual(this.mOldTitle, title)) {
                // Example: a title of null or "" clears the bitmap. A non-empty string is loaded
                // through Glide with watchface_default shown until it arrives.
                if (title == null || title.length() == 0) {
                    this.menuIcon.setImageBitmap(null);
                } else {
                    ((GlideRequests) Glide.with(this.menuIcon)).asDrawable().load(title).placeholder(R.drawable.watchface_default).into(this.menuIcon);
                }
            }
        }
        if ((dirtyFlags & 0x2a) != 0) {
            // The container's enabled state follows only the favorite LiveData, not the favorite
            // flag inside the watchface data.
            this.container.setEnabled(viewModelFavoriteGetValueNz0);
        }
        if ((dirtyFlags & 0x24) != 0) {
                // Stored after the comparison, so the next pass compares against this pass's
                // title.
                this.mOldTitle = title;
        }
        if ((dirtyFlags & 0x29) != 0) {
                // Stored after setLocalizedText, so the next pass hands these values to it as the
                // old names.
                this.mOldViewModelWatchfaceNameEn = viewModelWatchfaceNameEn;
                this.mOldViewModelWatchfaceNameZh = viewModelWatchfaceNameZh;
        }
        // getBinding stays null until the stub is inflated. Once it is, running its bindings here
        // keeps the appBar in step with this pass.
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
