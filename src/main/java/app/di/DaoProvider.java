package app.di;

import com.mivevel.watchfaceplatform.db.AppDatabase;

public final class DaoProvider extends k.s.b.g_2 implements k.s.a.p_2 {
    public static final DaoProvider INSTANCE = new DaoProvider();

    public DaoProvider() {
        super(2);
    }

    @Override
    public Object h(final Object _scope, final Object _it) {
        final o.c.c.n.a scope = (o.c.c.n.a) _scope;
        {
            // Requires an AppDatabase definition in the same container, and asks that database for
            // its DAO on every call.
            return ((AppDatabase) scope.a(
                    k.s.b.i_2.a(AppDatabase.class), null, null
            )).watchfaceDao();
        }
    }
}
