/*
 * Gives Koin a ViewModelOwner built from the host activity's ViewModelStore and the activity
 * itself, so any view model requested through it has activity scope and is shared by that
 * activity's fragments.
 */
package com.mivevel.watchfaceplatform.ui.main;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.koin.androidx.viewmodel.ViewModelOwner;

public final class StoreOwnerProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public StoreOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // requireActivity throws IllegalStateException while the fragment is detached, so invoke
        // must run only after attach.
        ComponentActivity activity = this.fragment.requireActivity();
        FragmentActivity stateRegistry = this.fragment.requireActivity();

        ViewModelStore viewModelStore = activity.getViewModelStore();
        return new ViewModelOwner(viewModelStore, stateRegistry);
    }
}
