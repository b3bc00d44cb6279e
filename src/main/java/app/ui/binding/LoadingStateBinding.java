/*
 * Abstract binding for the shared loading state layout, made of a button and a ProgressSpinner.
 * Including bindings push a Resource, a Retryable and a spinner flag into it through the abstract
 * setters.
 */
package app.ui.binding;

import android.support.wearable.view.ProgressSpinner;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.request.adapter.Retryable;
import app.resource.Resource;

public abstract class LoadingStateBinding extends ViewDataBinding {

    @Nullable
    public Resource resource;

    @Nullable
    public Retryable actionViewModel;

    public final Button button;

    public final ProgressSpinner spinner;

    public boolean spinnerVisible;

    public LoadingStateBinding(Object bindingComponent, View root, int localFieldCount, Button button, ProgressSpinner spinner) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.spinner = spinner;
    }

    public abstract void setActionViewModel(@Nullable Retryable actionViewModel);

    /** The name the including bindings set the retry action under. */
    public void setRetryable(@Nullable Retryable retryable) {
        setActionViewModel(retryable);
    }

    /**
     * WatchfaceDetailBinding2 calls this with true on each full invalidation and never with false.
     */
    public abstract void setSpinnerVisible(boolean spinnerVisible);

    /**
     * Including bindings pass their LiveData value here, which may be null before any data
     * arrives.
     */
    public abstract void setResource(@Nullable Resource resource);
}
