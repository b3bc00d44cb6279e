/*
 * Koin definition that builds a PayViewModel from the CotSyncHelper found in the scope; its
 * definition parameters are not read.
 */
package app.di;

import app.repository.CotSyncHelper;
import app.pay.PayViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ThumbnailUseCaseFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public static final ThumbnailUseCaseFactory INSTANCE = new ThumbnailUseCaseFactory();

   public ThumbnailUseCaseFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      org.koin.core.scope.Scope $receiver = (org.koin.core.scope.Scope)receiver;
      org.koin.core.parameter.DefinitionParameters it = (org.koin.core.parameter.DefinitionParameters)parameters;
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      // Each invoke makes a new PayViewModel; the helper it receives is whatever the scope binds
      // for CotSyncHelper with no qualifier.
      return new PayViewModel((CotSyncHelper)$receiver.get(Reflection.getOrCreateKotlinClass(CotSyncHelper.class), null, null));
   }
}
