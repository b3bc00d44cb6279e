/*
 * Koin definition that builds an AppServices from the Application and WatchfaceApi found in the
 * scope; its definition parameters are checked for null but otherwise unused.
 */
package app.di;

import android.app.Application;

import app.api.response.WatchfaceApi;
import app.repository.AppServices;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ApplicationRepositoryFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public static final ApplicationRepositoryFactory INSTANCE = new ApplicationRepositoryFactory();

   public ApplicationRepositoryFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      org.koin.core.scope.Scope $receiver = (org.koin.core.scope.Scope)receiver;
      org.koin.core.parameter.DefinitionParameters it = (org.koin.core.parameter.DefinitionParameters)parameters;
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      // Both dependencies are resolved by type with no qualifier, Application first, and each
      // invoke creates a new AppServices.
      return new AppServices((Application)$receiver.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (WatchfaceApi)$receiver.get(Reflection.getOrCreateKotlinClass(WatchfaceApi.class), null, null));
   }
}
