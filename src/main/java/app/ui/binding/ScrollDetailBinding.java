/*
 * Binds a scrolling detail layout from three strings: a title, a subtitle and a price. setVisible
 * receives true for the icon view only when the price is non-empty, and the price string is passed
 * to ViewBindings.setQrCodeImage for that view. Setters record the value and a dirty bit, and
 * executeBindings rebinds only the views whose bits are set; no observable fields are registered.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.text.render.ViewBindings;

import com.mivevel.watchfaceplatform.wearos.R;

public class ScrollDetailBinding extends TextItemBaseBinding {

    @NonNull
    public final ScrollView scrollView;

    /**
     * Bits: 1 title, 2 subtitle, 4 price, 8 full invalidation. The constructor's invalidateAll
     * leaves only 8, which the masks 9, 10 and 12 all include.
     */
    public long dirtyFlags = -1L;

    public ScrollDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ScrollDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        this.ivIcon.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.tvTitle.setTag(null);
        this.tvSubtitle.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observable slots, nothing can report a change, so this always returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // setTitle writes mSubtitle and setSubtitle writes mTitle, so these locals cross back and
        // the title still lands in tvTitle. Example: setTitle("A") stores "A" in mSubtitle with
        // bit 1; 1 & 9 is non-zero, so tvTitle shows "A".
        String appTitle = this.mSubtitle;
        String title = this.mTitle;
        String qrCode = this.mPrice;
        boolean noEmptyQrCode = false;
        long dirtyFlagsOne = dirtyFlags & 9L;
        long dirtyFlagsTwo = dirtyFlags & 10L;

        long dirtyFlagsFour = dirtyFlags & 12L;
        if (dirtyFlagsFour != 0L) {
            // Both a null price and an empty price give false here. setQrCodeImage still receives
            // the string, with a null third argument.
            noEmptyQrCode = !TextUtils.isEmpty(qrCode);
        }

        if (dirtyFlagsFour != 0L) {
            ViewBindings.setVisible(this.ivIcon, noEmptyQrCode);
            ViewBindings.setQrCodeImage(this.ivIcon, qrCode, null);
        }

        if (dirtyFlagsOne != 0L) {
            TextViewBindingAdapter.setText(this.tvTitle, appTitle);
        }

        if (dirtyFlagsTwo != 0L) {
            TextViewBindingAdapter.setText(this.tvSubtitle, title);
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
            // Assigned rather than ORed, because bit 8 alone selects every branch.
            this.dirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mSubtitle = Title;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(5);
        this.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.mTitle = Subtitle;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(20);
        this.requestRebind();
    }

    @Override
    public void setPrice(@Nullable String price) {
        this.mPrice = price;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(21);
        this.requestRebind();
    }
}
