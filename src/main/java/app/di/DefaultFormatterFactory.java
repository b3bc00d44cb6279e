package app.di;

import app.home.HomeViewModel;

import k.s.b.f_2;

/**
 * Builds a HomeViewModel with no constructor arguments. Nothing is resolved from the receiver.
 */
public final class DefaultFormatterFactory extends k.s.b.g_2 implements k.s.a.p_2 {
   public static final DefaultFormatterFactory INSTANCE = new DefaultFormatterFactory();

   public DefaultFormatterFactory() {
      super(2);
   }

   @Override
   public Object h(Object receiver, Object parameters) {
      o.c.c.n.a $receiver = (o.c.c.n.a)receiver;
      o.c.c.k.a it = (o.c.c.k.a)parameters;
      f_2.e($receiver, "$receiver");
      f_2.e(it, "it");
      return new HomeViewModel();
   }
}
