package app.di;

import android.content.Context;

import com.mivevel.watchfaceplatform.db.AppDatabase;

public final class DatabaseProvider extends k.s.b.g_2 implements k.s.a.p_2 {
    public static final DatabaseProvider INSTANCE = new DatabaseProvider();

    public DatabaseProvider() {
        super(2);
    }

    @Override
    public Object h(final Object _scope, final Object _it) {
        final o.c.c.n.a scope = (o.c.c.n.a) _scope;
        {
            final Context context = (Context) scope.a(
                    k.s.b.i_2.a(Context.class), null, null
            );
            // 使用单例
            AppDatabase instance = AppDatabase.INSTANCE;
            // The field is checked again inside the lock, so two racing threads build only one
            // database.
            if (instance == null) {
                synchronized (AppDatabase.COMPANION) {
                    instance = AppDatabase.INSTANCE;
                    if (instance == null) {
                        // The application context is used so the shared database does not hold on
                        // to the caller's context.
                        h.x.i_2.a builder = h.v.m_2
                                .f(
                                        context.getApplicationContext(),
                                        AppDatabase.class,
                                        "cot-watchface-db"
                                );

                        // The migration is added before builder.b() so the built database includes
                        // it.
                        builder.a(AppDatabase.MIGRATION_1_2);

                        instance = (AppDatabase) builder.b();

                        // Stored in the static field, which any code reading AppDatabase.INSTANCE
                        // shares.
                        AppDatabase.INSTANCE = instance;
                    }
                }
            }
            return instance;
        }
    }
}
