/*
 * Builds the LiveData state for showing a watch face. The language and activation-animation
 * preferences are mapped to enums. A chain also runs from a package name to its stored record to a
 * loading state. Setting currentPkgName switches watchFace to the DAO query for that name. Each
 * emitted record is mapped to a LoadingState, and records with auth 0 or 4 also start an
 * AuthCoroutine on the lifecycle scope. When no listed auth value matches and the current name is
 * the default package, the bundled asset is copied to storage and queued for unzipping.
 */
package com.mivevel.watchfaceplatform.watchface;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.preference.PreferenceManager;

import app.common.model.LanguageMode;
import app.common.model.SyncMode;
import app.watchface.model.LocalWatchFace;
import app.prefs.MappedObserver;
import app.prefs.StringPrefLiveData;
import app.prefs.StringSharedPrefLiveData;
import app.prefs.ThemeModeParser;
import app.prefs.WatchFacePaths;
import app.repository.LocalWatchFaceRepository;
import app.repository.DrasaNorRepository;
import app.watchface.AuthCoroutine;

import kotlin.io.CloseableKt;

import com.mivevel.watchfaceplatform.service.UnzipService;

import kotlinx.coroutines.internal.MainDispatcherLoader;

import androidx.lifecycle.Transformations;
import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.internal.Intrinsics;

public final class WatchFaceModel implements LifecycleObserver {
    public final Context appContext;
    public final LifecycleCoroutineScope lifecycleScope;
    public final LocalWatchFaceRepository localRepo;
    public final DrasaNorRepository wfRepo;
    public final LiveData<LanguageMode> languageMode;
    public final LiveData<SyncMode> activateAnimation;
    /**
     * 当前展示的包名
     */
    public final MutableLiveData<String> currentPkgName;
    /**
     * 当前包信息
     */
    public final LiveData<LocalWatchFace> watchFace;
    public final LiveData<LoadingState> loadingState;

