/*
 * Koin definition lambda that resolves WatchfaceApi from the receiving Scope and returns a new
 * CotSyncHelper wrapping it. The stateless class is used through its single INSTANCE.
 */
package app.di;

import app.api.response.WatchfaceApi;
import app.repository.CotSyncHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Builds a PayRepository around the WatchfaceApi resolved from the receiver. The parameters
 * argument does not feed the result.
 */
public final class CotSyncHelperFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public static final CotSyncHelperFactory INSTANCE = new CotSyncHelperFactory();

   public CotSyncHelperFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      org.koin.core.scope.Scope $receiver = (org.koin.core.scope.Scope)receiver;
      org.koin.core.parameter.DefinitionParameters it = (org.koin.core.parameter.DefinitionParameters)parameters;
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      // Both arguments must be non-null; a null throws NullPointerException before the scope is
      // queried.
      Intrinsics.checkNotNullParameter(it, "it");
      // With a null qualifier and null parameters, the unqualified WatchfaceApi definition is
      // used; if none exists, get throws.
      return new CotSyncHelper((WatchfaceApi)$receiver.get(Reflection.getOrCreateKotlinClass(WatchfaceApi.class), null, null));
   }
}
