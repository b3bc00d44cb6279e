/*
 * Binds a Watchface into a card made of a main image loaded with Glide, a localized name and a
 * new-badge view. setWatchface records the value and sets bit 1. Whenever bit 1 or 2 is set,
 * executeBindings reloads the image only if the bound watchface differs from the one cached on the
 * previous pass. It then rebinds the name text and the badge visibility, and caches the watchface
 * and its names for the next comparison.
 */
package app.ui.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.request.RequestManager;
import app.text.render.ViewBindings;

import com.bumptech.glide.Glide;
import com.mivevel.watchfaceplatform.bean.Watchface;
import com.mivevel.watchfaceplatform.wearos.R;

import java.util.Objects;

public class WatchfaceCardBinding extends WatchfaceItemBinding2  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ConstraintLayout rootLayout;

    @Nullable
    public Watchface cachedWatchface;
    @Nullable
    public String cachedNameEn;
    @Nullable
    public String cachedNameZh;

    /**
     * Bits: 1 watchface set, 2 full invalidation; the mask 3 in executeBindings covers both.
     */
    public long dirtyFlags = -1L;

    public WatchfaceCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private WatchfaceCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Guideline)bindings[4], (ImageView)bindings[1], (TextView)bindings[5], (TextView)bindings[2], (TextView)bindings[3]);

        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.tagView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Watchface watchface = this.watchface;
        String watchfaceNameEn = null;
        String watchfaceNameZh = null;
        String watchfaceImage = null;
        boolean watchfaceGetShouldShowNewBadge = false;
        long dirtyFlagsOne = dirtyFlags & 3L;

        if (dirtyFlagsOne != 0L && watchface != null) {
            watchfaceGetShouldShowNewBadge = watchface.shouldShowNewBadge();
            watchfaceNameEn = watchface.getName_en();
            watchfaceNameZh = watchface.getName_zh();
        }

        if (dirtyFlagsOne != 0L) {
            // The image is only reloaded when another watchface was bound
            boolean requestChanged = !Objects.equals(this.cachedWatchface, watchface);

            // Objects.equals treats two nulls as equal and otherwise uses Watchface.equals. The
            // cache starts null, so the first non-null watchface always loads, and rebinding an
            // equal watchface after an invalidation keeps the current image.
            if (requestChanged) {
                if (watchface != null) {
                    Context context = this.imageView.getContext();
                    // getImageMain needs a Context. A null result falls through to the default
                    // image below.
                    watchfaceImage = watchface.getImageMain(context);
                }
                if (watchface != null && watchfaceImage != null) {
                    RequestManager requestManager = (RequestManager) Glide.with(this.imageView);

                    // obtainImageUrl is called with false, and the default drawable shows until
                    // the load completes.
                    requestManager.loadDrawable(watchface.obtainImageUrl(watchfaceImage, false)).placeholder(R.drawable.watchface_default).into(this.imageView);
                } else {
                    // Clearing cancels any earlier Glide load for this view, so that load cannot
                    // replace the default image afterwards.
                    Glide.with(this.imageView).clear(this.imageView);
                    this.imageView.setImageResource(R.drawable.watchface_default);
                }
            }
            // The cached old names and the new names both go to setLocalizedText. A null watchface
            // passes null names and false for the badge.
            ViewBindings.setLocalizedText(this.subtitleView, this.cachedNameEn, this.cachedNameZh, watchfaceNameEn, watchfaceNameZh);
            ViewBindings.setVisible(this.tagView, watchfaceGetShouldShowNewBadge);
        }

        if (dirtyFlagsOne != 0L) {
            // The cache is updated only after all views are bound, so the comparisons above saw
            // the previous pass's values.
            this.cachedWatchface = watchface;
            this.cachedNameEn = watchfaceNameEn;
            this.cachedNameZh = watchfaceNameZh;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public void setWatchface(@Nullable Watchface watchface) {
        this.watchface = watchface;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(8);
        this.requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 4);
        // The guideline and tvDownloadBtn are found by id at indexes 4 and 5. Index 0 is the root
        // layout, 1 the image, 2 the subtitle and 3 the badge view.
        sViewsWithIds.put(R.id.tvDownloadBtn, 5);
    }
}
