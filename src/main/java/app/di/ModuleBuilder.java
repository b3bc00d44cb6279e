/*
 * Supplies the declaration bodies for the app's three Koin modules. Each static instance carries a
 * fixed moduleId, and invoke uses it to add one group of BeanDefinitions to the Module that Koin
 * passes in. Group 0 covers storage, networking and JSON, group 1 covers repositories and helpers,
 * and group 2 covers view models. Every definition pairs a class with a provider object, and Koin
 * calls that provider only when the class is requested. A definition here may therefore rely on
 * one from another group, as long as all three modules are loaded into the same Koin context.
 */
package app.di;

import app.api.response.WatchfaceApi;
import app.bind.LoginViewModel;
import app.bindphone.BindPhoneVerifyViewModel;
import org.koin.core.module.ModuleKt;
import app.data.watchface.LocalWatchfaceDao;
import app.home.HomeViewModel;
import app.home.HomeViewModel2;
import app.localmap.LocalWatchFaceMapViewModel;
import app.elrenor.LocalWatchFaceViewModel;
import app.pay.PayViewModel;
import app.repository.AppServices;
import app.repository.CotCacheHelper;
import app.repository.CotFileHelper;
import app.repository.LocalWatchFaceRepository;
import app.repository.CotRepository;
import app.repository.CotSyncHelper;
import app.repository.CotUploader;
import app.repository.DrasaNorRepository;
import app.settings.UserViewModel;
import app.taglist.TagListViewModel;
import app.ui.watchface.WfListViewModel;

import com.squareup.moshi.Moshi;

import com.mivevel.watchfaceplatform.db.AppDatabase;
import com.mivevel.watchfaceplatform.repository.WfListRepository;

/**
 * There is one instance per module; moduleId picks which group of definitions invoke adds to the module
 * passed in.
 */
