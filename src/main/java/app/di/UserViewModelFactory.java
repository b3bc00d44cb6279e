/*
 * Koin definition lambda that builds a UserViewModel from a Context and a CotUploader, both
 * resolved in the receiving Scope. The class holds no state, so INSTANCE is shared across
 * resolutions.
 */
package app.di;

import android.content.Context;

import app.repository.CotUploader;
import app.settings.UserViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Builds a UserViewModel from the resolved Context and UserRepository. The parameters argument
 * does not feed the result.
 */
public final class UserViewModelFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public static final UserViewModelFactory INSTANCE = new UserViewModelFactory();

   public UserViewModelFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      org.koin.core.scope.Scope $receiver = (org.koin.core.scope.Scope)receiver;
      org.koin.core.parameter.DefinitionParameters it = (org.koin.core.parameter.DefinitionParameters)parameters;
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      // Arguments are evaluated left to right, so the Context lookup runs first; a missing Context
      // definition throws before CotUploader is resolved. Neither lookup passes a qualifier or
      // parameters.
      return new UserViewModel((Context)$receiver.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (CotUploader)$receiver.get(Reflection.getOrCreateKotlinClass(CotUploader.class), null, null));
   }
}
