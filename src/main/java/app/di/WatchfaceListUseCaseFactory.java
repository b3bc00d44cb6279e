/*
 * Koin definition that builds a WfListViewModel from the scope's WfListRepository. It adds three
 * values the caller supplies as definition parameters: a list type, an index and a tag id, read by
 * position.
 */
package app.di;

import app.ui.watchface.WfListViewModel;

import com.mivevel.watchfaceplatform.repository.WfListRepository;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class WatchfaceListUseCaseFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public static final WatchfaceListUseCaseFactory INSTANCE = new WatchfaceListUseCaseFactory();

   public WatchfaceListUseCaseFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      org.koin.core.scope.Scope $receiver = (org.koin.core.scope.Scope)receiver;
      org.koin.core.parameter.DefinitionParameters params = (org.koin.core.parameter.DefinitionParameters)parameters;
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      // The label only names the destructured parameters argument in the null-check message.
      Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
      // elementAt reads by position and type, so callers must pass the values in the order type,
      // index, tag id.
      WfListRepository.Type type = (WfListRepository.Type)params.elementAt(0, Reflection.getOrCreateKotlinClass(WfListRepository.Type.class));
      // The value is cast to Number and narrowed with intValue, so a passed 3 becomes the int 3.
      int index = ((Number)params.elementAt(1, Reflection.getOrCreateKotlinClass(Integer.class))).intValue();
      String tagId = (String)params.elementAt(2, Reflection.getOrCreateKotlinClass(String.class));
      return new WfListViewModel((WfListRepository)$receiver.get(Reflection.getOrCreateKotlinClass(WfListRepository.class), null, null), type, index, tagId);
   }
}
