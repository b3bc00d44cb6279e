/*
 * Fills the help screen's image with a QR code built from the feedback URL for the root view's
 * context. Nothing here is observed, so the only trigger for a bind is invalidateAll, which the
 * constructor calls. That sets bit 0x1, and executeBindings rebuilds the image whenever the bit is
 * set. onFieldChange has no cases and always returns false.
 */
package app.ui.binding;

import android.view.View;

import com.mivevel.watchfaceplatform.wearos.R;

import app.common.util.AppUtils;
import app.text.render.ViewBindings;

public class HelpBinding extends AvatarBindingBase {

    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // tvHelp gets slot 2. Slot 1 is the tagged ImageView and slot 0 the root ScrollView.
        sViewsWithIds.put(R.id.tvHelp, 2);
    }
    public final android.widget.ScrollView mboundView0;

    public HelpBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private HelpBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because this layout observes no LiveData or observable.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only bit used. It is set here and cleared by executeBindings.
                mDirtyFlags = 0x1L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The QR image is rebuilt only on a pass that follows invalidateAll, such as the first one
        // scheduled by the constructor. Later passes without that bit leave the image as it is.
        if ((dirtyFlags & 0x1L) != 0) {
            // shows a QR code for the feedback url
            ViewBindings.setQrCodeImage(this.imageView, AppUtils.buildFeedbackUrl(this.getRoot().getContext()), null);
        }
    }
    /**
     * Replaced by 0x1 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
