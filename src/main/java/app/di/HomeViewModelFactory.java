/*
 * Koin definition lambda that returns a new HomeViewModel on each invoke. The Scope and parameters
 * are only null-checked and nothing is looked up, so no other definition needs to exist.
 */
package app.di;

import app.home.HomeViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds a HomeViewModel with no constructor arguments. Nothing is resolved from the receiver.
 */
public final class HomeViewModelFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public static final HomeViewModelFactory INSTANCE = new HomeViewModelFactory();

   public HomeViewModelFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      org.koin.core.scope.Scope $receiver = (org.koin.core.scope.Scope)receiver;
      org.koin.core.parameter.DefinitionParameters it = (org.koin.core.parameter.DefinitionParameters)parameters;
      // Kotlin's null check throws NullPointerException here if a null argument arrives.
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      return new HomeViewModel();
   }
}
