/*
 * Koin definition lambda: invoke resolves the LocalWatchFaceRepository bound in the receiving
 * Scope and passes it, as the only constructor argument, to a new LocalWatchFaceMapViewModel. The
 * class keeps no state, so INSTANCE serves every resolution.
 */
package app.di;

import app.repository.LocalWatchFaceRepository;
import app.localmap.LocalWatchFaceMapViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Builds a LocalWatchFaceMapViewModel from the resolved LocalWatchFaceRepository alone. Unlike
 * LocalWatchFaceViewModelFactory, it resolves no Context.
 */
public final class LocalWatchFaceMapViewModelFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public static final LocalWatchFaceMapViewModelFactory INSTANCE = new LocalWatchFaceMapViewModelFactory();

   public LocalWatchFaceMapViewModelFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      org.koin.core.scope.Scope $receiver = (org.koin.core.scope.Scope)receiver;
      org.koin.core.parameter.DefinitionParameters it = (org.koin.core.parameter.DefinitionParameters)parameters;
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      // Both arguments are null-checked before the lookup, and a null throws NullPointerException.
      Intrinsics.checkNotNullParameter(it, "it");
      // The lookup passes no qualifier and no parameters; a scope lacking a
      // LocalWatchFaceRepository definition makes get throw.
      return new LocalWatchFaceMapViewModel((LocalWatchFaceRepository)$receiver.get(Reflection.getOrCreateKotlinClass(LocalWatchFaceRepository.class), null, null));
   }
}
