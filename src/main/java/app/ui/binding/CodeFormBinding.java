/*
 * Concrete EditFormBinding that maps a ConstraintLayout form onto the edit, label and hint views
 * and drives one enabled flag. The constructor collects the views into a five-slot array, clears
 * their binding tags and calls invalidateAll, which schedules executeBindings. onFieldChange marks
 * bit 0x1 when the LiveData watched as local field 0 changes. Each pass with any of bits 0x1, 0x2
 * or 0x4 set clears the slot-0 observer and sets hintText enabled.
 */
package app.ui.binding;

import android.view.View;

import com.mivevel.watchfaceplatform.wearos.R;

public class CodeFormBinding extends EditFormBinding {

    /**
     * Gives mapBindings fixed array slots for views found by id: textView goes to 2, etCode to 3
     * and tvPhone to 4. Slots 0 and 1 are the root and the view tagged for binding.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.textView, 2);
        sViewsWithIds.put(R.id.etCode, 3);
        sViewsWithIds.put(R.id.tvPhone, 4);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CodeFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots in all, which the private constructor casts in order: bindings[3] becomes
        // editText, [2] the text view, [4] labelText and [1] hintText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private CodeFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-rebind bit. Any nonzero value makes hasPendingBindings
                // return true until executeBindings resets it to 0.
                mDirtyFlags = 0x4L;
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
            case 0 :
                // Local field 0 is the only observed field, so every other id returns false and
                // asks for no rebind.
                return onChangeViewModelSendResultData((androidx.lifecycle.LiveData<?>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSendResultData(androidx.lifecycle.LiveData<?> viewModelSendResultData, int fieldId) {
        // field id 0 stands for "all properties"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so a bit set while the pass runs stays in
        // mDirtyFlags for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelSendResultData = false;

        if ((dirtyFlags & 0x7L) != 0) {
            // Passing null drops whatever observer was registered in slot 0 before this pass.
            updateLiveDataRegistration(0, null);
            viewModelSendResultData = true;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.hintText.setEnabled(viewModelSendResultData);
        }
    }
    /**
     * Starts with all bits set. Field initializers run before the constructor body, so the
     * constructor's invalidateAll then replaces this value with 0x4.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
