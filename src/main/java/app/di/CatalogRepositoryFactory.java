package app.di;

import app.api.response.WatchfaceApi;
import app.repository.TagRepository;

import k.s.b.f_2;
import k.s.b.i_2;

/**
 * Builds a TagRepository around the WatchfaceApi resolved from the receiver. The parameters
 * argument does not feed the result.
 */
public final class CatalogRepositoryFactory extends k.s.b.g_2 implements k.s.a.p_2 {
   public static final CatalogRepositoryFactory INSTANCE = new CatalogRepositoryFactory();

   public CatalogRepositoryFactory() {
      super(2);
   }

   @Override
   public Object h(Object receiver, Object parameters) {
      o.c.c.n.a $receiver = (o.c.c.n.a)receiver;
      o.c.c.k.a it = (o.c.c.k.a)parameters;
      f_2.e($receiver, "$receiver");
      f_2.e(it, "it");
      return new TagRepository((WatchfaceApi)$receiver.a(i_2.a(WatchfaceApi.class), null, null));
   }
}
