/*
 * Runs the watch-face engine on faces installed from the stub and checks the frames it draws,
 * pixel by pixel. showFace installs a face, applies it, starts an engine for a 454 px screen and
 * waits for load state 0. The tests then draw frames, dispatch taps, ambient changes, surface
 * changes or complication data, or change the Developer preferences, and read back pixels, tag
 * values, messages and logs. Tests that change state shared across the process, such as the
 * ambient mode or the fake dim switch, set it back in finally blocks so the next engine starts
 * interactive. bright and count turn a frame into numbers the assertions can compare.
 */
package com.mivevel.watchfaceplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.wearable.complications.ComplicationData;
import android.support.wearable.complications.ComplicationText;
import android.text.format.DateFormat;
import android.util.Log;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

import app.watchface.WatchFaceService;
import app.watchface.model.LocalWatchFace;
import com.mivevel.watchfaceplatform.engine.watchface.ui.RequestPermissionAty;
import com.mivevel.watchfaceplatform.wearos.R;

/** The watch-face service on a 454 px round screen, with faces installed from the stub. */
public class WatchFaceTest extends AppTest {

    private static WatchFaceService.Engine showFace(String pkg) throws Exception {
        // On a 454 px screen the centre pixel is 227, 227, which is where most checks below look.
        FaceHost.install(context(), STUB, pkg, 2);
        FaceHost.apply(context(), pkg);
        WatchFaceService.Engine engine = FaceHost.startEngine(454);
        // Every wait in this file treats load state 0 as the face having loaded.
        waitFor("the face to load", () -> engine.getLoadState() == 0);
        return engine;
    }

    @Test
    public void frameShowsTheFaceLayersWithTheTime() throws Exception {
        WatchFaceService.Engine engine = showFace("com.example.wf.hello");
        // The expected time follows the device's 24-hour setting, as the face's tag does. A minute
        // boundary passing between this line and the lookup would make the two differ.
        String now = new SimpleDateFormat(DateFormat.is24HourFormat(context()) ? "HH:mm" : "hh:mm").format(new Date());
        Bitmap frame = engine.drawFrame();
        // Saves the frame as a PNG under target/test-frames so it can be checked by eye.
        FaceHost.save(frame, new File("target/test-frames/hello.png"));
        assertEquals(now, engine.watchFace.tagParser.lookup("{dhaz}:{dmz}"));
        // the colour layer fills the face, the time is drawn in white in the middle
        assertEquals(Color.parseColor("#102040"), frame.getPixel(60, 227));
        // More than 500 white pixels in the band around the centre means the time text is drawn.
        assertTrue(count(frame, 100, 170, 354, 250, Color.WHITE) > 500);
    }

    @Test
    public void bitmapLayersDrawAtTheirPlacesAndTheScriptLogs() throws Exception {
        WatchFaceService.Engine engine = showFace("com.example.test.bitmaps");
        // the gif (repeat 1, interval 0, decoded as RGB_565) steps a frame a draw and holds its last
        engine.drawFrame();
        // The checked frame is the second one, drawn after the gif has stepped once.
        Bitmap frame = engine.drawFrame();
        FaceHost.save(frame, new File("target/test-frames/bitmaps.png"));
        // placeholders 130 units (115 px) off the centre on each diagonal, the second hand over the centre
        assertEquals(Color.parseColor("#e03030"), frame.getPixel(112, 112));
        // 227 − 115 = 112 and 227 + 115 = 342, so the four diagonal points sit at 112 or 342 on
        // each axis.
        assertEquals(Color.CYAN, frame.getPixel(342, 112));
        // 76 % picks the upper of the two battery images
        assertEquals(Color.parseColor("#3050e0"), frame.getPixel(112, 342));
        // the script's cot.Cache.loadBitmap, drawn by its layer
        assertEquals(Color.parseColor("#c040c0"), frame.getPixel(342, 342));
        assertEquals(Color.parseColor("#f0d020"), frame.getPixel(227, 227));
        assertEquals("76", engine.watchFace.tagParser.lookup("{blp}"));
        // The script's log line reaches Log under the tag JSB at debug level, naming the package,
        // the file and its size.
        assertTrue(ShadowLog.getLogsForTag("JSB").stream().anyMatch(
                l -> l.type == Log.DEBUG && l.msg.equals("com.example.test.bitmaps: cache.png 100x100")));
    }

