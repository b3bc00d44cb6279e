/*
 * Binds a Tag's localized name into a text view inside a linear layout. setTag records the tag and
 * sets bit 1. executeBindings reads the English and Chinese names, passes both the previous and
 * the new pair to ViewBindings.setLocalizedText, and then remembers the new pair for the next
 * pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.text.render.ViewBindings;

import com.mivevel.watchfaceplatform.bean.Tag;
import com.mivevel.watchfaceplatform.wearos.R;

public class TagDetailBinding extends TagItemBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final LinearLayout container;
    @Nullable
    public String nameEn;
    @Nullable
    public String nameZh;

    /**
     * Bits: 1 tag set, 2 full invalidation; the mask 3 covers both.
     */
    public long dirtyFlags = -1L;

    public TagDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private TagDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[1]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.nameView.setTag(null);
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
        Tag tag = this.tag;
        // A null tag leaves both names null, and that null pair is still bound and cached.
        String nameEn = null;
        String nameZh = null;

        long dirtyFlagsSecond = dirtyFlags & 3L;
        if (dirtyFlagsSecond != 0L && tag != null) {
            nameEn = tag.getName_en();
            nameZh = tag.getName_zh();
        }

        if (dirtyFlagsSecond != 0L) {
            // At this point the fields still hold the names from the previous pass, so
            // setLocalizedText sees both old and new values. The fields are overwritten only
            // afterwards.
            ViewBindings.setLocalizedText(this.nameView, this.nameEn, this.nameZh, nameEn, nameZh);
        }

        if (dirtyFlagsSecond != 0L) {
            this.nameEn = nameEn;
            this.nameZh = nameZh;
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
    public void setTag(@Nullable Tag Tag) {
        this.tag = Tag;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(8);
        this.requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // imageView2 is found by id at index 2; index 0 is the container and index 1 is the name
        // view.
        sViewsWithIds.put(R.id.imageView2, 2);
    }
}
