package app.di;

import app.ui.watchface.WfListViewModel;

import com.mivevel.watchfaceplatform.repository.WfListRepository;

import k.s.b.f_2;
import k.s.b.i_2;

/**
 * Builds a WfListViewModel per request. Unlike the other factories here, it reads its parameters.
 */
public final class WatchfaceListUseCaseFactory extends k.s.b.g_2 implements k.s.a.p_2 {
   public static final WatchfaceListUseCaseFactory INSTANCE = new WatchfaceListUseCaseFactory();

   public WatchfaceListUseCaseFactory() {
      super(2);
   }

   @Override
   public Object h(Object receiver, Object parameters) {
      o.c.c.n.a $receiver = (o.c.c.n.a)receiver;
      o.c.c.k.a params = (o.c.c.k.a)parameters;
      f_2.e($receiver, "$receiver");
      f_2.e(params, "<name for destructuring parameter 0>");
      // Parameters are positional: 0 is the list type, 1 is an integer index, and 2 is the tag id
      // string.
      WfListRepository.Type type = (WfListRepository.Type)params.a(0, i_2.a(WfListRepository.Type.class));
      int index = ((Number)params.a(1, i_2.a(Integer.class))).intValue();
      String tagId = (String)params.a(2, i_2.a(String.class));
      return new WfListViewModel((WfListRepository)$receiver.a(i_2.a(WfListRepository.class), null, null), type, index, tagId);
   }
}