    @Test
    public void applyingAnotherFaceReloadsTheEngine() throws Exception {
        WatchFaceService.Engine engine = showFace("com.example.wf.hello");
        FaceHost.install(context(), STUB, "com.example.wf.ring", 2);
        FaceHost.apply(context(), "com.example.wf.ring");
        // The same engine reloads for the newly applied face, and its background colour at 60, 227
        // tells the ring face apart from the first one.
        waitFor("the ring face", () -> engine.getLoadState() == 0
                && engine.drawFrame().getPixel(60, 227) == Color.parseColor("#0a200a"));
    }

    @Test
    public void scriptDrawsWithGraphics() throws Exception {
        WatchFaceService.Engine engine = showFace("com.example.test.tap");
        Bitmap frame = engine.drawFrame();
        // The script's drawing covers the centre, while 227, 60 near the top stays black.
        assertEquals(Color.RED, frame.getPixel(227, 227));
        assertEquals(Color.BLACK, frame.getPixel(227, 60));
    }

    @Test
    public void ambientModeDrawsTheDimColours() throws Exception {
        WatchFaceService.Engine engine = showFace("com.example.wf.hello");
        engine.dispatchAmbientModeChanged(true);
        try {
            // In ambient mode the background at 60, 227 turns black, and the white time is
            // replaced by a grey one counted in the same band.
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
        // There is no wait for load state 0 here; the test waits for the failure message instead.
        WatchFaceService.Engine engine = FaceHost.startEngine(454);
        String failed = context().getString(R.string.watchface_load_failed);
        waitFor("the failure message", () -> failed.equals(engine.getMessage()));
        Bitmap frame = engine.drawFrame();
        FaceHost.save(frame, new File("target/test-frames/noapp.png"));
        // More than 100 pixels with a red channel above 128 means the failure message is drawn on
        // the frame.
        assertTrue(bright(frame) > 100);
    }

    @Test
    public void unboughtPaidFaceShowsForbidden() throws Exception {
        // a paid face whose row says "not checked" (auth 0); signed in, the online check finds it unbought
        signIn("tok-alice-1", 1);
        FaceHost.insertRow(new LocalWatchFace("com.example.wf.gold", "Gold", "金色", 0, 1, Collections.emptyList()));
        FaceHost.apply(context(), "com.example.wf.gold");
        // The face comes from an inserted row, not an install, so the engine's own online check
        // decides whether it may show.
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
        // A tap at the centre reaches the script's tap listener, which turns the centre pixel from
        // red to green.
        engine.dispatchTap(WatchFaceService.TAP_TYPE_TAP, 227, 227, System.currentTimeMillis());
        waitFor("the green dot", () -> engine.drawFrame().getPixel(227, 227) == Color.GREEN);
    }

    @Test
    public void fakeDimModeKeepsTheFaceDimWhileInteractive() throws Exception {
        WatchFaceService.Engine engine = showFace("com.example.wf.hello");
        // the developer switches as the developer options screen stores them
        SharedPreferences dev = context().getSharedPreferences("Developer", Context.MODE_PRIVATE);
        // apply() stores the values asynchronously, and the engine picks the change up without any
        // call from the test, so the test waits for the dim frame.
        dev.edit().putBoolean("dev_enabled", true).putBoolean("fake_dim_mode", true).apply();
        try {
            waitFor("the dim frame", () -> engine.drawFrame().getPixel(60, 227) == Color.BLACK);
            // Dispatching interactive mode does not bring the colour back while fake dim mode is
            // on.
            engine.dispatchAmbientModeChanged(false);
            assertTrue(count(engine.drawFrame(), 100, 170, 354, 250, Color.parseColor("#aaaaaa")) > 500);
        } finally {
            dev.edit().putBoolean("fake_dim_mode", false).apply();
            // Waits for the face colour to return, so the next test starts from an interactive
            // frame.
            waitFor("the interactive frame", () -> engine.drawFrame().getPixel(60, 227) == Color.parseColor("#102040"));
        }
    }

    @Test
    public void fakeSquareScreenBlanksBelowTheSquare() throws Exception {
        WatchFaceService.Engine engine = showFace("com.example.wf.hello");
        // A 320 × 360 surface is not square: row 350 lies outside a 320 px square and row 300 lies
        // inside it.
        engine.dispatchSurfaceChanged(320, 360);
        assertEquals(Color.parseColor("#102040"), engine.drawFrame().getPixel(160, 350));
        context().getSharedPreferences("Developer", Context.MODE_PRIVATE).edit()
                .putBoolean("dev_enabled", true).putBoolean("fake_square_screen", true).apply();
        // Turning on the switch reloads the face, so the wait needs both load state 0 and the
        // blank row.
        waitFor("the square face", () -> engine.getLoadState() == 0 && engine.drawFrame().getPixel(160, 350) == Color.BLACK);
        assertEquals(Color.parseColor("#102040"), engine.drawFrame().getPixel(160, 300));
    }

    @Test
    public void tripleTapReloadsTheFaceWithAToast() throws Exception {
        WatchFaceService.Engine engine = showFace("com.example.wf.hello");
        // Three taps at the same point ask for a reload: the state reads 3 straight after the
        // third tap, then returns to 0.
        for (int i = 0; i < 3; i++) {
            engine.dispatchTap(WatchFaceService.TAP_TYPE_TAP, 100, 100, System.currentTimeMillis());
        }
        assertEquals(context().getString(R.string.watchface_dev_reload), ShadowToast.getTextOfLatestToast());
        assertEquals(3, engine.getLoadState());
        waitFor("the face loaded again", () -> engine.getLoadState() == 0);
    }

    @Test
    public void heartRateTagAsksForBodySensorsAndShowsTheReading() throws Exception {
        SensorManager sensors = (SensorManager) context().getSystemService(Context.SENSOR_SERVICE);
        // The heart-rate sensor must be added before the face starts, so the face finds a sensor
        // to ask for.
        Sensor heart = ShadowSensor.newInstance(Sensor.TYPE_HEART_RATE);
        shadowOf(sensors).addSensor(heart);
        WatchFaceService.Engine engine = showFace("com.example.test.hrm");
        // Drawing the first frame makes the face ask for BODY_SENSORS by starting
        // RequestPermissionAty.
        engine.drawFrame();
        Intent asked = shadowOf((Application) context()).getNextStartedActivity();
        assertEquals(RequestPermissionAty.class.getName(), asked.getComponent().getClassName());
        RequestPermissionAty aty = Robolectric.buildActivity(RequestPermissionAty.class, asked).setup().get();
        // the user allows it in the system's dialog
        shadowOf((Application) context()).grantPermissions(Manifest.permission.BODY_SENSORS);
        aty.onRequestPermissionsResult(100, new String[]{Manifest.permission.BODY_SENSORS},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // the result broadcast alone turns the sensor on, before the face is drawn again
        shadowOf(Looper.getMainLooper()).idle();
        // A listener registered on the sensor manager shows the sensor was turned on.
        assertFalse(shadowOf(sensors).getListeners().isEmpty());
        // A reading of 72 turns up as "72" in the {hrm} tag.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(heart, new float[]{72f}).build());
        waitFor("the reading", () -> "72".equals(engine.watchFace.tagParser.lookup("{hrm}")));
    }

    @Test
    public void stepTextThatIsNotABareNumberKeepsTheLastCount() throws Exception {
        WatchFaceService.Engine engine = showFace("com.example.wf.hello");
        // Both updates use complication id 101. "4321" is a bare number and becomes the count,
        // while "1,234" contains a comma and leaves the count unchanged.
        engine.onComplicationDataUpdate(101, steps("4321"));
        engine.onComplicationDataUpdate(101, steps("1,234"));
        assertEquals(Integer.valueOf(4321), engine.info.countLive.getValue());
    }

    static ComplicationData steps(String text) {
        // Builds short-text complication data holding only the given plain text, as a step
        // complication would send it.
        return new ComplicationData.Builder(ComplicationData.TYPE_SHORT_TEXT).setShortText(ComplicationText.plainText(text)).build();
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

    /**
     * Counts pixels exactly equal to the colour in the half-open rectangle left ≤ x < right, top ≤
     * y < bottom. For example, 100, 170, 354, 250 covers 254 × 80 = 20320 pixels.
     */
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
