package com.mivevel.watchfaceplatform;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.BatteryManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import app.prefs.WatchFaceManager;
import app.prefs.WatchFaceStorage;
import app.repository.LocalWatchFaceRepository;
import app.watchface.WatchFaceService;
import app.watchface.model.LocalWatchFace;
import com.mivevel.watchfaceplatform.engine.bean.Manifest;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The watch face's host side for tests and runners: installs a face from the stub as the app's
 * unzip step does, and plays the Wear system for the watch-face service (create, insets, surface,
 * visibility), whose frames are drawn into bitmaps.
 */
public final class FaceHost {
    private FaceHost() {
    }

    /** Fetches packages/<pkg>.cot from the stub and installs it with the given auth, as UnzipService does. */
    public static Manifest install(Context context, String stub, String pkg, int auth) throws Exception {
        File dir = WatchFaceStorage.INSTANCE.getDataDir(context);
        dir.mkdirs();
        File cot = new File(dir, pkg + ".cot");
        try (InputStream in = new URL(stub + "packages/" + pkg + ".cot").openStream();
             FileOutputStream out = new FileOutputStream(cot)) {
            in.transferTo(out);
        }
        Manifest manifest = WatchFaceStorage.INSTANCE.unzipPackage(context, cot);
        cot.delete();
        if (manifest == null) {
            throw new AssertionError("the package did not unzip: " + pkg);
        }
        insert(new LocalWatchFace(manifest.getPackage_name(), manifest.getName_en(), manifest.getName_zh(), auth,
                manifest.getVersion(), manifest.getPreview()));
        return manifest;
    }

    /** Writes the local_watchface row through the app's repository. */
    public static void insert(LocalWatchFace face) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> repository().insert(face, continuation));
    }

    /** Writes a row for a face whose files are not here (a paid face installed earlier), through the app's DAO. */
    public static void insertRow(LocalWatchFace face) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> repository().watchFaceDao.insert(face, continuation));
    }

    /** The app's repository of installed faces, as Koin hands it out. */
    private static LocalWatchFaceRepository repository() {
        return org.koin.core.context.GlobalContext.INSTANCE.get()
                .get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LocalWatchFaceRepository.class), null, null);
    }

    /** Makes the face the current one, as applying it in the app does. */
    public static void apply(Context context, String pkg) {
        WatchFaceManager.setCurrentWatchFace(context, pkg);
    }

    /** Creates the service and its engine as the Wear system does, visible on a round screen of the given size. */
    public static WatchFaceService.Engine startEngine(int size) {
        battery(76);
        WatchFaceService service = Robolectric.buildService(WatchFaceService.class).create().get();
        WatchFaceService.Engine engine = (WatchFaceService.Engine) service.onCreateEngine();
        engine.dispatchCreate();
        engine.dispatchVisibilityChanged(true);
        engine.dispatchApplyWindowInsets(true);
        engine.dispatchSurfaceChanged(size, size);
        return engine;
    }

    /** The battery level a device reports: BatteryManager's capacity and the sticky ACTION_BATTERY_CHANGED. */
    private static void battery(int percent) {
        Context context = RuntimeEnvironment.getApplication();
        Shadows.shadowOf((BatteryManager) context.getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, percent);
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, percent).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    public static void save(Bitmap frame, File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
