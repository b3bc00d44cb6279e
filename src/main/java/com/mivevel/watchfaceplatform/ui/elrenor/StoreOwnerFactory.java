/*
 * A no-argument function that pairs an activity's ViewModelStore with the activity itself in a
 * Koin ViewModelOwner, which the view model lookup then uses.
 */
package com.mivevel.watchfaceplatform.ui.elrenor;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreOwnerFactory extends Lambda implements Function0 {
   public final ComponentActivity activity;

   @Override
   public Object invoke() {
      ComponentActivity storeOwner = this.activity;
      // The store is read again on each call rather than captured in the constructor.
      ViewModelStore viewModelStore = storeOwner.getViewModelStore();
      return new org.koin.androidx.viewmodel.ViewModelOwner(viewModelStore, storeOwner);
   }

   public StoreOwnerFactory(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }
}