public final class ModuleBuilder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * These are the three builders AppModules uses. Their ids 0, 1 and 2 must stay in step with
     * the case labels in invoke, so a new group needs both a new instance and a new case.
     */
    public static final ModuleBuilder databaseInit = new ModuleBuilder(0);
    public static final ModuleBuilder repositoryInit = new ModuleBuilder(1);
    public static final ModuleBuilder useCaseInit = new ModuleBuilder(2);
    /**
     * Set once in the constructor and never changed, so a given instance adds the same group every
     * time invoke runs.
     */
    public final int moduleId;

    /**
     * No range check happens here: an id outside 0 to 2 is stored as is and fails only later, when
     * invoke reaches the default branch.
     */
    public ModuleBuilder(final int id) {
        // The arity passed to Lambda is 1, matching the single Module argument of
        // Function1.invoke.
        super(1);
        this.moduleId = id;
    }

    /**
     * Casts the argument to Module and fills module.getDefinitions() in place, so the Module
     * object itself is the real output. Running this a second time on the same Module would try to
     * add every definition again.
     */
    @Override
    public final Object invoke(final Object _module) {
        // Shared kind for most entries. With Kind.Factory, Koin runs the provider on every lookup
        // and hands out a new object each time. The only exceptions are the three group 0 entries
        // that pass Kind.Single, which run their provider once and reuse the result.
        final org.koin.core.definition.Kind definitionShowcase = org.koin.core.definition.Kind.Factory;
        switch (moduleId) {
            // throw null raises a NullPointerException, so a builder with an unknown moduleId
            // fails the first time its module is declared instead of producing an empty module.
            default -> throw null;
            case 0 -> {
                // Group 0 holds the database, its DAO, the web API and the Moshi instance.
                final org.koin.core.module.Module module = (org.koin.core.module.Module) _module;
                {
                    // Apart from class, provider and kind, every definition passes the same
                    // arguments: the root scope's qualifier, null, EmptyList, makeOptions(false, false)
                    // and new Properties(). A new entry should copy them.
                    final org.koin.core.definition.BeanDefinition beanDefinition = new org.koin.core.definition.BeanDefinition(
                            module.getRootScope(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AppDatabase.class), null,
                            DatabaseProvider.INSTANCE, org.koin.core.definition.Kind.Single,
                            kotlin.collections.EmptyList.INSTANCE, module.makeOptions(false, false), new org.koin.core.definition.Properties()
                    );
                    // addDefinition puts the entry into the module's definition set. Because
                    // makeOptions leaves override off, a second entry for the same class and
                    // qualifier in that set makes it throw. Each class may therefore appear only
                    // once per module unless a qualifier tells the two entries apart.
                    ModuleKt.addDefinition(module.getDefinitions(), beanDefinition);
                }
                {
                    // The DAO uses the factory kind, so each lookup runs DaoProvider again. That
                    // provider resolves the AppDatabase single, so every DAO handed out still
                    // comes from the one database DatabaseProvider built.
                    final org.koin.core.definition.BeanDefinition beanDefinition = new org.koin.core.definition.BeanDefinition(
                            module.getRootScope(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LocalWatchfaceDao.class), null,
                            DaoProvider.INSTANCE, definitionShowcase,
                            kotlin.collections.EmptyList.INSTANCE, module.makeOptions(false, false), new org.koin.core.definition.Properties()
                    );
                    ModuleKt.addDefinition(module.getDefinitions(), beanDefinition);
                }
                {
                    // Like AppDatabase and Moshi, the API passes Single rather than the shared kind.
                    final org.koin.core.definition.BeanDefinition beanDefinition = new org.koin.core.definition.BeanDefinition(
                            module.getRootScope(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WatchfaceApi.class), null,
                            ApiServiceFactory.INSTANCE, org.koin.core.definition.Kind.Single,
                            kotlin.collections.EmptyList.INSTANCE, module.makeOptions(false, false), new org.koin.core.definition.Properties()
                    );
                    // As a single, ApiServiceFactory runs on the first request for WatchfaceApi,
                    // and every later request in this Koin context gets that same object.
                    ModuleKt.addDefinition(module.getDefinitions(), beanDefinition);
                }
                {
                    // Moshi is registered by class with no qualifier, so this is the one Moshi
                    // object every unqualified lookup in the graph receives.
                    final org.koin.core.definition.BeanDefinition beanDefinition = new org.koin.core.definition.BeanDefinition(
                            module.getRootScope(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Moshi.class), null,
                            MoshiFactory.INSTANCE, org.koin.core.definition.Kind.Single,
                            kotlin.collections.EmptyList.INSTANCE, module.makeOptions(false, false), new org.koin.core.definition.Properties()
                    );
                    ModuleKt.addDefinition(module.getDefinitions(), beanDefinition);
                }
                // Every case ends by returning kotlin.Unit.INSTANCE.
                return kotlin.Unit.INSTANCE;
            }
            // Group 1 adds nine definitions, all with the factory kind. Every injection point that
            // asks for one of these repositories or helpers gets its own new object, so state
            // shared between two users cannot sit in these instances.
            case 1 -> {
                final org.koin.core.module.Module module = (org.koin.core.module.Module) _module;
                {
                    // Provider names do not always follow the class they build.
                    // LocalWatchFaceRepository is built by LocalStoreFactory, so trace
                    // construction through the provider named in each call.
                    final org.koin.core.definition.BeanDefinition beanDefinition = new org.koin.core.definition.BeanDefinition(
                            module.getRootScope(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LocalWatchFaceRepository.class), null,
                            LocalStoreFactory.INSTANCE, definitionShowcase,
                            kotlin.collections.EmptyList.INSTANCE, module.makeOptions(false, false), new org.koin.core.definition.Properties()
                    );
                    ModuleKt.addDefinition(module.getDefinitions(), beanDefinition);
                }
                {
                    // AppServices is built by ApplicationRepositoryFactory.
                    final org.koin.core.definition.BeanDefinition beanDefinition = new org.koin.core.definition.BeanDefinition(
                            module.getRootScope(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AppServices.class), null,
                            ApplicationRepositoryFactory.INSTANCE, definitionShowcase,
                            kotlin.collections.EmptyList.INSTANCE, module.makeOptions(false, false), new org.koin.core.definition.Properties()
                    );
                    ModuleKt.addDefinition(module.getDefinitions(), beanDefinition);
                }
                {
                    // CotRepository is built by ListRepositoryFactory.
                    final org.koin.core.definition.BeanDefinition beanDefinition = new org.koin.core.definition.BeanDefinition(
                            module.getRootScope(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CotRepository.class), null,
                            ListRepositoryFactory.INSTANCE, definitionShowcase,
                            kotlin.collections.EmptyList.INSTANCE, module.makeOptions(false, false), new org.koin.core.definition.Properties()
                    );
                    ModuleKt.addDefinition(module.getDefinitions(), beanDefinition);
                }
                {
                    // Only the class named here is bound. The EmptyList of secondary types means a
                    // request for an interface or supertype of DrasaNorRepository will not find
                    // this entry, and the same holds for every definition in this method.
                    final org.koin.core.definition.BeanDefinition beanDefinition = new org.koin.core.definition.BeanDefinition(
                            module.getRootScope(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DrasaNorRepository.class), null,
                            DrasaNorRepositoryFactory.INSTANCE, definitionShowcase,
                            kotlin.collections.EmptyList.INSTANCE, module.makeOptions(false, false), new org.koin.core.definition.Properties()
                    );
                    ModuleKt.addDefinition(module.getDefinitions(), beanDefinition);
                }
                {
                    // Class and provider are paired by their place in each call, not by name:
                    // CotFileHelperFactory sits with FileHelper. Change a pair together.
                    final org.koin.core.definition.BeanDefinition beanDefinition = new org.koin.core.definition.BeanDefinition(
                            module.getRootScope(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CotFileHelper.class), null,
                            CotFileHelperFactory.INSTANCE, definitionShowcase,
                            kotlin.collections.EmptyList.INSTANCE, module.makeOptions(false, false), new org.koin.core.definition.Properties()
                    );
                    ModuleKt.addDefinition(module.getDefinitions(), beanDefinition);
                }
                {
                    // The qualifier argument is null here as everywhere else, so this is the
                    // unnamed WfListRepository definition that a plain get by class returns.
                    final org.koin.core.definition.BeanDefinition beanDefinition = new org.koin.core.definition.BeanDefinition(
                            module.getRootScope(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WfListRepository.class), null,
                            WfListRepositoryFactory.INSTANCE, definitionShowcase,
                            kotlin.collections.EmptyList.INSTANCE, module.makeOptions(false, false), new org.koin.core.definition.Properties()
                    );
                    ModuleKt.addDefinition(module.getDefinitions(), beanDefinition);
                }
                {
                    // CotUploader is built by UserRepositoryFactory.
                    final org.koin.core.definition.BeanDefinition beanDefinition = new org.koin.core.definition.BeanDefinition(
                            module.getRootScope(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CotUploader.class), null,
                            UserRepositoryFactory.INSTANCE, definitionShowcase,
                            kotlin.collections.EmptyList.INSTANCE, module.makeOptions(false, false), new org.koin.core.definition.Properties()
                    );
                    ModuleKt.addDefinition(module.getDefinitions(), beanDefinition);
                }
                {
                    // CotSyncHelper, like CotCacheHelper below, uses the factory kind, so two
                    // classes that each inject it hold different instances.
                    final org.koin.core.definition.BeanDefinition beanDefinition = new org.koin.core.definition.BeanDefinition(
                            module.getRootScope(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CotSyncHelper.class), null,
                            CotSyncHelperFactory.INSTANCE, definitionShowcase,
                            kotlin.collections.EmptyList.INSTANCE, module.makeOptions(false, false), new org.koin.core.definition.Properties()
                    );
                    ModuleKt.addDefinition(module.getDefinitions(), beanDefinition);
                }
                {
                    // Order within a group has no effect on lookups, which go by class; it only
                    // fixes the order in which addDefinition sees the entries.
                    final org.koin.core.definition.BeanDefinition beanDefinition = new org.koin.core.definition.BeanDefinition(
                            module.getRootScope(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CotCacheHelper.class), null,
                            CotCacheHelperFactory.INSTANCE, definitionShowcase,
                            kotlin.collections.EmptyList.INSTANCE, module.makeOptions(false, false), new org.koin.core.definition.Properties()
                    );
                    ModuleKt.addDefinition(module.getDefinitions(), beanDefinition);
                }
                return kotlin.Unit.INSTANCE;
            }
            // Ten definitions follow, each with the factory kind. A view model missing here fails
            // only when it is first requested, not when the module loads.
            case 2 -> {
                // Group 2 holds view models. Each definition is added to module.getDefinitions() first and then
                // passed to AppScope.setIsViewModel.
                final org.koin.core.module.Module module = (org.koin.core.module.Module) _module;
                {
                    // HomeViewModel2 and HomeViewModel, the last entry, are separate classes with
                    // separate providers, so neither lookup returns the other.
                    final org.koin.core.definition.BeanDefinition beanDefinition = new org.koin.core.definition.BeanDefinition(
                            module.getRootScope(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(HomeViewModel2.class), null,
                            HomeViewModel2Factory.INSTANCE, definitionShowcase,
                            kotlin.collections.EmptyList.INSTANCE, module.makeOptions(false, false), new org.koin.core.definition.Properties()
                    );
                    ModuleKt.addDefinition(module.getDefinitions(), beanDefinition);
                    // setIsViewModel writes into the same BeanDefinition object the set now holds,
                    // so flagging it after addDefinition still marks the stored entry.
                    org.koin.androidx.viewmodel.dsl.ModuleExtKt.setIsViewModel(beanDefinition);
                }
                {
                    // LoginViewModel comes from app.bind, while BindPhoneVerifyViewModel further
                    // down comes from app.bindphone, and each has its own provider.
                    final org.koin.core.definition.BeanDefinition beanDefinition = new org.koin.core.definition.BeanDefinition(
                            module.getRootScope(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LoginViewModel.class), null,
                            LoginViewModelFactory.INSTANCE, definitionShowcase,
                            kotlin.collections.EmptyList.INSTANCE, module.makeOptions(false, false), new org.koin.core.definition.Properties()
                    );
                    ModuleKt.addDefinition(module.getDefinitions(), beanDefinition);
                    org.koin.androidx.viewmodel.dsl.ModuleExtKt.setIsViewModel(beanDefinition);
                }
                {
                    // LocalWatchFaceViewModel is imported from app.elrenor, not from app.localmap,
                    // where the map view model further down lives.
                    final org.koin.core.definition.BeanDefinition beanDefinition = new org.koin.core.definition.BeanDefinition(
                            module.getRootScope(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LocalWatchFaceViewModel.class), null,
                            LocalWatchFaceViewModelFactory.INSTANCE, definitionShowcase,
                            kotlin.collections.EmptyList.INSTANCE, module.makeOptions(false, false), new org.koin.core.definition.Properties()
                    );
                    ModuleKt.addDefinition(module.getDefinitions(), beanDefinition);
                    org.koin.androidx.viewmodel.dsl.ModuleExtKt.setIsViewModel(beanDefinition);
                }
                {
                    final org.koin.core.definition.BeanDefinition beanDefinition = new org.koin.core.definition.BeanDefinition(
                            module.getRootScope(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TagListViewModel.class), null,
                            TagListViewModelFactory.INSTANCE, definitionShowcase,
                            kotlin.collections.EmptyList.INSTANCE, module.makeOptions(false, false), new org.koin.core.definition.Properties()
                    );
                    ModuleKt.addDefinition(module.getDefinitions(), beanDefinition);
                    org.koin.androidx.viewmodel.dsl.ModuleExtKt.setIsViewModel(beanDefinition);
                }
                {
                    // WfListViewModel is built by WatchfaceListUseCaseFactory.
                    final org.koin.core.definition.BeanDefinition beanDefinition = new org.koin.core.definition.BeanDefinition(
                            module.getRootScope(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WfListViewModel.class), null,
                            WatchfaceListUseCaseFactory.INSTANCE, definitionShowcase,
                            kotlin.collections.EmptyList.INSTANCE, module.makeOptions(false, false), new org.koin.core.definition.Properties()
                    );
                    ModuleKt.addDefinition(module.getDefinitions(), beanDefinition);
                    org.koin.androidx.viewmodel.dsl.ModuleExtKt.setIsViewModel(beanDefinition);
                }
                {
                    final org.koin.core.definition.BeanDefinition beanDefinition = new org.koin.core.definition.BeanDefinition(
                            module.getRootScope(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserViewModel.class), null,
                            UserViewModelFactory.INSTANCE, definitionShowcase,
                            kotlin.collections.EmptyList.INSTANCE, module.makeOptions(false, false), new org.koin.core.definition.Properties()
                    );
                    ModuleKt.addDefinition(module.getDefinitions(), beanDefinition);
                    org.koin.androidx.viewmodel.dsl.ModuleExtKt.setIsViewModel(beanDefinition);
                }
                {
                    // PayViewModel is built by ThumbnailUseCaseFactory, whose name does not match
                    // the class it serves here.
                    final org.koin.core.definition.BeanDefinition beanDefinition = new org.koin.core.definition.BeanDefinition(
                            module.getRootScope(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PayViewModel.class), null,
                            ThumbnailUseCaseFactory.INSTANCE, definitionShowcase,
                            kotlin.collections.EmptyList.INSTANCE, module.makeOptions(false, false), new org.koin.core.definition.Properties()
                    );
                    ModuleKt.addDefinition(module.getDefinitions(), beanDefinition);
                    org.koin.androidx.viewmodel.dsl.ModuleExtKt.setIsViewModel(beanDefinition);
                }
                {
                    final org.koin.core.definition.BeanDefinition beanDefinition = new org.koin.core.definition.BeanDefinition(
                            module.getRootScope(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BindPhoneVerifyViewModel.class), null,
                            BindPhoneVerifyViewModelFactory.INSTANCE, definitionShowcase,
                            kotlin.collections.EmptyList.INSTANCE, module.makeOptions(false, false), new org.koin.core.definition.Properties()
                    );
                    ModuleKt.addDefinition(module.getDefinitions(), beanDefinition);
                    org.koin.androidx.viewmodel.dsl.ModuleExtKt.setIsViewModel(beanDefinition);
                }
                {
                    // LocalWatchFaceMapViewModel and LocalWatchFaceViewModel are separate entries
                    // with separate providers.
                    final org.koin.core.definition.BeanDefinition beanDefinition = new org.koin.core.definition.BeanDefinition(
                            module.getRootScope(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LocalWatchFaceMapViewModel.class), null,
                            LocalWatchFaceMapViewModelFactory.INSTANCE, definitionShowcase,
                            kotlin.collections.EmptyList.INSTANCE, module.makeOptions(false, false), new org.koin.core.definition.Properties()
                    );
                    ModuleKt.addDefinition(module.getDefinitions(), beanDefinition);
                    org.koin.androidx.viewmodel.dsl.ModuleExtKt.setIsViewModel(beanDefinition);
                }
                {
                    final org.koin.core.definition.BeanDefinition beanDefinition = new org.koin.core.definition.BeanDefinition(
                            module.getRootScope(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(HomeViewModel.class), null,
                            HomeViewModelFactory.INSTANCE, definitionShowcase,
                            kotlin.collections.EmptyList.INSTANCE, module.makeOptions(false, false), new org.koin.core.definition.Properties()
                    );
                    ModuleKt.addDefinition(module.getDefinitions(), beanDefinition);
                    org.koin.androidx.viewmodel.dsl.ModuleExtKt.setIsViewModel(beanDefinition);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
