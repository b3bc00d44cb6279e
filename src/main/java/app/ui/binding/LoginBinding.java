/*
 * Binds a QR-code login screen to a LiveData holding a UUID request result and to a retryable view
 * model, and forwards both to an included loading-state binding. The setters record values and
 * dirty bits. executeBindings reads the LiveData's current value and shows the QR image and status
 * text only when the result succeeded. The LiveData is observed through local field 0, so its
 * changes set the same bit as a new LiveData.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.mivevel.watchfaceplatform.api.model.UuidResp;
import com.mivevel.watchfaceplatform.wearos.R;

import app.common.util.AppUtils;
import app.request.adapter.Retryable;
import app.resource.Resource;
import app.resource.ResultState;
import app.text.render.ViewBindings;

public class LoginBinding extends LoginBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots in all. The loading_state layout is included inside slot 1, and its binding
        // lands in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[]{"loading_state"}, new int[]{5}, new int[]{R.layout.loading_state});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvScan2Login, 6);
        sViewsWithIds.put(R.id.tvHelp, 7);
        sViewsWithIds.put(R.id.tvLoginSettings, 8);
    }


    /**
     * Bit 1 is the UUID LiveData, bit 2 the view model and bit 4 a full invalidation. The
     * constructor's invalidateAll leaves only bit 4 set.
     */
    public long mDirtyFlags = -1L;
    public final ScrollView scrollView;
    public final RelativeLayout rlContainer;
    public final LoadingStateBinding loadingState;

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] binds) {
        super(bindingComponent, root, 1, (ImageView) binds[4],
                (ImageView) binds[2],
                (TextView) binds[3], (TextView) binds[7],
                (TextView) binds[8], (TextView) binds[6]
        );

        this.ivAvatar.setTag(null);
        this.ivQrCode.setTag(null);
        this.scrollView = (ScrollView) binds[0];
        this.scrollView.setTag(null);
        this.rlContainer = (RelativeLayout) binds[1];
        this.rlContainer.setTag(null);
        this.loadingState = (LoadingStateBinding) binds[5];
        setContainedBinding(this.loadingState);

        this.tvStatus.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        String qrUrl;
        boolean success;
        synchronized (this) {
            dirty = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        LiveData<Resource<UuidResp>> uuidData = this.uuidData;
        Retryable viewModel = this.viewModel;
        Resource<UuidResp> data;
        UuidResp uuidResp;
        ResultState status;
        // Mask 5 is bit 1 or bit 4. Example: a LiveData update sets bit 1, so the value is reread;
        // a null LiveData or a null value gives a null URL and success false.
        if ((dirty & 5L) != 0L) {
            data = null;
            if (uuidData != null) {
                data = uuidData.getValue();
            }


            uuidResp = null;
            status = null;
            if (data != null) {
                uuidResp = data.data;
                status = data.status;
            }

            qrUrl = uuidResp != null ? uuidResp.getUrl() : null;
            success = status == ResultState.SUCCESS;
        } else {
            data = null;
            qrUrl = null;
            success = false;
        }

        // The avatar view gets a QR code of the feedback URL only on a full invalidation, since
        // that URL depends on no bound variable.
        if ((dirty & 4L) != 0L) {
            ViewBindings.setQrCodeImage(this.ivAvatar, AppUtils.buildFeedbackUrl(getRoot().getContext()), null);
        }

        if ((dirty & 5L) != 0L) {
            ViewBindings.setVisible(this.ivQrCode, success);
            ViewBindings.setQrCodeImage(this.ivQrCode, qrUrl, null);
            this.loadingState.setResource(data);
            ViewBindings.setVisible(this.tvStatus, success);
        }

        // Mask 6 is bit 2 or bit 4, so the retry target reaches the loading state on a new view
        // model or a full rebind.
        if ((dirty & 6L) != 0L) {
            this.loadingState.setActionViewModel(viewModel);
        }

        executeBindingsOn(this.loadingState);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included binding counts as pending here, because executeBindings
        // runs it.
        if (this.loadingState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        // Invalidating the child as well keeps a full rebind from leaving the loading state stale.
        this.loadingState.invalidateAll();

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return this.onChangeViewModelUuidData((LiveData) object, fieldId);
    }

    /**
     * Only field id 0 sets bit 1 and returns true. Other ids return false, so no rebind is
     * scheduled for them.
     */
    private boolean onChangeViewModelUuidData(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the included binding observe its own LiveData with the same
        // lifecycle.
        this.loadingState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(Retryable viewModel) {
        this.viewModel = viewModel;


        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(19);
        this.requestRebind();
    }

    @Override
    public void setUuidData(LiveData<Resource<UuidResp>> uuidData) {
        // Re-registers local field 0 before storing the new value, so the old LiveData stops
        // triggering rebinds and the new one starts. Observation needs a lifecycle owner.
        this.updateLiveDataRegistration(0, uuidData);
        this.uuidData = uuidData;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(22);

        this.requestRebind();
    }

}
