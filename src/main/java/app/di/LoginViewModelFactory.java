/*
 * Koin definition lambda that builds a LoginViewModel from four definitions resolved in the
 * receiving Scope. They are passed in constructor order: AppServices, CotUploader, CotSyncHelper
 * and LocalWatchfaceDao. The class keeps no state, so INSTANCE serves every lookup.
 */
package app.di;

import app.data.watchface.LocalWatchfaceDao;
import app.repository.AppServices;
import app.repository.CotSyncHelper;
import app.repository.CotUploader;
import app.bind.LoginViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Builds a LoginViewModel from four resolved dependencies in constructor order: AppServices,
 * UserRepository, PayRepository, LocalWatchfaceDao. Each type differs, so a swapped order would
 * not compile.
 */
public final class LoginViewModelFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public static final LoginViewModelFactory INSTANCE = new LoginViewModelFactory();

   public LoginViewModelFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      org.koin.core.scope.Scope $receiver = (org.koin.core.scope.Scope)receiver;
      org.koin.core.parameter.DefinitionParameters it = (org.koin.core.parameter.DefinitionParameters)parameters;
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      // The four get calls run left to right with no qualifier and no parameters. The first
      // missing definition throws and stops the rest, so with no CotUploader the remaining two are
      // never resolved. The casts only confirm the types the definitions return.
      return new LoginViewModel((AppServices)$receiver.get(Reflection.getOrCreateKotlinClass(AppServices.class), null, null), (CotUploader)$receiver.get(Reflection.getOrCreateKotlinClass(CotUploader.class), null, null), (CotSyncHelper)$receiver.get(Reflection.getOrCreateKotlinClass(CotSyncHelper.class), null, null), (LocalWatchfaceDao)$receiver.get(Reflection.getOrCreateKotlinClass(LocalWatchfaceDao.class), null, null));
   }
}
