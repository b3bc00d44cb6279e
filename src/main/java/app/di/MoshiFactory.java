/*
 * Koin definition that builds a Moshi instance with HomeAdapter added, ignoring both the scope's
 * contents and the definition parameters.
 */
package app.di;

import com.squareup.moshi.Moshi;

import com.mivevel.watchfaceplatform.api.moshi.HomeAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the Moshi that ApiServiceFactory resolves. HomeAdapter must be registered on the builder
 * before the instance is made.
 */
public final class MoshiFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public static final MoshiFactory INSTANCE = new MoshiFactory();

   public MoshiFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      org.koin.core.scope.Scope $receiver = (org.koin.core.scope.Scope)receiver;
      org.koin.core.parameter.DefinitionParameters it = (org.koin.core.parameter.DefinitionParameters)parameters;
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      Moshi.Builder builder = new Moshi.Builder();
      // Adapters added to the builder are consulted before Moshi's built-in ones, so HomeAdapter
      // takes precedence for the types it handles.
      builder.add(new HomeAdapter());
      // build() fixes the adapter list, and each invoke returns a new Moshi.
      return builder.build();
   }
}
