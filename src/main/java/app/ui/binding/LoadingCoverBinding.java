/*
 * Binds a loading cover to Resource state: the spinner shows while status is LOADING, the button
 * and icon show on ERROR, and the cover layout stays visible whenever the resource has no data.
 * Each setter stores its value, sets a dirty bit (1 action model, 2 resource, 4 spinnerVisible;
 * invalidateAll sets 8) and requests a rebind. executeBindings then reads and clears those bits
 * under the lock and updates only the views whose masks match.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.support.wearable.view.ProgressSpinner;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resource.Resource;
import app.resource.ResultState;
import app.request.adapter.Retryable;
import app.ui.click.CoverClickListener;
import app.text.render.ViewBindings;

import com.mivevel.watchfaceplatform.wearos.R;

public class LoadingCoverBinding extends LoadingStateBinding implements CoverClickListener.CoverBindingContract {
    /**
     * Bitmask of pending changes; every read or write of it happens inside synchronized(this).
     */
    public long mDirtyFlags;
    public final LinearLayout coverLayout;
    public final ImageView iconView;
    public final View.OnClickListener mListener;

    public LoadingCoverBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    // Maps the views once so the super call and the field setup share the same array
    private LoadingCoverBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // mapBindings collected four views: index 0 is the root LinearLayout, 1 the spinner, 2 the
        // icon and 3 the button; the superclass receives the button and the spinner.
        super(bindingComponent, view, 0, (Button) bindings[3], (ProgressSpinner) bindings[1]);
        this.mDirtyFlags = -1L;
        this.button.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.coverLayout = linearLayout;
        linearLayout.setTag(null);
        ImageView imageView = (ImageView) bindings[2];
        this.iconView = imageView;
        imageView.setTag(null);
        this.spinner.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be fetched from
        // the view later.
        view.setTag(R.id.dataBinding, this);
        this.mListener = new CoverClickListener(this, 1);
        // Replaces the -1 set above with 8 and schedules the first bind, which matches every mask
        // tested in executeBindings.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear the flags together, so a setter running during this pass leaves its
        // bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Resource resourceObject = this.resource;
        boolean spinnerVisible = this.spinnerVisible;
        int coverColor = 0;
        boolean loading;
        boolean dataMissing;
        boolean error;
        // Mask 10 is resource (2) or full rebind (8). A null resource counts as no data and as
        // neither error nor loading, so only the cover shows.
        if ((dirtyFlags & 10) != 0) {
            Object data = null;
            ResultState status;
            if (resourceObject != null) {
                data = resourceObject.data;
                status = resourceObject.status;
            } else {
                status = null;
            }
            dataMissing = data == null;
            error = status == ResultState.ERROR;
            loading = status == ResultState.LOADING;
        } else {
            dataMissing = false;
            loading = false;
            error = false;
        }
        // Mask 12 is spinnerVisible (4) or full rebind; coverColor stays 0, fully transparent,
        // unless spinnerVisible is true.
        long coverFlags = dirtyFlags & 12;
        if (coverFlags != 0) {
            if (coverFlags != 0) {
                dirtyFlags |= spinnerVisible ? 32L : 16L;
            }
            if (spinnerVisible) {
                coverColor = ViewDataBinding.getColorFromResource(this.coverLayout, R.color.loading_cover);
            }
        }
        if ((dirtyFlags & 8) != 0) {
            // The click listener is attached only on a full rebind, since it never changes after
            // construction.
            this.button.setOnClickListener(this.mListener);
        }
        // Example: setResource with status ERROR and null data sets bit 2. Because 2 & 10 is
        // nonzero, the button, cover and icon become visible and the spinner is hidden, while 2 &
        // 12 is zero, so the background stays as it was.
        if ((dirtyFlags & 10) != 0) {
            ViewBindings.setVisible(this.button, error);
            ViewBindings.setVisible(this.coverLayout, dataMissing);
            ViewBindings.setVisible(this.iconView, error);
            ViewBindings.setVisible(this.spinner, loading);
        }
        if ((dirtyFlags & 12) != 0) {
            this.coverLayout.setBackground(new ColorDrawable(coverColor));
            // While the spinner shows, the clickable cover takes taps instead of letting them
            // reach the views beneath it.
            this.coverLayout.setClickable(spinnerVisible);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever marks the binding dirty.
        return false;
    }

    @Override // app.ui.binding.LoadingStateBinding
    public void setActionViewModel(Retryable retryable) {
        this.actionViewModel = retryable;
        synchronized (this) {
            // Bit 1 is in none of the masks that executeBindings tests, so this setter changes no
            // view by itself.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override // app.ui.binding.LoadingStateBinding
    public void setResource(Resource resource) {
        this.resource = resource;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override // app.ui.binding.LoadingStateBinding
    public void setSpinnerVisible(boolean visible) {
        this.spinnerVisible = visible;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
}
