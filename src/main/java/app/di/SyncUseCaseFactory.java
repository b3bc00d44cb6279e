package app.di;

import app.data.watchface.LocalWatchfaceDao;
import app.repository.AppServices;
import app.repository.PayRepository;
import app.repository.UserRepository;
import app.bind.LoginViewModel;

import k.s.b.f_2;
import k.s.b.i_2;

/**
 * Builds a LoginViewModel from four resolved dependencies in constructor order: AppServices,
 * UserRepository, PayRepository, LocalWatchfaceDao. Each type differs, so a swapped order would
 * not compile.
 */
public final class SyncUseCaseFactory extends k.s.b.g_2 implements k.s.a.p_2 {
   public static final SyncUseCaseFactory INSTANCE = new SyncUseCaseFactory();

   public SyncUseCaseFactory() {
      super(2);
   }

   @Override
   public Object h(Object receiver, Object parameters) {
      o.c.c.n.a $receiver = (o.c.c.n.a)receiver;
      o.c.c.k.a it = (o.c.c.k.a)parameters;
      f_2.e($receiver, "$receiver");
      f_2.e(it, "it");
      return new LoginViewModel((AppServices)$receiver.a(i_2.a(AppServices.class), null, null), (UserRepository)$receiver.a(i_2.a(UserRepository.class), null, null), (PayRepository)$receiver.a(i_2.a(PayRepository.class), null, null), (LocalWatchfaceDao)$receiver.a(i_2.a(LocalWatchfaceDao.class), null, null));
   }
}
