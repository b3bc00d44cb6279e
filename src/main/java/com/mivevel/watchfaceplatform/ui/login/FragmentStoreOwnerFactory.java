/*
 * Builds a Koin ViewModelOwner from the host activity's ViewModelStore rather than the fragment's
 * own, so the view model lives as long as the activity does.
 */
package com.mivevel.watchfaceplatform.ui.login;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentStoreOwnerFactory extends Lambda implements Function0 {
   public final Fragment fragment;

   @Override
   public Object invoke() {
      // requireActivity throws IllegalStateException when the fragment is not attached, so invoke
      // must run only while it is attached.
      ComponentActivity activity = this.fragment.requireActivity();
      FragmentActivity storeOwner = this.fragment.requireActivity();
      ViewModelStore viewModelStore = activity.getViewModelStore();
      return new org.koin.androidx.viewmodel.ViewModelOwner(viewModelStore, storeOwner);
   }

   public FragmentStoreOwnerFactory(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }
}
