/*
 * Returns the ViewModelStore of the nested purchase graph's back stack entry, read through the
 * lazy it shares with ViewModelFactoryProvider. PurchaseViewModel is therefore stored with the
 * graph entry, not with a single fragment.
 */
package com.mivevel.watchfaceplatform.ui.purchase;

import androidx.lifecycle.ViewModelStore;
import androidx.navigation.NavBackStackEntry;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Lazy $backStackEntry$metadata;

    /**
     * The property argument is not stored.
     */
    public ViewModelStoreProvider(Lazy $backStackEntry, kotlin.reflect.KProperty property) {
        super(0);
        this.$backStackEntry$metadata = $backStackEntry;
    }

    @Override
    public ViewModelStore invoke() {
        NavBackStackEntry backStackEntry = (NavBackStackEntry) this.$backStackEntry$metadata.getValue();
        ViewModelStore viewModelStore = backStackEntry.getViewModelStore();
        return viewModelStore;
    }
}
