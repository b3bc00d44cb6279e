/*
 * A lazy initializer that resolves LoginViewModel through the fragment's Koin instance. The owner
 * function picks the store, here the host activity's.
 */
package com.mivevel.watchfaceplatform.ui.login;

import androidx.fragment.app.Fragment;

import app.bind.LoginViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class FragmentViewModelFactory extends Lambda implements Function0 {
   public final Fragment fragment;
   public final Function0 owner;

   /**
    * Only the fragment and the owner are kept; the other arguments are dropped and null is used in
    * their place.
    */
   public FragmentViewModelFactory(Fragment fragment, org.koin.core.qualifier.Qualifier qualifier, Function0 state, Function0 owner, Function0 parameters) {
      super(0);
      this.fragment = fragment;
      this.owner = owner;
   }

   @Override
   public Object invoke() {
      return org.koin.androidx.viewmodel.koin.KoinExtKt.getViewModel(org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(this.fragment), null, null, this.owner, Reflection.getOrCreateKotlinClass(LoginViewModel.class), null);
   }
}
