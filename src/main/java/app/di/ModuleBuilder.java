package app.di;

import app.api.response.WatchfaceApi;
import app.bind.LoginViewModel;
import app.bindphone.BindPhoneVerifyViewModel;
import app.common.util.AppScope;
import app.data.watchface.LocalWatchfaceDao;
import app.home.HomeViewModel;
import app.home.HomeViewModel2;
import app.localmap.LocalWatchFaceMapViewModel;
import app.elrenor.LocalWatchFaceViewModel;
import app.pay.PayViewModel;
import app.repository.AppServices;
import app.repository.CacheHelper;
import app.repository.FileHelper;
import app.repository.LocalWatchFaceRepository;
import app.repository.MainRepository;
import app.repository.SyncHelper;
import app.repository.Uploader;
import app.repository.DrasaNorRepository;
import app.settings.UserViewModel;
import app.taglist.TagListViewModel;
import app.ui.watchface.WfListViewModel;

import b.i.a.e0;

import com.mivevel.watchfaceplatform.db.AppDatabase;
import com.mivevel.watchfaceplatform.repository.WfListRepository;

/**
 * There is one instance per module; moduleId picks which group of definitions i adds to the module
 * passed in.
 */
public final class ModuleBuilder extends k.s.b.g_2 implements k.s.a.l_2 {
    public static final ModuleBuilder databaseInit = new ModuleBuilder(0);
    public static final ModuleBuilder repositoryInit = new ModuleBuilder(1);
    public static final ModuleBuilder useCaseInit = new ModuleBuilder(2);
    public final int moduleId;

    public ModuleBuilder(final int id) {
        super(1);
        this.moduleId = id;
    }

