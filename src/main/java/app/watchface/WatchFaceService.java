/*
 * Android watch face service whose Engine connects a WatchFaceModel to the rendering base class. A
 * package name reaches the model through loadWatchFace(String), which only sets
 * model.currentPkgName. Files are loaded from the hashed package folder when the model's loading
 * state reports the case carrying a pkgName, or when the engine asks for a reload. Names come from
 * the saved current_watchface preference at creation, from EventBus install and change messages,
 * and from a developer triple tap that first unpacks a pending archive via ReloadWatchFaceTask.
 * The "Developer" preferences control tap reload and fake display modes. Their listener and the
 * EventBus subscription live from onCreate to onDestroy.
 */
package app.watchface;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.SurfaceHolder;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;

import app.clock.tags.WfEngine;
import app.common.model.CotWatchFaceService;
import app.common.model.DisplaySettings;
import app.common.model.LanguageMode;
import app.common.model.SyncMode;
import app.event.message.WatchfaceChangedMsg;
import app.event.message.WatchfaceInstalledMsg;
import app.prefs.CotLog;
import app.repository.LocalWatchFaceRepository;
import app.repository.DrasaNorRepository;
import app.util.Strings;
import app.watchface.script.ScriptRuntime;

import com.mivevel.watchfaceplatform.watchface.WatchFaceModel;
import com.mivevel.watchfaceplatform.wearos.R;

import androidx.lifecycle.LifecycleOwnerKt;

import java.io.File;
import java.util.concurrent.CancellationException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import org.greenrobot.eventbus.EventBus;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.greenrobot.eventbus.Subscribe;

public class WatchFaceService extends CotWatchFaceService {

    @Override
    public Engine onCreateEngine() {
        // Each request gets a new Engine with its own model, tap counter and listener.
        return new Engine();
    }

    public class Engine extends CotEngine {
        public static final int ZERO = 0;

        /**
         * Both fields refer to the enclosing service and are used interchangeably for Context,
         * preferences and resources.
         */
        public final WatchFaceService serviceOwner = WatchFaceService.this;
        public final WatchFaceService service2 = WatchFaceService.this;

        /**
         * Built on the first getModel call, which happens in createWatchFace, so Koin must already
         * hold a Context, a LocalWatchFaceRepository and a DrasaNorRepository by then.
         */
        public final Lazy modelLazy = LazyKt.lazy(new ModelFactory());
        public final WatchFaceModel getModel() { return (WatchFaceModel)modelLazy.getValue(); }
        private class ModelFactory extends Lambda implements Function0 {

            ModelFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                // The engine serves as lifecycle owner, so the model's coroutines run in the
                // engine's lifecycle scope and end with it.
                return new WatchFaceModel(
                        (Context)ComponentCallbackExtKt.getKoin(serviceOwner).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Context.class),
                                null, null), LifecycleOwnerKt.getLifecycleScope(Engine.this),
                        (LocalWatchFaceRepository)ComponentCallbackExtKt.getKoin(serviceOwner).getScopeRegistry().getRootScope().get(
                                Reflection.getOrCreateKotlinClass(LocalWatchFaceRepository.class), null, null),
                        (DrasaNorRepository) ComponentCallbackExtKt.getKoin(serviceOwner).getScopeRegistry().getRootScope().get(
                                Reflection.getOrCreateKotlinClass(DrasaNorRepository.class), null, null));
            }
        }

        /**
         * Wall-clock time of the previous tap, used to measure the gap to the next one.
         */
        public long lastClickTime;
        /**
         * Count of quick taps following the first of a series; reaching 2 triggers a reload.
         */
        public int clickCount;
        /** 开发者选项：连续点击屏幕重新加载表盘 */
        public boolean clickToReload;
        /**
         * Pending unpack started by the tap reload; it is cancelled whenever another load is
         * requested or the engine is destroyed.
         */
        public Deferred<Boolean> reloadJob;

        public Engine() {
            super(null, null, 3);
        }

        @Override
        public void createWatchFace() {
            // Runs first so clickToReload and the fake display modes are set before any tap or
            // drawing.
            loadDevSettings();

            // Observers use the engine as lifecycle owner, so they stop receiving values when its
            // lifecycle ends.
            getModel().loadingState.observe(this, new Observer() {
                @Override
                public void onChanged(Object o) {
                    WatchFaceModel.LoadingState loadingState = (WatchFaceModel.LoadingState) o;
                    int id;

                    WatchFaceModel.LoadStatus loadStatus = null;
                    if (loadingState!=null)
                        loadStatus = loadingState.status;

                    if(loadStatus != null){
                        // Dispatch is by ordinal: 0 stops rendering, 1 shows the forbidden
                        // message, 2 loads files from the package folder. Other values and a null
                        // state do nothing, so reordering the enum's constants changes behavior
                        // here.
                        switch (loadStatus.ordinal()){
                            case 0:
                                stop();
                                break;
                            case 1:
                                id = R.string.watchface_forbidden;
                                showMessage(id, true);
                                break;
                            case 2:
                                String pkgName = loadingState.pkgName;
                                // Throws if the model reports this case without a package name.
                                Intrinsics.checkNotNull(pkgName);
                                // Same path as WatchFaceStorage.getPackageDir: internal
                                // files/watchface/<pkgName.hashCode()>.
                                loadWatchFace(new File(service2.getFilesDir(), Strings.newBuilder("watchface").append(File.separator).append(pkgName.hashCode()).toString()));
                                break;
                        }
                    }
                }
            });
            // Language mode and, below, animation sync mode are not applied by the engine; each
            // value is only forwarded to the shared DisplaySettings instance.
            getModel().languageMode.observe(this, new Observer() {
                @Override
                public void onChanged(Object o) {
                    LanguageMode lang = (LanguageMode)o;
                    int i = ZERO;
                    DisplaySettings.getInstance().userLang.postValue(lang);
                }
            });
            getModel().activateAnimation.observe(this, new Observer() {
                @Override
                public void onChanged(Object o) {
                    SyncMode expectActivateAnimation = (SyncMode)o;
                    int i = ZERO;
                    DisplaySettings.getInstance().userActivateAnimation.postValue(expectActivateAnimation);
                }
            });

            // The first load uses the saved current_watchface preference, or a fixed default
            // package name when none is stored.
            String pkgName = PreferenceManager.getDefaultSharedPreferences(service2).getString("current_watchface","com.mivevel.pkg.default");
            Intrinsics.checkNotNull(pkgName);
            // Only hands the name to the model; no files are read here.
            loadWatchFace(pkgName);

        }

        public final void loadDevSettings() {
            // Read even while developer mode is off, with a default of true, so tap reload stays
            // on unless explicitly disabled.
            clickToReload = service2.getSharedPreferences("Developer", Context.MODE_PRIVATE).getBoolean("click_to_reload", true);
            if (!service2.getSharedPreferences("Developer", Context.MODE_PRIVATE).getBoolean("dev_enabled", false)) {
                return;
            }
            // Only true is ever sent from here; switching a fake mode off is handled by
            // devPrefsListener.
            if (service2.getSharedPreferences("Developer", Context.MODE_PRIVATE).getBoolean("fake_square_screen", false)) {
                CotWatchFaceService.sendFakeDeviceScreen(service2, true);
            }
            if (service2.getSharedPreferences("Developer", Context.MODE_PRIVATE).getBoolean("fake_dim_mode", false)) {
                CotWatchFaceService.sendFakeDimMode(service2, true);
            }
        }

        @Override
        public void onLoadFinished(int result) {
            // The broadcast goes out for every result code, including those that get no message
            // below.
            Intent intent = new Intent("ACTION_WF_LOADED");
            intent.putExtra("RESULT", result);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            // Codes 4, 5, 6 and 8 each show their error text with a long toast; any other code
            // only produces the broadcast.
            switch (result) {
                case 5:
                    showMessage(R.string.watchface_manifest_fail, true);
                    return;
                case 4:
                    showMessage(R.string.watchface_manifest_engine_version, true);
                    return;
                case 6:
                    showMessage(R.string.watchface_load_failed, true);
                    return;
                case 8:
                    showMessage(R.string.watchface_file_damaged, true);
                    return;
                default:
                    return;
            }
        }

        /**
         * Stops rendering, stores the text on the engine and sets load state 3 before the toast,
         * so the text remains after the toast ends; forever only selects the long toast duration.
         */
        public final void showMessage(int messageRes, boolean forever) {
            String message = serviceOwner.getString(messageRes);
            stop();
            setMessage(message);
            setLoadState(3);
            Toast.makeText(service2, message, forever?Toast.LENGTH_LONG:Toast.LENGTH_SHORT).show();
        }

        /** A short toast, e.g. when the package could not be unzipped. */
        public final void showToast(int messageRes) {
            Toast.makeText(service2, messageRes, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void reloadWatchFace() {
            WatchFaceModel.LoadingState loadingState = getModel().loadingState.getValue();
            // A reload is honored only while the status is READY; a null state or any other status
            // is logged and ignored.
            if (loadingState != null && loadingState.status == WatchFaceModel.LoadStatus.READY) {
                CotLog.info("WfService", "Reload the watch face due to the engine's request.");
                Context context = service2;
                String pkgName = loadingState.pkgName;
                Intrinsics.checkNotNull(pkgName);
                // Loads straight from the package folder without going through the model's
                // currentPkgName.
                loadWatchFace(new File(context.getFilesDir(), Strings.newBuilder("watchface").append(File.separator).append(pkgName.hashCode()).toString()));
                return;
            }
            CotLog.warn("WfService", Strings.newBuilder("Checking status is not READY <").append(loadingState != null ? loadingState.status : null).append(">, ignore the reload request.").toString());
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // EventBus throws when the same subscriber registers twice, so this check avoids that
            // exception on a repeated onCreate.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            Context context = service2;
            SharedPreferences.OnSharedPreferenceChangeListener listener = this.devPrefsListener;
            // SharedPreferences keeps its listeners only weakly, so the listener is held in a
            // field to stay registered.
            context.getSharedPreferences("Developer", Context.MODE_PRIVATE)
                    .registerOnSharedPreferenceChangeListener(listener);
        }

        @Override
        public void onDestroy() {
            // Cancelled first so a pending unpack does not outlive the engine.
            Deferred<Boolean> reload = this.reloadJob;
            if (reload != null) {
                reload.cancel((CancellationException) null);
            }

            Context context = service2;
            SharedPreferences.OnSharedPreferenceChangeListener listener = this.devPrefsListener;
            context.getSharedPreferences("Developer", Context.MODE_PRIVATE)
                    .unregisterOnSharedPreferenceChangeListener(listener);
            if(EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
            // Base teardown runs last, after every subscription has been removed.
            super.onDestroy();
        }

        /**
         * Developer setting 监听器
         */
        public final SharedPreferences.OnSharedPreferenceChangeListener devPrefsListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
                // Turning developer mode off restores defaults: tap reload back on and both fake
                // modes sent as false. Turning it on reapplies every stored developer setting
                // through loadDevSettings.
                if (Intrinsics.areEqual(str, "dev_enabled")) {
                    Context context = service2;
                    if (!context.getSharedPreferences("Developer", Context.MODE_PRIVATE).getBoolean("dev_enabled", false)) {
                        clickToReload = true;
                        CotWatchFaceService.sendFakeDeviceScreen(service2, false);
                        CotWatchFaceService.sendFakeDimMode(service2, false);
                    } else {
                        loadDevSettings();
                    }
                } else {
                    Context context = service2;
                    // While developer mode is off, changes to other developer keys are ignored;
                    // loadDevSettings picks them up when the mode is turned on again.
                    if (!context.getSharedPreferences("Developer", Context.MODE_PRIVATE).getBoolean("dev_enabled", false)) {
                        return;
                    }
                    if (str != null) {
                        // Switches on the key's hash, then confirms with equals, so a key that
                        // merely shares a hash returns without action.
                        switch (str.hashCode()) {
                            case 60361316:
                                if (str.equals("fake_square_screen")) {
                                    CotWatchFaceService.sendFakeDeviceScreen(service2,
                                            context.getSharedPreferences("Developer", Context.MODE_PRIVATE).getBoolean("fake_square_screen", false));
                                    return;
                                }
                                return;
                            case 1561507302:
                                if (str.equals("click_to_reload")) {
                                    clickToReload = context.getSharedPreferences("Developer", Context.MODE_PRIVATE).getBoolean("click_to_reload", true);
                                    return;
                                }
                                return;
                            case -1706308444:
                                if (str.equals("fake_dim_mode")) {
                                    CotWatchFaceService.sendFakeDimMode(service2,
                                            context.getSharedPreferences("Developer", Context.MODE_PRIVATE).getBoolean("fake_dim_mode", false));
                                    return;
                                }
                                return;
                            default:
                        }
                    }
                }
            }
        };

        @Subscribe
        public final void onWatchFacePackageDownloadCompile(WatchfaceInstalledMsg watchfaceInstalledMsg) {
            String installedPkg = watchfaceInstalledMsg.packageName;
            Context context = service2;
            String pkgName = PreferenceManager.getDefaultSharedPreferences(context).getString("current_watchface","com.mivevel.pkg.default");
            Intrinsics.checkNotNull(pkgName);
            // Only an install of the currently selected watch face triggers a reload; other
            // installs are ignored.
            if (Intrinsics.areEqual(installedPkg, pkgName)) {
                CotLog.debug("WfService", Strings.newBuilder("Reload watch face due to install complete. ").append("pkgName=").append(watchfaceInstalledMsg.packageName).toString());
                loadWatchFace(watchfaceInstalledMsg.packageName);
            }
        }

        /**
         * 接收 表盘的更新信息
         */
        @Subscribe
        public final void onWatchfaceChanged(WatchfaceChangedMsg watchfaceChangedMsg) {
            // Unlike the install event, there is no check against the saved preference: the name
            // in the message is loaded as given.
            loadWatchFace(watchfaceChangedMsg.currentPackageName);
        }

        public final void loadWatchFace(String str) {
            // Drops any tap-triggered unpack still pending before switching packages.
            Deferred<Boolean> reload = this.reloadJob;
            if (reload != null) {
                reload.cancel((CancellationException) null);
            }
            this.reloadJob = null;
            WatchFaceModel model = getModel();
            // Loading is driven by the model; this only sets the package name it watches.
            model.currentPkgName.setValue(str);
        }

        @Override
        public void onScreenClick(int action, int x, int y, long time) {
            // 开发者选项：600 毫秒内连续点击三次时重新加载当前表盘
            if (action == TAP_TYPE_TAP && clickToReload) {
                // Each tap is compared with the previous one, not with the first of the series.
                // Taps at 0, 400 and 900 ms give gaps of 400 and 500, counts 1 and 2, so the
                // reload fires although the series spans 900 ms; a gap of 600 ms or more resets
                // the count to 0.
                if (System.currentTimeMillis() - lastClickTime < 600) {
                    clickCount++;
                } else {
                    clickCount = 0;
                }
                lastClickTime = System.currentTimeMillis();
                if (clickCount == 2) {
                    clickCount = 0;
                    Context context = service2;
                    // The reload message is shown unless watchface_reload_toast is set to false.
                    if (context.getSharedPreferences("Developer", Context.MODE_PRIVATE).getBoolean("watchface_reload_toast", true)) {
                        showMessage(R.string.watchface_dev_reload, false);
                    }
                    CotLog.info("WfService", "Reload watch face");
                    Context context2 = service2;
                    String pkgName = PreferenceManager.getDefaultSharedPreferences(context2).getString("current_watchface","com.mivevel.pkg.default");
                    Intrinsics.checkNotNull(pkgName);
                    GlobalScope scope = GlobalScope.INSTANCE;
                    ReloadWatchFaceTask task = new ReloadWatchFaceTask(this, pkgName, null);
                    EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
                    CoroutineStart startMode = CoroutineStart.DEFAULT;
                    CoroutineContext coroutineContext = CoroutineContextKt.newCoroutineContext(scope, emptyContext);
                    // async on GlobalScope with an empty context runs the unpack on the default
                    // dispatcher, off the main thread; the Deferred is kept so later loads or
                    // onDestroy can cancel it.
                    Deferred<Boolean> job = BuildersKt.async(scope, emptyContext, startMode, task);

                    reloadJob = job;
                    BuildersKt.launch(scope, MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, new ReloadCoroutine(this, pkgName, null));
                    // A tap that completes the series is not forwarded to the watch face script.
                    return;
                }
            }
            // All other touches, and taps that do not complete a series, go to the script
            // runtime's frame handler when both the engine and its runtime exist.
            WfEngine currentEngine = watchFace;
            if(currentEngine != null){
                ScriptRuntime scriptRuntime = currentEngine.watchRuntime;
                if(scriptRuntime!=null){
                    scriptRuntime.frameHandler.invoke(action,x,y,time);
                }
            }
        }
    }
}
