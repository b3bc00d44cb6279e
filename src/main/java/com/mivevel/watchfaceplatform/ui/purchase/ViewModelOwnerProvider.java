/*
 * Wraps a fragment's own ViewModelStore, together with the fragment, into a Koin ViewModelOwner.
 * PurchasePayFr hands this to PayViewModelFactory, so PayViewModel is tied to that fragment.
 */
package com.mivevel.watchfaceplatform.ui.purchase;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelOwnerProvider extends Lambda<org.koin.androidx.viewmodel.ViewModelOwner> implements Function0<org.koin.androidx.viewmodel.ViewModelOwner> {
    public final Fragment $storeOwner;

    public ViewModelOwnerProvider(Fragment $receiver) {
        super(0);
        this.$storeOwner = $receiver;
    }

    @Override
    public org.koin.androidx.viewmodel.ViewModelOwner invoke() {
        Fragment fragment = this.$storeOwner;
        // Read when invoke runs, and the fragment must be attached then, since getViewModelStore
        // throws for a detached fragment.
        ViewModelStore viewModelStore = fragment.getViewModelStore();
        return new org.koin.androidx.viewmodel.ViewModelOwner(viewModelStore, fragment);
    }
}
