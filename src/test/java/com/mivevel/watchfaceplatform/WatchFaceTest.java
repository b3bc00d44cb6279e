package com.mivevel.watchfaceplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.format.DateFormat;

import org.junit.Test;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

import app.watchface.WatchFaceService;
import app.watchface.model.LocalWatchFace;
import com.mivevel.watchfaceplatform.wearos.R;

/** The watch-face service on a 454 px round screen, with faces installed from the stub. */
public class WatchFaceTest extends AppTest {

    private static WatchFaceService.Engine showFace(String pkg) throws Exception {
        FaceHost.install(context(), STUB, pkg, 2);
        FaceHost.apply(context(), pkg);
        WatchFaceService.Engine engine = FaceHost.startEngine(454);
        waitFor("the face to load", () -> engine.getLoadState() == 0);
        return engine;
    }

    @Test
    public void frameShowsTheFaceLayersWithTheTime() throws Exception {
        WatchFaceService.Engine engine = showFace("com.example.wf.hello");
        String now = new SimpleDateFormat(DateFormat.is24HourFormat(context()) ? "HH:mm" : "hh:mm").format(new Date());
        Bitmap frame = engine.drawFrame();
        FaceHost.save(frame, new File("target/test-frames/hello.png"));
        assertEquals(now, engine.watchFace.tagParser.lookup("{dhaz}:{dmz}"));
        // the colour layer fills the face, the time is drawn in white in the middle
        assertEquals(Color.parseColor("#102040"), frame.getPixel(60, 227));
        assertTrue(count(frame, 100, 170, 354, 250, Color.WHITE) > 500);
    }

    @Test
    public void applyingAnotherFaceReloadsTheEngine() throws Exception {
        WatchFaceService.Engine engine = showFace("com.example.wf.hello");
        FaceHost.install(context(), STUB, "com.example.wf.ring", 2);
        FaceHost.apply(context(), "com.example.wf.ring");
        waitFor("the ring face", () -> engine.getLoadState() == 0
                && engine.drawFrame().getPixel(60, 227) == Color.parseColor("#0a200a"));
    }

    @Test
    public void scriptDrawsWithGraphics() throws Exception {
        WatchFaceService.Engine engine = showFace("com.example.test.tap");
        Bitmap frame = engine.drawFrame();
        assertEquals(Color.RED, frame.getPixel(227, 227));
        assertEquals(Color.BLACK, frame.getPixel(227, 60));
    }

    @Test
    public void ambientModeDrawsTheDimColours() throws Exception {
        WatchFaceService.Engine engine = showFace("com.example.wf.hello");
        engine.dispatchAmbientModeChanged(true);
        try {
            waitFor("the dim frame", () -> engine.drawFrame().getPixel(60, 227) == Color.BLACK);
            Bitmap frame = engine.drawFrame();
            FaceHost.save(frame, new File("target/test-frames/hello-ambient.png"));
            assertEquals(0, count(frame, 100, 170, 354, 250, Color.WHITE));
            assertTrue(count(frame, 100, 170, 354, 250, Color.parseColor("#aaaaaa")) > 500);
        } finally {
            // the engine's display settings are one per process: the next test's engine starts interactive
            engine.dispatchAmbientModeChanged(false);
        }
    }

    @Test
    public void faceWithoutScriptAppShowsTheFailure() throws Exception {
        FaceHost.install(context(), STUB, "com.example.test.noapp", 2);
        FaceHost.apply(context(), "com.example.test.noapp");
        WatchFaceService.Engine engine = FaceHost.startEngine(454);
        String failed = context().getString(R.string.watchface_load_failed);
        waitFor("the failure message", () -> failed.equals(engine.getMessage()));
        Bitmap frame = engine.drawFrame();
        FaceHost.save(frame, new File("target/test-frames/noapp.png"));
        assertTrue(bright(frame) > 100);
    }

    @Test
    public void unboughtPaidFaceShowsForbidden() throws Exception {
        // a paid face whose row says "not checked" (auth 0); signed in, the online check finds it unbought
        signIn("tok-alice-1", 1);
        FaceHost.insertRow(new LocalWatchFace("com.example.wf.gold", "Gold", "金色", 0, 1, Collections.emptyList()));
        FaceHost.apply(context(), "com.example.wf.gold");
        WatchFaceService.Engine engine = FaceHost.startEngine(454);
        String forbidden = context().getString(R.string.watchface_forbidden);
        waitFor("the forbidden message", () -> forbidden.equals(engine.getMessage()));
        Bitmap frame = engine.drawFrame();
        FaceHost.save(frame, new File("target/test-frames/forbidden.png"));
        assertTrue(bright(frame) > 100);
    }

    @Test
    public void tapReachesTheScriptListener() throws Exception {
        WatchFaceService.Engine engine = showFace("com.example.test.tap");
        engine.dispatchTap(WatchFaceService.TAP_TYPE_TAP, 227, 227, System.currentTimeMillis());
        waitFor("the green dot", () -> engine.drawFrame().getPixel(227, 227) == Color.GREEN);
    }

    /** Pixels of the frame lighter than mid grey: the message text on black. */
    static int bright(Bitmap frame) {
        int n = 0;
        for (int x = 0; x < frame.getWidth(); x++) {
            for (int y = 0; y < frame.getHeight(); y++) {
                if (Color.red(frame.getPixel(x, y)) > 128) {
                    n++;
                }
            }
        }
        return n;
    }

    static int count(Bitmap frame, int left, int top, int right, int bottom, int color) {
        int n = 0;
        for (int x = left; x < right; x++) {
            for (int y = top; y < bottom; y++) {
                if (frame.getPixel(x, y) == color) {
                    n++;
                }
            }
        }
        return n;
    }
}
