package app.di;

import app.repository.LocalWatchFaceRepository;
import app.localmap.LocalWatchFaceMapViewModel;

import k.s.b.f_2;
import k.s.b.i_2;

/**
 * Builds a LocalWatchFaceMapViewModel from the resolved LocalWatchFaceRepository alone. Unlike
 * FileUseCaseFactory, it resolves no Context.
 */
public final class ImageCacheUseCaseFactory extends k.s.b.g_2 implements k.s.a.p_2 {
   public static final ImageCacheUseCaseFactory INSTANCE = new ImageCacheUseCaseFactory();

   public ImageCacheUseCaseFactory() {
      super(2);
   }

   @Override
   public Object h(Object receiver, Object parameters) {
      o.c.c.n.a $receiver = (o.c.c.n.a)receiver;
      o.c.c.k.a it = (o.c.c.k.a)parameters;
      f_2.e($receiver, "$receiver");
      f_2.e(it, "it");
      return new LocalWatchFaceMapViewModel((LocalWatchFaceRepository)$receiver.a(i_2.a(LocalWatchFaceRepository.class), null, null));
   }
}
