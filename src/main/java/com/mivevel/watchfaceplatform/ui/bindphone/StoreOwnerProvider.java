/*
 * Zero-argument function that, on each call, wraps the fragment's ViewModelStore together with the
 * fragment in a Koin ViewModelOwner; ViewModelResolver calls it to learn where the view model is
 * stored.
 */
package com.mivevel.watchfaceplatform.ui.bindphone;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreOwnerProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public StoreOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        Fragment storeOwner = this.fragment;
        ViewModelStore viewModelStore = storeOwner.getViewModelStore();
        return new org.koin.androidx.viewmodel.ViewModelOwner(viewModelStore, this.fragment);
    }
}
