package app.di;

import android.content.Context;

import app.repository.LocalWatchFaceRepository;
import app.elrenor.LocalWatchFaceViewModel;

import k.s.b.f_2;
import k.s.b.i_2;

/**
 * Builds a LocalWatchFaceViewModel from the resolved Context and LocalWatchFaceRepository. Unlike
 * the map view model, it also takes the Context.
 */
public final class FileUseCaseFactory extends k.s.b.g_2 implements k.s.a.p_2 {
   public static final FileUseCaseFactory INSTANCE = new FileUseCaseFactory();

   public FileUseCaseFactory() {
      super(2);
   }

   @Override
   public Object h(Object receiver, Object parameters) {
      o.c.c.n.a $receiver = (o.c.c.n.a)receiver;
      o.c.c.k.a it = (o.c.c.k.a)parameters;
      f_2.e($receiver, "$receiver");
      f_2.e(it, "it");
      return new LocalWatchFaceViewModel((Context)$receiver.a(i_2.a(Context.class), null, null), (LocalWatchFaceRepository)$receiver.a(i_2.a(LocalWatchFaceRepository.class), null, null));
   }
}
