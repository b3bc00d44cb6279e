/*
 * Binds the phone-verification input form to a BindPhoneVerifyViewModel, so that its edit field
 * and text view are disabled while the bind request is loading. setViewModel stores the model,
 * marks bit 0x2 and schedules a rebind. executeBindings then reads viewModel.bindResultData,
 * registers it as observed field 0 and checks the current Resource status. Later LiveData updates
 * come back through onFieldChange, which sets bit 0x1 so the next pass recomputes the enabled
 * state. The constructor calls invalidateAll (bit 0x4), so a first pass runs even before any model
 * is set.
 */
package app.ui.binding;

import android.view.View;

import androidx.lifecycle.LiveData;

import com.mivevel.watchfaceplatform.wearos.R;

import app.resource.Resource;
import app.resource.ResultState;

public class CodeInputBinding extends InputFormBinding {

    /**
     * Only R.id.textView has a fixed slot (3). Slots 1 and 2 are the tagged edit field and text
     * view, and slot 0 is the root.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.textView, 3);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CodeInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots. Slot 3 is passed to the base constructor as its hintText argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private CodeInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.editText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public void setViewModel(app.bindphone.BindPhoneVerifyViewModel ViewModel) {
        // The model field is written first, then bit 0x2 is set under the lock.
        // notifyPropertyChanged(23) tells property listeners, and requestRebind schedules
        // executeBindings instead of running it now.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBindResultData((LiveData<?>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBindResultData(LiveData<?> viewModelBindResultData, int fieldId) {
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
        synchronized(this) {
            // Snapshot and reset under the lock, so bits raised during the pass trigger another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the model once, so the whole pass works with one reference even if setViewModel
        // runs meanwhile.
        app.bindphone.BindPhoneVerifyViewModel viewModel = this.viewModel;
        boolean bindResultNotLoading = false;

        // Any of bits 0x1, 0x2 or 0x4 reruns the full calculation, since one LiveData feeds the
        // single boolean.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<? extends Resource<?>> viewModelBindResultData = null;
            if (viewModel != null) {
                // read viewModel.bindResultData
                viewModelBindResultData = viewModel.bindResultData;
            }
            // With no model this registers null, which removes any earlier observer. A replaced
            // model's LiveData therefore no longer triggers rebinds.
            updateLiveDataRegistration(0, viewModelBindResultData);


            Resource<?> viewModelBindResultDataGetValue = null;
            if (viewModelBindResultData != null) {
                // read viewModel.bindResultData.getValue()
                viewModelBindResultDataGetValue = viewModelBindResultData.getValue();
            }


            // the inputs stay enabled unless a request is loading
            if ((viewModelBindResultDataGetValue != null ? viewModelBindResultDataGetValue.status : null) != ResultState.LOADING) {
                // Example: with no model or no value the status is null, which is not LOADING, so
                // both views are enabled. A Resource with status LOADING leaves the flag false and
                // disables both.
                bindResultNotLoading = true;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.editText.setEnabled(bindResultNotLoading);
            this.textView.setEnabled(bindResultNotLoading);
        }
    }
    /**
     * Overwritten with 0x4 by the constructor's invalidateAll, because initializers run before the
     * constructor body.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
