package app.di;

import android.app.Application;

import app.api.response.WatchfaceApi;
import app.repository.AppServices;

import k.s.b.f_2;
import k.s.b.i_2;

/**
 * Builds AppServices from the resolved Application and WatchfaceApi, in that constructor order.
 * The parameters argument is not read for the result.
 */
public final class ApplicationRepositoryFactory extends k.s.b.g_2 implements k.s.a.p_2 {
   public static final ApplicationRepositoryFactory INSTANCE = new ApplicationRepositoryFactory();

   public ApplicationRepositoryFactory() {
      super(2);
   }

   @Override
   public Object h(Object receiver, Object parameters) {
      o.c.c.n.a $receiver = (o.c.c.n.a)receiver;
      o.c.c.k.a it = (o.c.c.k.a)parameters;
      f_2.e($receiver, "$receiver");
      f_2.e(it, "it");
      return new AppServices((Application)$receiver.a(i_2.a(Application.class), null, null), (WatchfaceApi)$receiver.a(i_2.a(WatchfaceApi.class), null, null));
   }
}
