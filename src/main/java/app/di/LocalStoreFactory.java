/*
 * Koin definition that builds a LocalWatchFaceRepository from the Context and LocalWatchfaceDao
 * found in the scope; it takes no network service.
 */
package app.di;

import android.content.Context;

import app.data.watchface.LocalWatchfaceDao;
import app.repository.LocalWatchFaceRepository;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class LocalStoreFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public static final LocalStoreFactory INSTANCE = new LocalStoreFactory();

   public LocalStoreFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      org.koin.core.scope.Scope $receiver = (org.koin.core.scope.Scope)receiver;
      org.koin.core.parameter.DefinitionParameters it = (org.koin.core.parameter.DefinitionParameters)parameters;
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      // Context is resolved before the DAO, and both are passed in that order to the constructor;
      // each invoke returns a new repository.
      return new LocalWatchFaceRepository((Context)$receiver.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (LocalWatchfaceDao)$receiver.get(Reflection.getOrCreateKotlinClass(LocalWatchfaceDao.class), null, null));
   }
}
