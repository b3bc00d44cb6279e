package com.mivevel.watchfaceplatform.ui.bindphone;

import androidx.fragment.app.Fragment;

import h.o.l0;

import k.s.a.a;
import k.s.b.g_2;

/**
 * Gives the resolver this fragment's own ViewModelStore, so the view model is scoped to the
 * fragment.
 */
public final class StoreOwnerProvider extends g_2 implements a {
    public final Fragment fragment;

    public StoreOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        Fragment storeOwner = this.fragment;
        l0 viewModelStore = storeOwner.getViewModelStore();
        return new o.c.b.a.a(viewModelStore, this.fragment);
    }
}
