/*
 * Initializer of BindPhoneInputFr's lazy view model. Invoking it takes the fragment's Koin
 * instance and asks it for a BindPhoneVerifyViewModel, with the owner supplied by the stored
 * storeOwnerProvider. The qualifier, parameters and state given to the constructor are not kept;
 * invoke passes null in their places.
 */
package com.mivevel.watchfaceplatform.ui.bindphone;

import androidx.fragment.app.Fragment;

import app.bindphone.BindPhoneVerifyViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ViewModelResolver extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Function0 storeOwnerProvider;

    public ViewModelResolver(Fragment fragment, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters,
                             Function0 storeOwnerProvider, Function0 state) {
        super(0);
        this.fragment = fragment;
        this.storeOwnerProvider = storeOwnerProvider;
    }

    @Override
    public Object invoke() {
        Fragment owner = this.fragment;
        Function0 ownerProvider = this.storeOwnerProvider;
        return org.koin.androidx.viewmodel.koin.KoinExtKt.getViewModel(org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(owner),
                null,
                null, ownerProvider, Reflection.getOrCreateKotlinClass(BindPhoneVerifyViewModel.class), null);
    }
}
