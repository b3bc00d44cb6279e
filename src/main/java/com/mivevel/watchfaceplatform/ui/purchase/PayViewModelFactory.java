/*
 * Builds PurchasePayFr's PayViewModel through Koin the first time its lazy delegate is read.
 */
package com.mivevel.watchfaceplatform.ui.purchase;

import androidx.fragment.app.Fragment;

import app.pay.PayViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PayViewModelFactory extends Lambda<Object> implements Function0<Object> {
    public final Function0 $parameters;
    public final Fragment $this_purchaseViewModel;

    public PayViewModelFactory(Fragment $receiver, org.koin.core.qualifier.Qualifier qualifier, Function0 state, Function0 $storeProvider2, Function0 parameters) {
        super(0);
        this.$this_purchaseViewModel = $receiver;
        // Only the receiver and the fourth argument are kept. PurchasePayFr passes a
        // ViewModelOwnerProvider there, so the view model is held in that fragment's own
        // ViewModelStore.
        this.$parameters = $storeProvider2;
    }

    @Override
    public Object invoke() {
        // The Koin instance comes from the fragment, no qualifier or state is given, and the class
        // token selects PayViewModel.
        return org.koin.androidx.viewmodel.koin.KoinExtKt.getViewModel(org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(this.$this_purchaseViewModel), null, null, this.$parameters, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PayViewModel.class), null);
    }
}
