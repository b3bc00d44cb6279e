/*
 * Resolves the LoginViewModel through the fragment's Koin instance, using the ViewModelOwner that
 * storeProvider returns. With ViewModelStoreProvider type 0, that owner wraps the hosting
 * activity's store, so repeated calls for the same activity return the same instance.
 */
package com.mivevel.watchfaceplatform.ui.bindphone;

import androidx.fragment.app.Fragment;

import app.bind.LoginViewModel;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UserViewModelProvider extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Function0 storeProvider;

    public UserViewModelProvider(Fragment fragment, org.koin.core.qualifier.Qualifier qualifier, Function0 state, Function0 storeProvider, Function0 parameters) {
        super(0);
        this.fragment = fragment;
        this.storeProvider = storeProvider;
    }

    @Override
    public Object invoke() {
        return org.koin.androidx.viewmodel.koin.KoinExtKt.getViewModel(org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(this.fragment), null, null, this.storeProvider, Reflection.getOrCreateKotlinClass(LoginViewModel.class), null);
    }
}
