/*
 * Returns the ViewModelStore of a lazily found navigation back stack entry, so view models created
 * in it live as long as that entry stays on the back stack.
 */
package com.mivevel.watchfaceplatform.ui.purchase;

import androidx.lifecycle.ViewModelStore;
import androidx.navigation.NavBackStackEntry;

import kotlin.reflect.KProperty;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BackStackStoreOwnerProvider extends Lambda implements Function0 {
    public final Lazy backStackEntry;

    public BackStackStoreOwnerProvider(Lazy backStackEntry, KProperty qualifier) {
        super(0);
        this.backStackEntry = backStackEntry;
    }

    @Override
    public Object invoke() {
        NavBackStackEntry entry = (NavBackStackEntry) this.backStackEntry.getValue();
        ViewModelStore viewModelStore = entry.getViewModelStore();
        return viewModelStore;
    }
}
