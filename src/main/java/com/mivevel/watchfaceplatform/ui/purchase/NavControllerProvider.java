/*
 * Finds the back stack entry of the nestedPurchase graph through the fragment's NavController;
 * getBackStackEntry throws IllegalArgumentException when that destination is not on the back
 * stack.
 */
package com.mivevel.watchfaceplatform.ui.purchase;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.FragmentKt;

import com.mivevel.watchfaceplatform.wearos.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NavControllerProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public NavControllerProvider(Fragment fragment, int id) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return FragmentKt.findNavController(this.fragment).getBackStackEntry(R.id.nestedPurchase);
    }
}
