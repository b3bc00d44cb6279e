/*
 * Checks two rules of the server layer. A stubbed emergency answer opens EmergencyAty with the
 * server's markdown message, and that message's link leads to UrlViewerAty, which shows the link
 * as a QR code. An empty successful response maps to ApiEmptyResponse. The first test follows each
 * started activity's intent by building that activity itself, because Robolectric records started
 * activities rather than launching them.
 */
package com.mivevel.watchfaceplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.api.response.ApiEmptyResponse;
import app.api.response.ApiResult;
import com.mivevel.watchfaceplatform.ui.UrlViewerAty;
import com.mivevel.watchfaceplatform.ui.main.EmergencyAty;
import com.mivevel.watchfaceplatform.wearos.R;

/** The rules every screen's job rests on. */
public class ServerRulesTest extends AppTest {

    @Test
    public void answer590ShowsItsMarkdownMessageWhoseLinkOpensItsQrCode() throws Exception {
        // LinkOpener serves the links of the app's markdown texts: here the server's message
        http("POST", "stub/emergency", "Read [the notice](https://example.com/notices/down) on your phone.");
        startSignedIn();
        org.robolectric.shadows.ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        // The app starts the emergency screen on its own, so the test waits for the recorded
        // intent.
        waitFor("the message", () -> app.peekNextStartedActivity() != null);
        Intent emergency = app.getNextStartedActivity();
        assertEquals(EmergencyAty.class.getName(), emergency.getComponent().getClassName());
        Activity message = Robolectric.buildActivity(EmergencyAty.class, emergency).setup().get();
        waitFor("the link", () -> findText(message, "the notice") != null);
        TextView text = findText(message, "the notice");
        // The markdown link becomes a ClickableSpan on the text, and the first span is the notice
        // link.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(text);
        Intent opened = app.getNextStartedActivity();
        assertEquals(UrlViewerAty.class.getName(), opened.getComponent().getClassName());
        UrlViewerAty viewer = Robolectric.buildActivity(UrlViewerAty.class, opened).setup().get();
        ImageView qr = viewer.findViewById(R.id.ivQrCode);
        waitFor("the QR code", () -> qr.getDrawable() instanceof BitmapDrawable);
        // The decoded QR code holds the link's full address, not the link text.
        assertEquals("https://example.com/notices/down", qrText(qr));
    }

    @Test
    public void emptySuccessIsApiEmptyResponse() {
        // A success with a null body gives ApiEmptyResponse rather than a result carrying a value.
        ApiResult<Object> result = ApiResult.Companion.fromResponse(retrofit2.Response.success(null));
        assertTrue(result instanceof ApiEmptyResponse);
    }
}
