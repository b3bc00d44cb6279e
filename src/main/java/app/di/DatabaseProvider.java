/*
 * Koin provider for AppDatabase that builds the Room database at most once and caches it in
 * AppDatabase.INSTANCE. The Koin single and any code reading that field therefore share one
 * object. It takes a Context from the scope, uses that Context's application context, and
 * registers MIGRATION_1_2 before building.
 */
package app.di;

import android.content.Context;

import com.mivevel.watchfaceplatform.db.AppDatabase;

public final class DatabaseProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final DatabaseProvider INSTANCE = new DatabaseProvider();

    public DatabaseProvider() {
        super(2);
    }

    @Override
    public Object invoke(final Object _scope, final Object _it) {
        final org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) _scope;
        {
            // Resolution fails here if the Koin graph has no Context bound.
            final Context context = (Context) scope.get(
                    kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Context.class), null, null
            );
            // 使用单例
            AppDatabase instance = AppDatabase.INSTANCE;
            if (instance == null) {
                synchronized (AppDatabase.COMPANION) {
                    // Reread under the lock: a thread that waited here while another built the
                    // database takes that instance instead of building a second one.
                    instance = AppDatabase.INSTANCE;
                    if (instance == null) {
                        // Passing the application context means the cached database never holds a
                        // shorter-lived Context.
                        androidx.room.RoomDatabase.Builder builder = androidx.room.Room
                                .databaseBuilder(
                                        context.getApplicationContext(),
                                        AppDatabase.class,
                                        "cot-watchface-db"
                                );

                        // The migration is added before builder.build() so the built database includes
                        // it.
                        builder.addMigrations(AppDatabase.MIGRATION_1_2);

                        instance = (AppDatabase) builder.build();

                        AppDatabase.INSTANCE = instance;
                    }
                }
            }
            return instance;
        }
    }
}
