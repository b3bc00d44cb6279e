/*
 * Produces a Koin ViewModelOwner that pairs a ViewModelStore with the object owning it, chosen by
 * the type code. Type 0 uses the hosting activity of the fragment held in owner, and type 1 uses
 * that fragment itself. In both cases owner must be a Fragment, or the cast fails.
 */
package com.mivevel.watchfaceplatform.ui.bindphone;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final int type;
    public final Object owner;

    public ViewModelStoreProvider(int type, Object owner) {
        super(0);
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // Store of the hosting activity
                ComponentActivity requireActivity = ((Fragment) this.owner).requireActivity();
                FragmentActivity requireActivity2 = ((Fragment) this.owner).requireActivity();
                ViewModelStore viewModelStore2 = requireActivity.getViewModelStore();
                return new org.koin.androidx.viewmodel.ViewModelOwner(viewModelStore2, requireActivity2);
            case 1:
                // Store of the fragment itself
                Fragment fragment = (Fragment) this.owner;
                ViewModelStore viewModelStore = fragment.getViewModelStore();
                return new org.koin.androidx.viewmodel.ViewModelOwner(viewModelStore, fragment);
            default:
                // Any type other than 0 or 1 ends here and throws.
                throw null;
        }
    }
}
