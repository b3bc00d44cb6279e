package com.mivevel.watchfaceplatform;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import app.common.util.AppUtils;
import com.mivevel.keystore.AndroidKeyStoreProvider;

/** Runs the app under Robolectric against the stub server that build/test.sh starts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w454dp-h454dp-round")
public abstract class AppTest {
    public static final String STUB = System.getProperty("api.base_url", "http://127.0.0.1:8765/");

    /** A crash on one of the app's threads, which fails the test instead of ending the JVM. */
    private static volatile Throwable crash;

    static {
        System.setProperty("api.base_url", STUB);
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> crash = error);
    }

    @Before
    public void resetStub() throws Exception {
        crash = null;
        // WorkManager's start-up, which its library's manifest runs on a device
        java.lang.reflect.Field instance = androidx.work.impl.WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        androidx.work.WorkManager.initialize(context(), new androidx.work.Configuration.Builder().build());
        AndroidKeyStoreProvider.install();
        // okdownload's context provider, which its library's manifest starts with the process
        java.lang.reflect.Field okdownload = com.liulishuo.okdownload.OkDownload.class.getDeclaredField("singleton");
        okdownload.setAccessible(true);
        okdownload.set(null, null);
        org.robolectric.Robolectric.setupContentProvider(com.liulishuo.okdownload.OkDownloadProvider.class);
        // the device's disk, whose free space okdownload checks before it writes
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
        // each test is a new process: the app's static caches start empty
        app.prefs.RetrofitUtils.accessToken = null;
        com.mivevel.watchfaceplatform.db.AppDatabase.INSTANCE = null;
        app.request.ListenerRegistry.listeners.clear();
        app.request.ListenerRegistry.downloadTasks.clear();
        services.clear();
        http("POST", "stub/reset", null);
    }

    /** Koin is global to the JVM, and each test starts the app anew. */
    @After
    public void stopKoin() throws Exception {
        org.koin.core.context.DefaultContextExtKt.stopKoin();
        // the app registers itself on the default bus; the next test's app starts with a new one
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Starts the app as its launcher does, signed in as the stub's first user. */
    protected static com.mivevel.watchfaceplatform.ui.main.MainAty startSignedIn() throws InterruptedException {
        signIn("tok-alice-1", 1);
        com.mivevel.watchfaceplatform.ui.main.MainAty aty =
                org.robolectric.Robolectric.buildActivity(com.mivevel.watchfaceplatform.ui.main.MainAty.class).setup().get();
        waitFor("the main pager", () -> aty.findViewById(com.mivevel.watchfaceplatform.wearos.R.id.viewPager) != null);
        return aty;
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores the stub user's token as the app's login does. */
    protected static void signIn(String token, int uid) {
        Context context = context();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("token", AppUtils.encrypt(context, token))
                .putString("uid", AppUtils.encrypt(context, String.valueOf(uid)))
                .commit();
    }

    /** A request to the stub server, as a phone or a test would make it; returns the body. */
    protected static String http(String method, String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(STUB + path).openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = connection.getResponseCode();
        InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) {
            in.transferTo(bytes);
        }
        return bytes.toString(StandardCharsets.UTF_8);
    }

    /** Lets the main looper and the app's background work run until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (crash != null) {
                throw new AssertionError("the app crashed while waiting for " + what, crash);
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // the main looper's clock moves on with real time, as on a device
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** The first visible view whose text contains the given text, or null. */
    protected static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first visible view of the given class, or null. */
    protected static <T extends View> T find(View view, Class<T> type) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static TextView findText(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    /** The services the host runs for the app, by class: one instance until it stops itself. */
    private static final java.util.Map<String, org.robolectric.android.controller.ServiceController<?>> services = new java.util.HashMap<>();

    /**
     * Does the host's part for started services: creates each service the app started (once, until
     * it stops itself) and hands it each intent through onStartCommand, as the system would.
     */
    protected static void runStartedServices() throws ClassNotFoundException {
        org.robolectric.shadows.ShadowApplication host = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication());
        android.content.Intent intent;
        while ((intent = host.getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            org.robolectric.android.controller.ServiceController<?> service = services.get(name);
            if (service == null || org.robolectric.Shadows.shadowOf(service.get()).isStoppedBySelf()) {
                service = org.robolectric.Robolectric.buildService(Class.forName(name).asSubclass(android.app.Service.class), intent).create();
                services.put(name, service);
            }
            service.withIntent(intent).startCommand(0, services.size());
        }
    }

    /** waitFor, with the host running the services the app starts meanwhile. */
    protected static void waitForWithServices(String what, BooleanSupplier condition) throws InterruptedException {
        waitFor(what, () -> {
            try {
                runStartedServices();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            return condition.getAsBoolean();
        });
    }

    /** The text of the QR code that the image shows. */
    protected static String qrText(ImageView qr) throws Exception {
        android.graphics.Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        com.google.zxing.LuminanceSource source = new com.google.zxing.RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(
                new com.google.zxing.common.HybridBinarizer(source))).getText();
    }

    /** The stub's state, as GET /stub/state shows it. */
    protected static org.json.JSONObject stubState() {
        try {
            return new org.json.JSONObject(http("GET", "stub/state", null));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The requests the stub received that start with the prefix (method, space, path), in order. */
    protected static java.util.List<String> stubRequests(String prefix) throws org.json.JSONException {
        org.json.JSONArray log = stubState().getJSONArray("requests");
        java.util.List<String> found = new java.util.ArrayList<>();
        for (int i = 0; i < log.length(); i++) {
            if (log.getString(i).startsWith(prefix)) {
                found.add(log.getString(i));
            }
        }
        return found;
    }

    /** The list row that holds the view. */
    protected static View row(View view) {
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the list row that shows the text. */
    protected static void tapRow(Activity aty, String text) throws InterruptedException {
        waitFor(text, () -> findText(aty, text) != null);
        row(findText(aty, text)).performClick();
    }

    /** Swipes the pager on to its next page. */
    protected static void swipe(androidx.viewpager2.widget.ViewPager2 pager) {
        pager.beginFakeDrag();
        pager.fakeDragBy(-1000);
        pager.endFakeDrag();
    }

    /** The view of the dialog on screen, once it shows. */
    protected static View latestDialog() throws InterruptedException {
        waitFor("the dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps the dialog's confirm button, by its word. */
    protected static void confirm(View dialog) {
        findText(dialog, context().getString(android.R.string.ok)).performClick();
    }
}
