/*
 * Koin provider for LocalWatchfaceDao. It resolves the single AppDatabase from the calling scope
 * and returns its watchfaceDao(). ModuleBuilder registers it with the factory kind, so every
 * lookup repeats this call.
 */
package app.di;

import com.mivevel.watchfaceplatform.db.AppDatabase;

public final class DaoProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final DaoProvider INSTANCE = new DaoProvider();

    public DaoProvider() {
        super(2);
    }

    @Override
    public Object invoke(final Object _scope, final Object _it) {
        final org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) _scope;
        {
            return ((AppDatabase) scope.get(
                    kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null
            )).watchfaceDao();
        }
    }
}
