/*
 * A lazy initializer that resolves LocalWatchFaceViewModel from the Koin instance reachable
 * through the activity. The owner function decides which ViewModelStore holds the result.
 */
package com.mivevel.watchfaceplatform.ui.elrenor;

import androidx.activity.ComponentActivity;

import app.elrenor.LocalWatchFaceViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ViewModelFactory extends Lambda implements Function0 {
   public final ComponentActivity activity;
   public final Function0 owner;

   /**
    * Only the activity and the owner are kept. The qualifier, state and parameters arguments are
    * ignored, and null is passed in their place at lookup.
    */
   public ViewModelFactory(ComponentActivity activity, org.koin.core.qualifier.Qualifier qualifier, Function0 state, Function0 owner, Function0 parameters) {
      super(0);
      this.activity = activity;
      this.owner = owner;
   }

   @Override
   public Object invoke() {
      ComponentActivity activity = this.activity;
      Function0 owner = this.owner;
      KClass clazz = Reflection.getOrCreateKotlinClass(LocalWatchFaceViewModel.class);
      return org.koin.androidx.viewmodel.koin.KoinExtKt.getViewModel(org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(activity), null, null, owner, clazz, null);
   }
}
