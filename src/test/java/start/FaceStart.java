package start;

import android.content.Context;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import app.watchface.WatchFaceService;
import com.mivevel.keystore.AndroidKeyStoreProvider;
import com.mivevel.watchfaceplatform.FaceHost;

/**
 * The watch face's start runner: does the host's part and no more. It installs the face named by
 * the system property face.pkg (default com.example.wf.hello) from the server that api.base_url
 * names, applies it, creates the watch-face service and its engine as the Wear system would
 * (round 454 px screen, visible; ambient when face.ambient is true), lets it load for
 * face.seconds, prints the engine's state and saves the drawn frame to target/face.png.
 * Run by `build/start.sh face`, not by the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w454dp-h454dp-round")
public class FaceStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AndroidKeyStoreProvider.install();
        // WorkManager's start-up, which its library's manifest runs on a device
        androidx.work.WorkManager.initialize(context, new androidx.work.Configuration.Builder().build());
        String stub = System.getProperty("api.base_url", "http://127.0.0.1:8765/");
        String pkg = System.getProperty("face.pkg", "com.example.wf.hello");
        FaceHost.install(context, stub, pkg, 2);
        FaceHost.apply(context, pkg);
        WatchFaceService.Engine engine = FaceHost.startEngine(454);
        if (Boolean.getBoolean("face.ambient")) {
            engine.dispatchAmbientModeChanged(true);
        }
        long seconds = Long.getLong("face.seconds", 3);
        for (long end = System.currentTimeMillis() + seconds * 1000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        System.out.println("face: " + pkg + ", load state " + engine.getLoadState()
                + (engine.getMessage() != null ? ", message \"" + engine.getMessage() + "\"" : "")
                + (engine.watchFace != null ? ", " + engine.watchFace.getLayers().size() + " layers" : ""));
        Bitmap frame = engine.drawFrame();
        File out = new File("target/face.png");
        FaceHost.save(frame, out);
        System.out.println("frame: " + out.getAbsolutePath());
    }
}
