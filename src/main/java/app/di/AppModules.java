package app.di;

import app.common.util.AppScope;

public final class AppModules {

    public static final o.c.c.j.a databaseModule;
    public static final o.c.c.j.a repositoryModule;
    public static final o.c.c.j.a useCaseModule;

    static {
        // Each module takes its definitions from the ModuleBuilder whose moduleId is 0, 1 or 2.
        databaseModule = AppScope.module(false, false, ModuleBuilder.databaseInit, 3);
        repositoryModule = AppScope.module(false, false, ModuleBuilder.repositoryInit, 3);
        useCaseModule = AppScope.module(false, false, ModuleBuilder.useCaseInit, 3);
    }
}
