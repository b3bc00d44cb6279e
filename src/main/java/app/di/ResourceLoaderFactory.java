package app.di;

import android.content.Context;

import app.repository.UserRepository;
import app.settings.UserViewModel;

import k.s.b.f_2;
import k.s.b.i_2;

/**
 * Builds a UserViewModel from the resolved Context and UserRepository. The parameters argument
 * does not feed the result.
 */
public final class ResourceLoaderFactory extends k.s.b.g_2 implements k.s.a.p_2 {
   public static final ResourceLoaderFactory INSTANCE = new ResourceLoaderFactory();

   public ResourceLoaderFactory() {
      super(2);
   }

   @Override
   public Object h(Object receiver, Object parameters) {
      o.c.c.n.a $receiver = (o.c.c.n.a)receiver;
      o.c.c.k.a it = (o.c.c.k.a)parameters;
      f_2.e($receiver, "$receiver");
      f_2.e(it, "it");
      return new UserViewModel((Context)$receiver.a(i_2.a(Context.class), null, null), (UserRepository)$receiver.a(i_2.a(UserRepository.class), null, null));
   }
}
