package app.di;

import app.repository.PayRepository;
import app.pay.PayViewModel;

import k.s.b.f_2;
import k.s.b.i_2;

/**
 * Builds a PayViewModel around the resolved PayRepository. The parameters argument does not feed
 * the result.
 */
public final class ThumbnailUseCaseFactory extends k.s.b.g_2 implements k.s.a.p_2 {
   public static final ThumbnailUseCaseFactory INSTANCE = new ThumbnailUseCaseFactory();

   public ThumbnailUseCaseFactory() {
      super(2);
   }

   @Override
   public Object h(Object receiver, Object parameters) {
      o.c.c.n.a $receiver = (o.c.c.n.a)receiver;
      o.c.c.k.a it = (o.c.c.k.a)parameters;
      f_2.e($receiver, "$receiver");
      f_2.e(it, "it");
      return new PayViewModel((PayRepository)$receiver.a(i_2.a(PayRepository.class), null, null));
   }
}
