package app.di;

import app.repository.HomeRepository;
import app.home.HomeViewModel2;

import k.s.b.f_2;
import k.s.b.i_2;

/**
 * Builds a HomeViewModel2 around the resolved HomeRepository. The parameters argument does not
 * feed the result.
 */
public final class ListUseCaseFactory extends k.s.b.g_2 implements k.s.a.p_2 {
   public static final ListUseCaseFactory INSTANCE = new ListUseCaseFactory();

   public ListUseCaseFactory() {
      super(2);
   }

   @Override
   public Object h(Object receiver, Object parameters) {
      o.c.c.n.a $receiver = (o.c.c.n.a)receiver;
      o.c.c.k.a it = (o.c.c.k.a)parameters;
      f_2.e($receiver, "$receiver");
      f_2.e(it, "it");
      return new HomeViewModel2((HomeRepository)$receiver.a(i_2.a(HomeRepository.class), null, null));
   }
}
