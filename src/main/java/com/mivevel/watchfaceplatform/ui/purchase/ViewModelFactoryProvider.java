/*
 * Gives PurchaseFr's view model lazy the default factory of the nested purchase graph's back stack
 * entry. It reads the entry from a lazy shared with ViewModelStoreProvider, so the entry is looked
 * up once, when first needed.
 */
package com.mivevel.watchfaceplatform.ui.purchase;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final Lazy $backStackEntry$metadata;

    /**
     * Only the lazy is stored; the other two arguments are unused.
     */
    public ViewModelFactoryProvider(Function0 $defParams, Lazy $backStackEntry, kotlin.reflect.KProperty property) {
        super(0);
        this.$backStackEntry$metadata = $backStackEntry;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        NavBackStackEntry backStackEntry = (NavBackStackEntry) this.$backStackEntry$metadata.getValue();
        ViewModelProvider.Factory defaultViewModelProviderFactory = backStackEntry.getDefaultViewModelProviderFactory();
        return defaultViewModelProviderFactory;
    }
}
