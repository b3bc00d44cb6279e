package app.di;

import b.i.a.e0;

import com.mivevel.watchfaceplatform.api.moshi.HomeAdapter;

import k.s.b.f_2;

/**
 * Builds the e0 that ApiServiceFactory resolves. HomeAdapter must be registered on the builder
 * before the instance is made.
 */
public final class MoshiFactory extends k.s.b.g_2 implements k.s.a.p_2 {
   public static final MoshiFactory INSTANCE = new MoshiFactory();

   public MoshiFactory() {
      super(2);
   }

   @Override
   public Object h(Object receiver, Object parameters) {
      o.c.c.n.a $receiver = (o.c.c.n.a)receiver;
      o.c.c.k.a it = (o.c.c.k.a)parameters;
      f_2.e($receiver, "$receiver");
      f_2.e(it, "it");
      e0.a builder = new e0.a();
      builder.b(new HomeAdapter());
      return new e0(builder);
   }
}
