/*
 * Checks the current face's config screen and the intent activity against a face engine that draws
 * off screen. A stub face is installed and applied through FaceHost, an engine is started at 454
 * pixels, and results are read from pixel (227, 227), the centre of that square frame. Changes
 * made in AtyConfig are checked only after its controller is paused, stopped and destroyed, and
 * the tests then wait for a frame that shows them. Intents to IntentAty are checked the same way,
 * through the engine's next frames.
 */
package com.mivevel.watchfaceplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.watchface.WatchFaceService;
import com.mivevel.watchfaceplatform.engine.watchface.ui.IntentAty;
import com.mivevel.watchfaceplatform.ui.elrenor.LocalWatchFaceAty;
import com.mivevel.watchfaceplatform.ui.main.MainAty;
import com.mivevel.watchfaceplatform.watchface.ui.AtyConfig;

/** The current face's settings: the config screen (AtyConfig) and other apps' intents (IntentAty). */
public class ConfigTest extends AppTest {
    /**
     * Stub face whose config offers the "Show dot" and "Dot colour" items.
     */
    private static final String FACE = "com.example.test.config";

    /** The config face applied and drawn: a red dot (Config.json's defaults). */
    private static WatchFaceService.Engine showConfigFace() throws Exception {
        FaceHost.install(context(), STUB, FACE, 2);
        FaceHost.apply(context(), FACE);
        WatchFaceService.Engine engine = FaceHost.startEngine(454);
        // 227 is the centre of the 454-pixel frame; a red dot there shows the face was drawn with
        // its default config.
        waitFor("the red dot", () -> engine.getLoadState() == 0 && engine.drawFrame().getPixel(227, 227) == Color.RED);
        return engine;
    }

    private static ActivityController<AtyConfig> openConfig() throws InterruptedException {
        // setup() takes the activity through create, start and resume.
        ActivityController<AtyConfig> controller = Robolectric.buildActivity(AtyConfig.class).setup();
        // The item list fills after setup returns, so its text is waited for.
        waitFor("the config items", () -> findText(controller.get(), "Dot colour") != null);
        return controller;
    }

    /** Taps the list row that holds the text. */
    private static void tapRow(AtyConfig aty, String text) {
        View view = findText(aty, text);
        assertNotNull(text, view);
        // Climbs from the text view to the RecyclerView's direct child, the row itself, so the
        // click reaches the row. The text must sit inside a RecyclerView.
        while (!(view.getParent() instanceof RecyclerView)) {
            ViewParent parent = view.getParent();
            view = (View) parent;
        }
        view.performClick();
    }

    /**
     * Same install and apply as showConfigFace, but with no engine, for tests that only inspect
     * the screen.
     */
    private static AtyConfig openConfigFace() throws Exception {
        FaceHost.install(context(), STUB, FACE, 2);
        FaceHost.apply(context(), FACE);
        return openConfig().get();
    }

    @Test
    public void configScreenListsTheFaceItems() throws Exception {
        AtyConfig aty = openConfigFace();
        assertNotNull(findText(aty, "Show dot"));
        assertNotNull(findText(aty, "Dot colour"));
    }

    @Test
    public void faceWithoutConfigShowsNotAvailable() throws Exception {
        FaceHost.install(context(), STUB, "com.example.wf.hello", 2);
        FaceHost.apply(context(), "com.example.wf.hello");
        // The activity is not waited on for config items, because this face has none.
        AtyConfig aty = Robolectric.buildActivity(AtyConfig.class).setup().get();
        String na = context().getString(com.mivevel.watchfaceplatform.wearos.R.string.engine_conf_na);
        waitFor("the not-available text", () -> findText(aty, na) != null);
    }

