/*
 * Koin definition lambda that resolves the CotRepository bound in the receiving Scope and hands it
 * to a new HomeViewModel2. The class holds no state, so its single INSTANCE is reused.
 */
package app.di;

import app.repository.CotRepository;
import app.home.HomeViewModel2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Builds a HomeViewModel2 around the resolved HomeRepository. The parameters argument does not
 * feed the result.
 */
public final class HomeViewModel2Factory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public static final HomeViewModel2Factory INSTANCE = new HomeViewModel2Factory();

   public HomeViewModel2Factory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      org.koin.core.scope.Scope $receiver = (org.koin.core.scope.Scope)receiver;
      org.koin.core.parameter.DefinitionParameters it = (org.koin.core.parameter.DefinitionParameters)parameters;
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      // A null parameters object throws NullPointerException here, even though its contents are
      // never read.
      Intrinsics.checkNotNullParameter(it, "it");
      // The lookup takes no qualifier and no parameters; without a CotRepository definition, get
      // throws.
      return new HomeViewModel2((CotRepository)$receiver.get(Reflection.getOrCreateKotlinClass(CotRepository.class), null, null));
   }
}
