/*
 * Supplies the ViewModelOwner that Koin uses to choose which ViewModelStore holds a view model.
 * The mode selects between the fragment held in target and that fragment's hosting activity. Each
 * of the settings view model providers receives one of these.
 */
package app.settings;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.koin.androidx.viewmodel.ViewModelOwner;

public final class StoreOwnerProvider extends Lambda implements Function0 {

    // 0: owner is the hosting activity, 1: owner is the fragment itself
    public final int mode;
    public final Object target;

    @Override
    public Object invoke() {
        // Mode 1 wraps the fragment's own store. Mode 0 wraps the activity's store, and
        // requireActivity throws IllegalStateException if the fragment is not attached. Any other
        // mode reaches throw null and raises NullPointerException. In either valid mode, target
        // must be a Fragment, or the cast fails.
        if (this.mode != 0) {
            if (mode == 1) {
                Fragment storeOwner = (Fragment) this.target;
                ViewModelStore viewModelStore = storeOwner.getViewModelStore();
                return new ViewModelOwner(viewModelStore, storeOwner);
            }
            throw null;
        }
        Fragment storeOwner = (Fragment) this.target;
        ComponentActivity activity = storeOwner.requireActivity();
        FragmentActivity this_activityViewModels = ((Fragment) this.target).requireActivity();
        ViewModelStore viewModelStore = activity.getViewModelStore();
        return new ViewModelOwner(viewModelStore, this_activityViewModels);
    }

    public StoreOwnerProvider(int mode, Object target) {
        super(0);
        this.mode = mode;
        this.target = target;
    }
}
