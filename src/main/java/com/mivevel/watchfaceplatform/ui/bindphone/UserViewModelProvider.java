package com.mivevel.watchfaceplatform.ui.bindphone;

import androidx.fragment.app.Fragment;

import app.bind.LoginViewModel;

import k.s.b.i_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Resolves LoginViewModel lazily in whatever store the store provider returns.
 */
public final class UserViewModelProvider extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Function0 storeProvider;

    public UserViewModelProvider(Fragment fragment, o.c.c.l.a qualifier, Function0 state, Function0 storeProvider, Function0 parameters) {
        super(0);
        this.fragment = fragment;
        this.storeProvider = storeProvider;
    }

    @Override
    public Object invoke() {
        // The scope depends on the store provider. BindPhoneVerifyFr passes the activity store, so
        // the instance is shared.
        return b.d.a.b.a.j0(this.fragment, null, null, this.storeProvider, i_2.a(LoginViewModel.class), null);
    }
}
