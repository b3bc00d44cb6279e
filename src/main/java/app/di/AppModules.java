/*
 * Builds the three Koin modules once, when this class is first loaded. It hands each ModuleBuilder
 * instance to ModuleKt.module with both boolean options off, and each builder fills its module
 * with definitions.
 */
package app.di;

import org.koin.dsl.ModuleKt;

public final class AppModules {

    public static final org.koin.core.module.Module databaseModule;
    public static final org.koin.core.module.Module repositoryModule;
    public static final org.koin.core.module.Module useCaseModule;

    static {
        databaseModule = ModuleKt.module(false, false, ModuleBuilder.databaseInit);
        repositoryModule = ModuleKt.module(false, false, ModuleBuilder.repositoryInit);
        useCaseModule = ModuleKt.module(false, false, ModuleBuilder.useCaseInit);
    }
}
