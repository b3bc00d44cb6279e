package com.mivevel.watchfaceplatform.ui.purchase;

import androidx.fragment.app.Fragment;

import app.pay.PayViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy initialiser for PurchasePayFr's PayViewModel.
 */
public final class PayViewModelFactory extends Lambda implements Function0<Object> {
    public final Function0 $parameters;
    public final Fragment $this_purchaseViewModel;

    public PayViewModelFactory(Fragment $receiver, o.c.c.l.a qualifier, Function0 state, Function0 $storeProvider2, Function0 parameters) {
        super(0);
        this.$this_purchaseViewModel = $receiver;
        // Only the fragment and the fourth argument are kept. The qualifier, state and last
        // argument are ignored.
        this.$parameters = $storeProvider2;
    }

    @Override
    public Object invoke() {
        return b.d.a.b.a.j0(this.$this_purchaseViewModel, null, null, this.$parameters, k.s.b.i_2.a(PayViewModel.class), null);
    }
}