    public WatchFaceModel(Context appCtx, LifecycleCoroutineScope lifecycleScope,
                          LocalWatchFaceRepository localRepo, DrasaNorRepository wfRepo) {
        appContext = appCtx;
        this.lifecycleScope = lifecycleScope;
        this.localRepo = localRepo;
        this.wfRepo = wfRepo;
        SharedPreferences languagePreferences = PreferenceManager.getDefaultSharedPreferences(appCtx);
        // The stored value defaults to "0", which LanguageMapper maps to AUTO.
        languageMode = Transformations.map(
                new StringPrefLiveData(languagePreferences, "watch_face_language_s", "0"),
                LanguageMapper.instance);
        SharedPreferences animationPreferences = PreferenceManager.getDefaultSharedPreferences(appCtx);
        LiveData animationSource = new StringSharedPrefLiveData(animationPreferences,
                "watch_face_activate_animation", "auto", true);
        ThemeModeParser parser = ThemeModeParser.INSTANCE;
        MediatorLiveData mappedAnimation = new MediatorLiveData<>();
        // seed with the current preference value before observing changes
        mappedAnimation.setValue(parser.invoke(animationSource.getValue()));
        mappedAnimation.addSource(animationSource, new MappedObserver<>(mappedAnimation, parser));
        activateAnimation = mappedAnimation;
        // It starts as null, so the lookup below gives no source and watchFace emits nothing until
        // a name is set.
        currentPkgName = new MutableLiveData<>(null);
        // For a null name this returns null, and Transformations.switchMap then leaves its result
        // without a source.
        Function<String, LiveData<LocalWatchFace>> watchFaceLookup = pkgName -> {
            if (pkgName != null) {
                return localRepo.watchFaceDao.getWatchFace(pkgName);
            } else {
                return null;
            }
        };
        MediatorLiveData<LocalWatchFace> switchMap = new MediatorLiveData<>();
        // Every value from the switchMap result is copied into this mediator. Both watchFace and
        // loadingState read from it, so they see the same records.
        switchMap.addSource(Transformations.switchMap(currentPkgName, watchFaceLookup), switchMap::setValue);
        watchFace = switchMap;
        // Transformations.map only runs this while loadingState has an active observer, so the
        // launches and the asset copy below happen only then.
        loadingState = Transformations.map(switchMap,
                it -> {
                    var ready = LoadStatus.READY;
                    // A null record or a null auth skips every auth branch and falls through to
                    // the default-package check.
                    Integer auth = it != null ? it.auth : null;
                    if (auth != null && auth == 1) {
                        return new LoadingState(ready, it.pkgName);
                    }
                    if (auth != null && auth == 2) {
                        return new LoadingState(ready, it.pkgName);
                    }
                    if (auth != null && auth == 3) {
                        return new LoadingState(ready, it.pkgName);
                    }
                    // Auth 0 and auth 4 both start the auth coroutine, but only auth 4 reports
                    // UNAUTHENTICATED. Each such emission launches another coroutine.
                    if (auth != null && auth == 0) {
                        launchWatchFace(this, it.pkgName);
                        return new LoadingState(ready, it.pkgName);
                    }
                    if (auth != null && auth == 4) {
                        launchWatchFace(this, it.pkgName);
                        return new LoadingState(LoadStatus.UNAUTHENTICATED, it.pkgName);
                    }
                    // This check reads currentPkgName rather than the record. So it also runs when
                    // no record exists, or when the record has an unlisted auth such as 5.
                    if (Intrinsics.areEqual(currentPkgName.getValue(), "com.mivevel.pkg.default")) {
                        try {
                            File packageDir;
                            // The external files directory is used only when storage is "mounted"
                            // and getExternalFilesDir returns a directory. Otherwise the internal
                            // files directory is used.
                            if (Intrinsics.areEqual("mounted", Environment.getExternalStorageState())) {
                                packageDir = appContext.getExternalFilesDir(WatchFacePaths.PACKAGE_DIR);
                                if (packageDir == null) {
                                    packageDir = new File(appContext.getFilesDir(), WatchFacePaths.PACKAGE_DIR);
                                }
                            } else {
                                packageDir = new File(appContext.getFilesDir(), WatchFacePaths.PACKAGE_DIR);
                            }
                            // This creates the directory chain so that the FileOutputStream below
                            // can create default.cot inside it.
                            packageDir.mkdirs();
                            // A fixed name is used, so each pass overwrites the previous copy.
                            var file = new File(packageDir, "default.cot");
                            var input = appContext.getAssets().open("wf/com.mivevel.pkg.default.cot");
                            try {
                                var out = new FileOutputStream(file);
                                try {
                                    byte[] buf = new byte[1024];
                                    int len;
                                    // Copies in 1024-byte chunks until read returns -1 at the end
                                    // of the asset.
                                    while ((len = input.read(buf)) != -1) {
                                        out.write(buf, 0, len);
                                    }
                                    out.flush();
                                } catch (Throwable e) {
                                    // closeFinally closes the stream. If the close itself fails,
                                    // that failure is added as suppressed to e, and e is then
                                    // rethrown.
                                    CloseableKt.closeFinally(out, e);
                                    throw e;
                                }
                                CloseableKt.closeFinally(out, null);
                            } catch (Throwable e) {
                                CloseableKt.closeFinally(input, e);
                                throw e;
                            }
                            CloseableKt.closeFinally(input, null);
                            // This is enqueued only after both streams are closed, so the unzip
                            // sees the complete file.
                            UnzipService.enqueue(appContext, file, null, null, false);
                        } catch (IOException e) {
                            // The lambda cannot declare a checked exception, so rethrow raises the
                            // IOException unchanged.
                            throw rethrow(e);
                        }
                    }
                    // Reached after the copy as well, so the default package reports IDLE with a
                    // null name, not READY.
                    return new LoadingState(LoadStatus.IDLE, null);
                });
    }

    /**
     * Launches on the main dispatcher with CoroutineStart.DEFAULT, so the AuthCoroutine is
     * scheduled at once, and it runs only while lifecycleScope is alive.
     */
    public static final void launchWatchFace(WatchFaceModel model, String pkgName) {
        BuildersKt.launch(model.lifecycleScope, MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT,
                new AuthCoroutine(model, pkgName, null));

    }

    /**
     * Rethrows a checked exception unchanged without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so this cast performs no check and the method always throws. The
        // RuntimeException return type only lets callers write "throw rethrow(e)".
        throw (T) thrown;
    }

    public enum LoadStatus {
        IDLE,
        UNAUTHENTICATED,
        READY
    }

    /**
     * Pairs a status with the package it refers to. IDLE states carry a null name.
     */
    public static final class LoadingState {
        public final LoadStatus status;
        public final String pkgName;

        public LoadingState(LoadStatus status, String pkgName) {
            this.status = status;
            this.pkgName = pkgName;
        }

        @Override
        public String toString() {
            return "Loading(status=" + status + ", pkgName=" + pkgName + ")";
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof LoadingState)) return false;
            LoadingState that = (LoadingState) o;
            // Both fields are compared null-safely, so states with equal status and name are
            // equal.
            return Intrinsics.areEqual(this.status, that.status) &&
                    Intrinsics.areEqual(this.pkgName, that.pkgName);
        }

        @Override
        public int hashCode() {
            // Nulls count as 0. For example, a state with a null status and a null name hashes to
            // 0.
            int hash = status != null ? status.hashCode() : 0;
            hash = 31 * hash + (pkgName != null ? pkgName.hashCode() : 0);
            return hash;
        }
    }
}
