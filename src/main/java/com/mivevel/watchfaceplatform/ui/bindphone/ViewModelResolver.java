package com.mivevel.watchfaceplatform.ui.bindphone;

import androidx.fragment.app.Fragment;

import app.bindphone.BindPhoneVerifyViewModel;

import k.s.a.a;
import k.s.b.g_2;
import k.s.b.i_2;

/**
 * Resolves BindPhoneVerifyViewModel for the fragment, using the store supplied by
 * storeOwnerProvider.
 */
public final class ViewModelResolver extends g_2 implements a {
    public final Fragment fragment;
    public final a storeOwnerProvider;

    /**
     * Only fragment and storeOwnerProvider are kept. Lookup runs with no qualifier or parameters.
     */
    public ViewModelResolver(Fragment fragment, o.c.c.l.a qualifier, a parameters,
                             a storeOwnerProvider, a state) {
        super(0);
        this.fragment = fragment;
        this.storeOwnerProvider = storeOwnerProvider;
    }

    @Override
    public Object invoke() {
        Fragment owner = this.fragment;
        a ownerProvider = this.storeOwnerProvider;
        return b.d.a.b.a.j0(owner,
                null,
                null, ownerProvider, i_2.a(BindPhoneVerifyViewModel.class), null);
    }
}
