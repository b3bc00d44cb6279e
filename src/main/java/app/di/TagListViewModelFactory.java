/*
 * Koin definition lambda: invoke resolves the CotFileHelper bound in the receiving Scope and
 * returns a new TagListViewModel built on it. The stateless class is reached through its single
 * INSTANCE.
 */
package app.di;

import app.repository.CotFileHelper;
import app.taglist.TagListViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Builds a TagListViewModel around the resolved TagRepository. The parameters argument does not
 * feed the result.
 */
public final class TagListViewModelFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public static final TagListViewModelFactory INSTANCE = new TagListViewModelFactory();

   public TagListViewModelFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      org.koin.core.scope.Scope $receiver = (org.koin.core.scope.Scope)receiver;
      org.koin.core.parameter.DefinitionParameters it = (org.koin.core.parameter.DefinitionParameters)parameters;
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      // A null argument fails here with NullPointerException, before the scope is queried.
      Intrinsics.checkNotNullParameter(it, "it");
      // get receives no qualifier and no parameters and throws if the scope has no CotFileHelper
      // definition.
      return new TagListViewModel((CotFileHelper)$receiver.get(Reflection.getOrCreateKotlinClass(CotFileHelper.class), null, null));
   }
}
