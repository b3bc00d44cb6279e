/*
 * Koin definition lambda building a LocalWatchFaceViewModel from two definitions resolved in the
 * receiving Scope: a Context and a LocalWatchFaceRepository. The class holds no state, so one
 * INSTANCE is shared. The parameters argument is checked but never read.
 */
package app.di;

import android.content.Context;

import app.repository.LocalWatchFaceRepository;
import app.elrenor.LocalWatchFaceViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Builds a LocalWatchFaceViewModel from the resolved Context and LocalWatchFaceRepository. Unlike
 * the map view model, it also takes the Context.
 */
public final class LocalWatchFaceViewModelFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public static final LocalWatchFaceViewModelFactory INSTANCE = new LocalWatchFaceViewModelFactory();

   public LocalWatchFaceViewModelFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      org.koin.core.scope.Scope $receiver = (org.koin.core.scope.Scope)receiver;
      org.koin.core.parameter.DefinitionParameters it = (org.koin.core.parameter.DefinitionParameters)parameters;
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      // Java evaluates the arguments left to right, so the Context is resolved first. If get
      // throws for a missing Context definition, the repository is never looked up and no view
      // model is built. Both lookups use no qualifier and no parameters.
      return new LocalWatchFaceViewModel((Context)$receiver.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (LocalWatchFaceRepository)$receiver.get(Reflection.getOrCreateKotlinClass(LocalWatchFaceRepository.class), null, null));
   }
}
