/*
 * Koin definition lambda that builds a CotCacheHelper. invoke null-checks the Scope and
 * DefinitionParameters, resolves the WatchfaceApi bound in the scope and passes it to the
 * constructor. The lambda is stateless, so one shared INSTANCE serves every lookup.
 */
package app.di;

import app.api.response.WatchfaceApi;
import app.repository.CotCacheHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Builds a BindPhoneRepository around the WatchfaceApi resolved from the receiver. The parameters
 * argument does not feed the result.
 */
public final class CotCacheHelperFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public static final CotCacheHelperFactory INSTANCE = new CotCacheHelperFactory();

   public CotCacheHelperFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      org.koin.core.scope.Scope $receiver = (org.koin.core.scope.Scope)receiver;
      org.koin.core.parameter.DefinitionParameters it = (org.koin.core.parameter.DefinitionParameters)parameters;
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      // The lookup uses no qualifier and no parameters, and a missing WatchfaceApi definition
      // makes get throw.
      return new CotCacheHelper((WatchfaceApi)$receiver.get(Reflection.getOrCreateKotlinClass(WatchfaceApi.class), null, null));
   }
}
