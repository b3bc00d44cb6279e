/*
 * Koin definition lambda that casts its arguments to the resolving Scope and DefinitionParameters.
 * It then looks up the CotCacheHelper bound in that scope and wraps it in a new
 * BindPhoneVerifyViewModel. The class holds no state, so the single INSTANCE can serve every
 * resolution.
 */
package app.di;

import app.repository.CotCacheHelper;
import app.bindphone.BindPhoneVerifyViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Builds a BindPhoneVerifyViewModel around the resolved BindPhoneRepository. The parameters
 * argument does not feed the result.
 */
public final class BindPhoneVerifyViewModelFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public static final BindPhoneVerifyViewModelFactory INSTANCE = new BindPhoneVerifyViewModelFactory();

   public BindPhoneVerifyViewModelFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      org.koin.core.scope.Scope $receiver = (org.koin.core.scope.Scope)receiver;
      org.koin.core.parameter.DefinitionParameters it = (org.koin.core.parameter.DefinitionParameters)parameters;
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      // The two nulls pass no qualifier and no parameters; if the scope has no CotCacheHelper
      // definition, get throws.
      return new BindPhoneVerifyViewModel((CotCacheHelper)$receiver.get(Reflection.getOrCreateKotlinClass(CotCacheHelper.class), null, null));
   }
}
