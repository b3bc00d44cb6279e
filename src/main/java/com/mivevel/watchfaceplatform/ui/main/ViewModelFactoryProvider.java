/*
 * Resolves a LoginViewModel from the fragment's Koin container, with no qualifier, state or
 * parameters, in the store owner that the given provider returns. MainPagerFr wraps it in a lazy,
 * so this runs only on the first read of the view model, not at fragment construction.
 */
package com.mivevel.watchfaceplatform.ui.main;

import androidx.fragment.app.Fragment;

import app.bind.LoginViewModel;
import org.koin.androidx.viewmodel.koin.KoinExtKt;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Function0 storeOwnerProvider;

    public ViewModelFactoryProvider(Fragment fragment, Qualifier qualifier, Function0 state, Function0 storeOwnerProvider, Function0 parameters) {
        super(0);
        this.fragment = fragment;
        this.storeOwnerProvider = storeOwnerProvider;
    }

    @Override
    public Object invoke() {
        // Koin invokes storeOwnerProvider here and returns the instance already held in that
        // store, if there is one.
        return KoinExtKt.getViewModel(ComponentCallbackExtKt.getKoin(this.fragment),
            null, null,
            this.storeOwnerProvider,
            Reflection.getOrCreateKotlinClass(LoginViewModel.class),
            null);
    }
}
