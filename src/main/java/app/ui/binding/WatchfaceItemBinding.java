/*
 * Binds a locally stored watch face to a list item. It loads the first preview image from app
 * storage with Glide and labels the action as in use or apply by comparing the package with a
 * saved preference. It also shows the localized name and attaches the two listeners. Each setter
 * stores its value, sets its own dirty bit and requests a rebind, and executeBindings applies only
 * the parts whose bits are set. The previous name pair is kept for the localized text adapter.
 */
package app.ui.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.preference.PreferenceManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.mivevel.watchfaceplatform.wearos.R;

import java.io.File;
import java.util.List;

import app.text.render.ViewBindings;
import app.watchface.model.LocalWatchFace;

public class WatchfaceItemBinding extends ItemBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 4);
        sViewsWithIds.put(R.id.pbLocalAuth, 5);
    }


    /**
     * Bit 1 is the click listener, bit 2 the long-click listener, bit 4 the item and bit 8 a full
     * invalidation. The constructor's invalidateAll leaves only bit 8 set.
     */
    public long mDirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    public WatchfaceItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private WatchfaceItemBinding(DataBindingComponent bindingComponent, View root, Object[] binds) {
        super(bindingComponent, root, 0, (Guideline) binds[4],
                (ImageView) binds[1], (ProgressBar) binds[5],
                (TextView) binds[3], (TextView) binds[2]
        );

        this.ivPreview.setTag(null);
        this.rootLayout = (ConstraintLayout) binds[0];
        this.rootLayout.setTag(null);
        this.tvAction.setTag(null);
        this.tvName.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        View.OnClickListener clickListener;
        View.OnLongClickListener longClickListener;
        synchronized (this) {
            dirty = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        clickListener = this.clickListener;
        longClickListener = this.longClickListener;

        LocalWatchFace item = this.itemInfo;
        List<String> previews;
        String nameZh;
        String pkgName;
        String name;
        // Mask 12 is bits 4 and 8. With a null item every field stays null, so the preview is
        // cleared and the action reads apply.
        if ((dirty & 12L) != 0L && item != null) {
            previews = item.previews;
            nameZh = item.nameZh;
            pkgName = item.pkgName;
            name = item.nameEn;
        } else {
            previews = null;
            nameZh = null;
            name = null;
            pkgName = null;
        }

        if ((dirty & 12L) != 0L) {
            ImageView ivPreview = this.ivPreview;
            // An empty or missing preview list cancels any pending Glide load into the view and
            // removes the old drawable, so a recycled row shows no stale image.
            if (previews == null || previews.isEmpty()) {
                Glide.with(ivPreview).clear(ivPreview);
                ivPreview.setImageDrawable(null);
            } else {
                RequestManager requestManager = Glide.with(ivPreview.getContext());
                Context context = ivPreview.getContext();
                String preview = previews.get(0);
                File filesDir = context.getFilesDir();
                // previews are stored under files/watchface/<package name hash>/
                String dirName = new StringBuilder().append("watchface").append(File.separator).append(pkgName.hashCode()).toString();
                // Example: a package whose hashCode is 42 resolves to watchface/42 under the app's
                // files directory, and the first preview file name is loaded from there.
                File dir = new File(filesDir, dirName);
                requestManager.load(new File(dir, preview)).into(ivPreview);
            }
            TextView tvAction = this.tvAction;
            Context actionContext = tvAction.getContext();
            // The current watch face package is read from the default shared preferences on each
            // pass, with a fixed default package when none is stored.
            String current = PreferenceManager.getDefaultSharedPreferences(actionContext).getString("current_watchface", "com.mivevel.pkg.default");
            if (current.equals(pkgName)) {
                tvAction.setText(R.string.multi_button_using);
            } else {
                tvAction.setText(R.string.multi_button_apply);
            }
            // Passing the previous name pair alongside the new one lets the adapter compare them
            // before writing.
            ViewBindings.setLocalizedText(this.tvName, this.mOldName, this.mOldNameZh, name, nameZh);
        }

        // Mask 10 is bits 2 and 8, and mask 9 below is bits 1 and 8. Each listener is reattached
        // only when it changed or everything did.
        if ((dirty & 10L) != 0L) {
            this.rootLayout.setOnLongClickListener(longClickListener);
        }

        if ((dirty & 9L) != 0L) {
            this.tvAction.setOnClickListener(clickListener);
        }

        // Remembered after the text is applied, so the next pass compares against what was last
        // shown.
        if ((dirty & 12L) != 0L) {
            this.mOldName = name;
            this.mOldNameZh = nameZh;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLongClickListener(View.OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(11);

        this.requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(2);

        this.requestRebind();
    }

    @Override
    public void setItem(LocalWatchFace item) {
        this.itemInfo = item;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(12);

        this.requestRebind();
    }

    // previous values handed to the localized text adapter
    public String mOldName;
    public String mOldNameZh;
}
