package app.di;

import app.repository.BindPhoneRepository;
import app.bindphone.BindPhoneVerifyViewModel;

import k.s.b.f_2;
import k.s.b.i_2;

/**
 * Builds a BindPhoneVerifyViewModel around the resolved BindPhoneRepository. The parameters
 * argument does not feed the result.
 */
public final class DownloadUseCaseFactory extends k.s.b.g_2 implements k.s.a.p_2 {
   public static final DownloadUseCaseFactory INSTANCE = new DownloadUseCaseFactory();

   public DownloadUseCaseFactory() {
      super(2);
   }

   @Override
   public Object h(Object receiver, Object parameters) {
      o.c.c.n.a $receiver = (o.c.c.n.a)receiver;
      o.c.c.k.a it = (o.c.c.k.a)parameters;
      f_2.e($receiver, "$receiver");
      f_2.e(it, "it");
      return new BindPhoneVerifyViewModel((BindPhoneRepository)$receiver.a(i_2.a(BindPhoneRepository.class), null, null));
   }
}
