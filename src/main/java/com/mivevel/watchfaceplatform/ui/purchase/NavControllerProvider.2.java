/*
 * Resolves the back stack entry of the nested purchase navigation graph from the fragment's
 * NavController. PurchaseFr wraps this in a lazy and uses the entry as the home of its view model.
 */
package com.mivevel.watchfaceplatform.ui.purchase;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.FragmentKt;

import com.mivevel.watchfaceplatform.wearos.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NavControllerProvider extends Lambda implements Function0<NavBackStackEntry> {
    public final Fragment $this_purchaseViewModel;

    // The graph id is not stored; invoke() always looks up the nested purchase graph
    public NavControllerProvider(Fragment $receiver, int navGraphId) {
        super(0);
        this.$this_purchaseViewModel = $receiver;
    }

    @Override
    public NavBackStackEntry invoke() {
        // The navigation library throws if the nested purchase graph is not on the back stack when
        // this first runs.
        return FragmentKt.findNavController(this.$this_purchaseViewModel).getBackStackEntry(R.id.nestedPurchase);
    }
}
