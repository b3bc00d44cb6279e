/*
 * Returns the default ViewModelProvider.Factory of a navigation back stack entry, reading the lazy
 * entry on each call. PurchaseCouponFr pairs it with BackStackStoreOwnerProvider so the store and
 * factory come from the same entry.
 */
package com.mivevel.watchfaceplatform.ui.purchase;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;

import kotlin.reflect.KProperty;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BackStackFactoryProvider extends Lambda
        implements Function0 {
    public final Lazy backStackEntry;

    public BackStackFactoryProvider(Function0 ownerProducer, Lazy backStackEntry, KProperty qualifier) {
        super(0);
        this.backStackEntry = backStackEntry;
    }

    @Override
    public Object invoke() {
        NavBackStackEntry entry = (NavBackStackEntry) this.backStackEntry.getValue();
        ViewModelProvider.Factory factory = entry.getDefaultViewModelProviderFactory();
        return factory;
    }
}