    @Override
    public final Object i(final Object _module) {
        // This kind is shared by every definition below except the three that pass Single
        // explicitly.
        final o.c.c.f.b_2 definitionShowcase = o.c.c.f.b_2.Factory;
        switch (moduleId) {
            // Only ids 0 to 2 are valid; any other id throws NullPointerException from throw null.
            default -> throw null;
            case 0 -> {
                // Group 0 holds the database, its DAO, the web API and the e0 instance.
                final o.c.c.j.a module = (o.c.c.j.a) _module;
                {
                    // Apart from class, provider and kind, every definition passes the same
                    // arguments: module.a, null, k.o.f_2.e_3, module.a(false, false), null and
                    // 128. A new entry should copy them.
                    final o.c.c.f.a beanDefinition = new o.c.c.f.a(
                            module.a, k.s.b.i_2.a(AppDatabase.class), null,
                            DatabaseProvider.INSTANCE, o.c.c.f.b_2.Single,
                            k.o.f_2.e_3, module.a(false, false), null, 128
                    );
                    // DatabaseProvider also caches its result in AppDatabase.INSTANCE, so every
                    // build after the first returns the same database whatever this kind does.
                    AppScope.addDefinition(module.d, beanDefinition);
                }
                {
                    // DaoProvider resolves AppDatabase from the scope, so this definition depends
                    // on the one above being registered.
                    final o.c.c.f.a beanDefinition = new o.c.c.f.a(
                            module.a, k.s.b.i_2.a(LocalWatchfaceDao.class), null,
                            DaoProvider.INSTANCE, definitionShowcase,
                            k.o.f_2.e_3, module.a(false, false), null, 128
                    );
                    AppScope.addDefinition(module.d, beanDefinition);
                }
                {
                    // Like AppDatabase and e0, the API passes Single rather than the shared kind.
                    final o.c.c.f.a beanDefinition = new o.c.c.f.a(
                            module.a, k.s.b.i_2.a(WatchfaceApi.class), null,
                            ApiServiceFactory.INSTANCE, o.c.c.f.b_2.Single,
                            k.o.f_2.e_3, module.a(false, false), null, 128
                    );
                    AppScope.addDefinition(module.d, beanDefinition);
                }
                {
                    final o.c.c.f.a beanDefinition = new o.c.c.f.a(
                            module.a, k.s.b.i_2.a(e0.class), null,
                            MoshiFactory.INSTANCE, o.c.c.f.b_2.Single,
                            k.o.f_2.e_3, module.a(false, false), null, 128
                    );
                    AppScope.addDefinition(module.d, beanDefinition);
                }
                // Every case ends by returning k.m_2.a.
                return k.m_2.a;
            }
            case 1 -> {
                // Group 1 holds repositories and helpers, all using the shared kind.
                final o.c.c.j.a module = (o.c.c.j.a) _module;
                {
                    final o.c.c.f.a beanDefinition = new o.c.c.f.a(
                            module.a, k.s.b.i_2.a(LocalWatchFaceRepository.class), null,
                            LocalStoreFactory.INSTANCE, definitionShowcase,
                            k.o.f_2.e_3, module.a(false, false), null, 128
                    );
                    AppScope.addDefinition(module.d, beanDefinition);
                }
                {
                    final o.c.c.f.a beanDefinition = new o.c.c.f.a(
                            module.a, k.s.b.i_2.a(AppServices.class), null,
                            ApplicationRepositoryFactory.INSTANCE, definitionShowcase,
                            k.o.f_2.e_3, module.a(false, false), null, 128
                    );
                    AppScope.addDefinition(module.d, beanDefinition);
                }
                {
                    final o.c.c.f.a beanDefinition = new o.c.c.f.a(
                            module.a, k.s.b.i_2.a(MainRepository.class), null,
                            ListRepositoryFactory.INSTANCE, definitionShowcase,
                            k.o.f_2.e_3, module.a(false, false), null, 128
                    );
                    AppScope.addDefinition(module.d, beanDefinition);
                }
                {
                    final o.c.c.f.a beanDefinition = new o.c.c.f.a(
                            module.a, k.s.b.i_2.a(DrasaNorRepository.class), null,
                            ConfigRepositoryFactory.INSTANCE, definitionShowcase,
                            k.o.f_2.e_3, module.a(false, false), null, 128
                    );
                    AppScope.addDefinition(module.d, beanDefinition);
                }
                {
                    // Class and provider are paired by their place in each call, not by name:
                    // CatalogRepositoryFactory sits with FileHelper. Change a pair together.
                    final o.c.c.f.a beanDefinition = new o.c.c.f.a(
                            module.a, k.s.b.i_2.a(FileHelper.class), null,
                            CatalogRepositoryFactory.INSTANCE, definitionShowcase,
                            k.o.f_2.e_3, module.a(false, false), null, 128
                    );
                    AppScope.addDefinition(module.d, beanDefinition);
                }
                {
                    final o.c.c.f.a beanDefinition = new o.c.c.f.a(
                            module.a, k.s.b.i_2.a(WfListRepository.class), null,
                            WfListRepositoryFactory.INSTANCE, definitionShowcase,
                            k.o.f_2.e_3, module.a(false, false), null, 128
                    );
                    AppScope.addDefinition(module.d, beanDefinition);
                }
                {
                    final o.c.c.f.a beanDefinition = new o.c.c.f.a(
                            module.a, k.s.b.i_2.a(Uploader.class), null,
                            UserRepositoryFactory.INSTANCE, definitionShowcase,
                            k.o.f_2.e_3, module.a(false, false), null, 128
                    );
                    AppScope.addDefinition(module.d, beanDefinition);
                }
                {
                    final o.c.c.f.a beanDefinition = new o.c.c.f.a(
                            module.a, k.s.b.i_2.a(SyncHelper.class), null,
                            WatchfaceRepositoryFactory.INSTANCE, definitionShowcase,
                            k.o.f_2.e_3, module.a(false, false), null, 128
                    );
                    AppScope.addDefinition(module.d, beanDefinition);
                }
                {
                    final o.c.c.f.a beanDefinition = new o.c.c.f.a(
                            module.a, k.s.b.i_2.a(CacheHelper.class), null,
                            DownloadRepositoryFactory.INSTANCE, definitionShowcase,
                            k.o.f_2.e_3, module.a(false, false), null, 128
                    );
                    AppScope.addDefinition(module.d, beanDefinition);
                }
                return k.m_2.a;
            }
            case 2 -> {
                // Group 2 holds view models. Each definition is added to module.d first and then
                // passed to AppScope.setIsViewModel.
                final o.c.c.j.a module = (o.c.c.j.a) _module;
                {
                    final o.c.c.f.a beanDefinition = new o.c.c.f.a(
                            module.a, k.s.b.i_2.a(HomeViewModel2.class), null,
                            ListUseCaseFactory.INSTANCE, definitionShowcase,
                            k.o.f_2.e_3, module.a(false, false), null, 128
                    );
                    AppScope.addDefinition(module.d, beanDefinition);
                    // Applied to the same definition object that was just added, so both steps
                    // must stay in each block.
                    AppScope.setIsViewModel(beanDefinition);
                }
                {
                    final o.c.c.f.a beanDefinition = new o.c.c.f.a(
                            module.a, k.s.b.i_2.a(LoginViewModel.class), null,
                            SyncUseCaseFactory.INSTANCE, definitionShowcase,
                            k.o.f_2.e_3, module.a(false, false), null, 128
                    );
                    AppScope.addDefinition(module.d, beanDefinition);
                    AppScope.setIsViewModel(beanDefinition);
                }
                {
                    final o.c.c.f.a beanDefinition = new o.c.c.f.a(
                            module.a, k.s.b.i_2.a(LocalWatchFaceViewModel.class), null,
                            FileUseCaseFactory.INSTANCE, definitionShowcase,
                            k.o.f_2.e_3, module.a(false, false), null, 128
                    );
                    AppScope.addDefinition(module.d, beanDefinition);
                    AppScope.setIsViewModel(beanDefinition);
                }
                {
                    final o.c.c.f.a beanDefinition = new o.c.c.f.a(
                            module.a, k.s.b.i_2.a(TagListViewModel.class), null,
                            DetailUseCaseFactory.INSTANCE, definitionShowcase,
                            k.o.f_2.e_3, module.a(false, false), null, 128
                    );
                    AppScope.addDefinition(module.d, beanDefinition);
                    AppScope.setIsViewModel(beanDefinition);
                }
                {
                    final o.c.c.f.a beanDefinition = new o.c.c.f.a(
                            module.a, k.s.b.i_2.a(WfListViewModel.class), null,
                            WatchfaceListUseCaseFactory.INSTANCE, definitionShowcase,
                            k.o.f_2.e_3, module.a(false, false), null, 128
                    );
                    AppScope.addDefinition(module.d, beanDefinition);
                    AppScope.setIsViewModel(beanDefinition);
                }
                {
                    final o.c.c.f.a beanDefinition = new o.c.c.f.a(
                            module.a, k.s.b.i_2.a(UserViewModel.class), null,
                            ResourceLoaderFactory.INSTANCE, definitionShowcase,
                            k.o.f_2.e_3, module.a(false, false), null, 128
                    );
                    AppScope.addDefinition(module.d, beanDefinition);
                    AppScope.setIsViewModel(beanDefinition);
                }
                {
                    final o.c.c.f.a beanDefinition = new o.c.c.f.a(
                            module.a, k.s.b.i_2.a(PayViewModel.class), null,
                            ThumbnailUseCaseFactory.INSTANCE, definitionShowcase,
                            k.o.f_2.e_3, module.a(false, false), null, 128
                    );
                    AppScope.addDefinition(module.d, beanDefinition);
                    AppScope.setIsViewModel(beanDefinition);
                }
                {
                    final o.c.c.f.a beanDefinition = new o.c.c.f.a(
                            module.a, k.s.b.i_2.a(BindPhoneVerifyViewModel.class), null,
                            DownloadUseCaseFactory.INSTANCE, definitionShowcase,
                            k.o.f_2.e_3, module.a(false, false), null, 128
                    );
                    AppScope.addDefinition(module.d, beanDefinition);
                    AppScope.setIsViewModel(beanDefinition);
                }
                {
                    final o.c.c.f.a beanDefinition = new o.c.c.f.a(
                            module.a, k.s.b.i_2.a(LocalWatchFaceMapViewModel.class), null,
                            ImageCacheUseCaseFactory.INSTANCE, definitionShowcase,
                            k.o.f_2.e_3, module.a(false, false), null, 128
                    );
                    AppScope.addDefinition(module.d, beanDefinition);
                    AppScope.setIsViewModel(beanDefinition);
                }
                {
                    // HomeViewModel and HomeViewModel2 are separate definitions with different
                    // providers.
                    final o.c.c.f.a beanDefinition = new o.c.c.f.a(
                            module.a, k.s.b.i_2.a(HomeViewModel.class), null,
                            DefaultFormatterFactory.INSTANCE, definitionShowcase,
                            k.o.f_2.e_3, module.a(false, false), null, 128
                    );
                    AppScope.addDefinition(module.d, beanDefinition);
                    AppScope.setIsViewModel(beanDefinition);
                }
                return k.m_2.a;
            }
        }
    }
}
