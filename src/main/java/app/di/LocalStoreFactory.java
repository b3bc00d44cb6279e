package app.di;

import android.content.Context;

import app.data.watchface.LocalWatchfaceDao;
import app.repository.LocalWatchFaceRepository;

import k.s.b.f_2;
import k.s.b.i_2;

/**
 * Builds a LocalWatchFaceRepository from the resolved Context and LocalWatchfaceDao. The
 * parameters argument does not feed the result.
 */
public final class LocalStoreFactory extends k.s.b.g_2 implements k.s.a.p_2 {
   public static final LocalStoreFactory INSTANCE = new LocalStoreFactory();

   public LocalStoreFactory() {
      super(2);
   }

   @Override
   public Object h(Object receiver, Object parameters) {
      o.c.c.n.a $receiver = (o.c.c.n.a)receiver;
      o.c.c.k.a it = (o.c.c.k.a)parameters;
      f_2.e($receiver, "$receiver");
      f_2.e(it, "it");
      return new LocalWatchFaceRepository((Context)$receiver.a(i_2.a(Context.class), null, null), (LocalWatchfaceDao)$receiver.a(i_2.a(LocalWatchfaceDao.class), null, null));
   }
}
