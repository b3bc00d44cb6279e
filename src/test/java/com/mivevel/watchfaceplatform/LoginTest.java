/*
 * Drives the login screen of MainAty against the stub server. Each test starts the activity, waits
 * for a QR code, then has the stub confirm that QR login for a chosen stub user through the stub's
 * own HTTP endpoint. User 1 goes straight on to the main pager, while user 2 is sent to the
 * phone-binding flow, where the tests read the SMS code out of the stub's state. The helpers must
 * run in that order: the QR code has to be on screen before the stub holds a login uuid that
 * latestUuid can return for confirming.
 */
package com.mivevel.watchfaceplatform;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import com.mivevel.watchfaceplatform.ui.main.MainAty;
import com.mivevel.watchfaceplatform.wearos.R;

public class LoginTest extends AppTest {

    /**
     * Returns the last key the iterator of the stub's qr_logins object yields, taken as the newest
     * login. With no QR login recorded the loop never runs and the result is null, which the retry
     * test relies on.
     */
    private static String latestUuid() throws Exception {
        JSONObject qr = stubState().getJSONObject("qr_logins");
        String uuid = null;
        for (Iterator<String> it = qr.keys(); it.hasNext(); ) {
            uuid = it.next();
        }
        return uuid;
    }

    private static MainAty startAndConfirm(int user) throws Exception {
        MainAty aty = Robolectric.buildActivity(MainAty.class).setup().get();
        // A drawable on the QR view means the app has already created the login in the stub, so
        // latestUuid finds its uuid.
        waitFor("the QR code", () -> {
            ImageView qr = aty.findViewById(R.id.ivQrCode);
            return qr != null && qr.getDrawable() != null;
        });
        // The user number picks which stub user the confirmed login belongs to.
        http("POST", "stub/qr-login/" + latestUuid() + "/confirm?user=" + user, "");
        return aty;
    }

    @Test
    public void qrLoginLeadsIntoTheMainPagerAndIsKept() throws Exception {
        MainAty aty = startAndConfirm(1);
        waitFor("the main pager", () -> aty.findViewById(R.id.viewPager) != null);
        // the login is kept: a later start goes straight to the pager
        MainAty later = Robolectric.buildActivity(MainAty.class).setup().get();
        // A second activity built from scratch reaches the pager without any QR step, which shows
        // the login was stored.
        waitFor("the main pager", () -> later.findViewById(R.id.viewPager) != null);
    }

    @Test
    public void retryAfterARefusedQrRequestBringsANewQrCode() throws Exception {
        // Makes the stub refuse the POST to v1/users/qr-login, so the screen shows its retry
        // button instead of a code.
        http("POST", "stub/refuse?path=v1/users/qr-login&method=POST", "");
        MainAty aty = Robolectric.buildActivity(MainAty.class).setup().get();
        String retry = aty.getString(R.string.multi_button_retry);
        waitFor("the retry button", () -> findText(aty, retry) != null);
        // The refused request left no login in the stub.
        assertNull(latestUuid());
        findText(aty, retry).performClick();
        waitFor("the QR code", () -> {
            ImageView qr = aty.findViewById(R.id.ivQrCode);
            return qr.getVisibility() == View.VISIBLE && qr.getDrawable() != null;
        });
        assertEquals("the refused request and the retry's", 2, stubRequests("POST /v1/users/qr-login").size());
        // The QR code encodes the stub's base address followed by the path of the login uuid the
        // retry created.
        assertEquals(STUB + "stub/qr-login/" + latestUuid(), qrText(aty.findViewById(R.id.ivQrCode)));
    }

    @Test
    public void aTakenNumberCanBeChangedAfterBack() throws Exception {
        MainAty aty = startAndConfirm(2);
        // Confirmed as user 2, the app opens the phone-binding form instead of the pager.
        waitFor("the phone input", () -> aty.findViewById(R.id.etPhone) != null);
        assertNotNull(findText(aty, aty.getString(R.string.bind_phone1_hint)));
        ((EditText) aty.findViewById(R.id.etPhone)).setText("13800000001");   // the stub's first user's number
        findText(aty, aty.getString(R.string.bind_phone_send)).performClick();
        waitFor("the code form", () -> aty.findViewById(R.id.etCode) != null);
        // The stub keeps each sent code in sms_codes, and the value of its first entry is the code
        // just sent.
        JSONObject codes = stubState().getJSONObject("sms_codes");
        ((EditText) aty.findViewById(R.id.etCode)).setText(codes.getString(codes.keys().next()));
        findText(aty, aty.getString(R.string.bind_phone_verify)).performClick();
        // The number belongs to another stub user, so verifying ends in the number-taken toast
        // instead of moving on.
        waitFor("the number taken said", () -> aty.getString(R.string.bind_phone2_num_occupy)
                .equals(ShadowToast.getTextOfLatestToast()));

        // Back from the code form has to return to the phone input.
        aty.getOnBackPressedDispatcher().onBackPressed();
        waitFor("the phone input", () -> aty.findViewById(R.id.etPhone) != null);
        // Runs 500 ms of queued main-thread work before checking that the code form is really gone
        // and not just covered.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertNull(aty.findViewById(R.id.etCode));
        EditText phone = aty.findViewById(R.id.etPhone);
        // The number typed earlier is still in the input after back.
        assertEquals("13800000001", phone.getText().toString());
        phone.setText("13900000002");
        findText(aty, aty.getString(R.string.bind_phone_send)).performClick();
        waitFor("the code form", () -> aty.findViewById(R.id.etCode) != null);
        // The code form shows the number the code went to, here the new one.
        assertEquals("13900000002", ((TextView) aty.findViewById(R.id.tvPhone)).getText().toString());
    }

    @Test
    public void unverifiedUserBindsPhoneAfterAWrongCode() throws Exception {
        MainAty aty = startAndConfirm(2);
        // A null tvPhone tells the phone input apart from the code form, which shows tvPhone.
        waitFor("the phone input", () -> aty.findViewById(R.id.tvPhone) == null
                && findText(aty, aty.getString(R.string.bind_phone_send)) != null);
        EditText phone = find(aty.getWindow().getDecorView(), EditText.class);
        // The app refuses five digits itself with the number-error toast, and no code form opens.
        phone.setText("12345");
        findText(aty, aty.getString(R.string.bind_phone_send)).performClick();
        waitFor("the number refused", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(aty.getString(R.string.bind_phone1_num_err), ShadowToast.getTextOfLatestToast());

        phone.setText("13900000002");
        findText(aty, aty.getString(R.string.bind_phone_send)).performClick();
        waitFor("the code form", () -> aty.findViewById(R.id.etCode) != null);
        EditText code = aty.findViewById(R.id.etCode);
        // A wrong code keeps the user on the code form and shows the code-error toast.
        code.setText("000000");
        findText(aty, aty.getString(R.string.bind_phone_verify)).performClick();
        waitFor("the wrong code said", () -> aty.getString(R.string.bind_phone2_code_err)
                .equals(ShadowToast.getTextOfLatestToast()));

        JSONObject codes = stubState().getJSONObject("sms_codes");
        // Types the stored code into the same field, so the second verify succeeds.
        code.setText(codes.getString(codes.keys().next()));
        findText(aty, aty.getString(R.string.bind_phone_verify)).performClick();
        // Once the phone is bound, the user reaches the pager with its page indicator.
        waitFor("the main pager", () -> aty.findViewById(R.id.viewPager) != null);
        assertNotNull(aty.findViewById(R.id.indicator));
    }
}