    @Test
    public void headerButtonsOpenTheLocalFacesAndTheApp() throws Exception {
        AtyConfig aty = openConfigFace();
        aty.findViewById(com.mivevel.watchfaceplatform.wearos.R.id.wfConfSwitchWatchFace).performClick();
        // Each click's started intent is taken in order from the activity shadow's queue.
        assertEquals(LocalWatchFaceAty.class.getName(), shadowOf(aty).getNextStartedActivity().getComponent().getClassName());
        aty.findViewById(com.mivevel.watchfaceplatform.wearos.R.id.wfConfStartApp).performClick();
        assertEquals(MainAty.class.getName(), shadowOf(aty).getNextStartedActivity().getComponent().getClassName());
        // The app button also finishes the config screen.
        assertTrue(aty.isFinishing());
    }

    @Test
    public void toggleHidesTheDotInTheNextFrame() throws Exception {
        WatchFaceService.Engine engine = showConfigFace();
        ActivityController<AtyConfig> controller = openConfig();
        tapRow(controller.get(), "Show dot");
        // The screen is closed before the frame is checked.
        controller.pause().stop().destroy();
        waitFor("the frame without the dot", () -> engine.drawFrame().getPixel(227, 227) == Color.BLACK);
    }

    @Test
    public void theScreenFollowsAFaceThatLoadsWhileItIsOpen() throws Exception {
        // The engine starts on a face without config, then the config face is applied while the
        // screen is open. The screen must show the new face's items, and the engine must draw its
        // dot.
        FaceHost.install(context(), STUB, "com.example.wf.hello", 2);
        FaceHost.apply(context(), "com.example.wf.hello");
        WatchFaceService.Engine engine = FaceHost.startEngine(454);
        ActivityController<AtyConfig> controller = Robolectric.buildActivity(AtyConfig.class).setup();
        FaceHost.install(context(), STUB, FACE, 2);
        FaceHost.apply(context(), FACE);
        waitFor("the config items", () -> findText(controller.get(), "Show dot") != null);
        waitFor("the red dot", () -> engine.drawFrame().getPixel(227, 227) == Color.RED);
        tapRow(controller.get(), "Show dot");
        controller.pause().stop().destroy();
        waitFor("the frame without the dot", () -> engine.drawFrame().getPixel(227, 227) == Color.BLACK);
    }

    @Test
    public void colourChoiceColoursTheNextFrame() throws Exception {
        WatchFaceService.Engine engine = showConfigFace();
        ActivityController<AtyConfig> controller = openConfig();
        tapRow(controller.get(), "Dot colour");
        waitFor("the colours", () -> findText(controller.get(), "Green") != null);
        tapRow(controller.get(), "Green");
        controller.pause().stop().destroy();
        waitFor("the green dot", () -> engine.drawFrame().getPixel(227, 227) == Color.GREEN);
    }

    @Test
    public void intentSetsAConfigValue() throws Exception {
        WatchFaceService.Engine engine = showConfigFace();
        // The extras name the face, the config id, the value type and the value; the test expects
        // value 2 for dot_color to draw a blue dot.
        Intent intent = new Intent(context(), IntentAty.class).setAction("ACTION_SET_WF_CONFIG")
                .putExtra("pkgName", FACE).putExtra("configId", "dot_color")
                .putExtra("valueType", "int").putExtra("configValue", 2);
        Robolectric.buildActivity(IntentAty.class, intent).setup();
        waitFor("the blue dot", () -> engine.drawFrame().getPixel(227, 227) == Color.BLUE);
        // Pixel (227, 60) lies above the dot and must stay black, so the change is limited to the
        // dot.
        assertEquals(Color.BLACK, engine.drawFrame().getPixel(227, 60));
    }

    @Test
    public void externalRequestReachesTheScript() throws Exception {
        WatchFaceService.Engine engine = showConfigFace();
        // The content "1" goes to the face, and the test expects it to turn the dot green.
        Intent intent = new Intent(context(), IntentAty.class).setAction("ACTION_WF_EXTERNAL_REQUEST")
                .putExtra("pkgName", FACE).putExtra("content", "1");
        Robolectric.buildActivity(IntentAty.class, intent).setup();
        waitFor("the green dot", () -> engine.drawFrame().getPixel(227, 227) == Color.GREEN);
    }
}
