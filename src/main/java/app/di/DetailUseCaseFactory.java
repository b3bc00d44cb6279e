package app.di;

import app.repository.TagRepository;
import app.taglist.TagListViewModel;

import k.s.b.f_2;
import k.s.b.i_2;

/**
 * Builds a TagListViewModel around the resolved TagRepository. The parameters argument does not
 * feed the result.
 */
public final class DetailUseCaseFactory extends k.s.b.g_2 implements k.s.a.p_2 {
   public static final DetailUseCaseFactory INSTANCE = new DetailUseCaseFactory();

   public DetailUseCaseFactory() {
      super(2);
   }

   @Override
   public Object h(Object receiver, Object parameters) {
      o.c.c.n.a $receiver = (o.c.c.n.a)receiver;
      o.c.c.k.a it = (o.c.c.k.a)parameters;
      f_2.e($receiver, "$receiver");
      f_2.e(it, "it");
      return new TagListViewModel((TagRepository)$receiver.a(i_2.a(TagRepository.class), null, null));
   }
}
