/*
 * Resolves BindPhoneVerifyViewModel through the fragment's Koin instance from the ViewModelOwner
 * returned by storeProvider. With ViewModelStoreProvider type 1, that owner is the fragment's own
 * store, so the model lasts as long as the fragment and is cleared with it.
 */
package com.mivevel.watchfaceplatform.ui.bindphone;

import androidx.fragment.app.Fragment;

import app.bindphone.BindPhoneVerifyViewModel;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VerifyViewModelProvider extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Function0 storeProvider;

    public VerifyViewModelProvider(Fragment fragment, org.koin.core.qualifier.Qualifier qualifier, Function0 state, Function0 storeProvider, Function0 parameters) {
        super(0);
        this.fragment = fragment;
        this.storeProvider = storeProvider;
    }

    @Override
    public Object invoke() {
        return org.koin.androidx.viewmodel.koin.KoinExtKt.getViewModel(org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(this.fragment), null, null, this.storeProvider, Reflection.getOrCreateKotlinClass(BindPhoneVerifyViewModel.class), null);
    }
}
