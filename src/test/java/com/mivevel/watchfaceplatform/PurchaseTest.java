/*
 * Walks through buying the stub's paid face "Gold" from the home feed. openPurchase opens its
 * detail page and then its purchase page, chooseCoupon picks a coupon, pay submits the order and
 * returns its QR code, and order reads the single order the stub then holds. The helpers build on
 * one another in that sequence, each waiting for the screen the next step needs. Prices come from
 * the stub: the face costs ¥6.00 and the coupons take off ¥2.00 or ¥10.00, and the tests check the
 * amounts the app derives from these.
 */
package com.mivevel.watchfaceplatform;

import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Assert;
import org.junit.Test;

import com.mivevel.watchfaceplatform.ui.main.MainAty;
import com.mivevel.watchfaceplatform.wearos.R;

public class PurchaseTest extends AppTest {

    /** Opens the paid face from the home feed and taps its buy button. */
    static void openPurchase(MainAty aty) throws InterruptedException {
        waitFor("the face cards", () -> findText(aty, "Hello") != null);
        androidx.recyclerview.widget.RecyclerView feed = aty.findViewById(R.id.recyclerView);
        waitFor("the paid face's card", () -> {
            // Each check scrolls the feed 100 px further, so the wait goes on until the paid
            // face's card is laid out and found.
            feed.scrollBy(0, 100);
            return findText(aty, "Gold") != null;
        });
        tapRow(aty, "Gold");
        // The button must read the full price before the tap, which shows the detail page has its
        // price from the stub.
        waitFor("the buy button", () -> aty.findViewById(R.id.tvMultiBtn) != null
                && ((TextView) aty.findViewById(R.id.tvMultiBtn)).getText().toString().equals("Buy ¥6.00"));
        aty.findViewById(R.id.tvMultiBtn).performClick();
        // The submit button and the ¥6.00 price together mark the purchase page as loaded.
        waitFor("the purchase page", () -> aty.findViewById(R.id.tvSubmitBtn) != null && findText(aty, "¥6.00") != null);
    }

    /** Opens the coupon list from the purchase page and taps the coupon that shows the text. */
    static void chooseCoupon(MainAty aty, String coupon) throws InterruptedException {
        aty.findViewById(R.id.llSelectCoupon).performClick();
        waitFor("the coupon list", () -> findText(aty, "Choose a coupon") != null);
        tapRow(aty, coupon);
        // Getting back to the page with the submit button means the coupon list closed after the
        // tap.
        waitFor("the purchase page", () -> aty.findViewById(R.id.tvSubmitBtn) != null);
    }

    /** Taps pay and waits for the order's QR code. */
    static ImageView pay(MainAty aty) throws InterruptedException {
        aty.findViewById(R.id.tvSubmitBtn).performClick();
        waitFor("the pay page", () -> findText(aty, "Scan to pay") != null);
        // Looks for the QR image only inside the parent of the "Scan to pay" text, not the whole
        // window.
        ImageView qr = find((android.view.View) findText(aty, "Scan to pay").getParent(), ImageView.class);
        // The wait also needs exactly one order in the stub, so that order() later returns this
        // test's order.
        waitFor("the QR code", () -> qr.getDrawable() != null && stubState().optJSONObject("orders").length() == 1);
        return qr;
    }

    /** Swipes the page that shows the text to the right, as a user leaves a page on the watch. */
    static void swipeAway(MainAty aty, String text) {
        android.view.View page = findText(aty, text);
        // Climbs from the text to the nearest SwipeDismissFrameLayout, the view that handles the
        // dismiss gesture. The text must sit inside one.
        while (!(page instanceof android.support.wearable.view.SwipeDismissFrameLayout)) {
            page = (android.view.View) page.getParent();
        }
        long now = android.os.SystemClock.uptimeMillis();
        float y = page.getHeight() / 2f;
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, y, 0));
        // Moves in 20 px steps from x 30 up to 60 % of the page width, each event timed x ms after
        // the down. On a 454 px wide page that gives 13 moves, from 30 to 270, and the up event at
        // 272.4.
        for (int x = 30; x <= page.getWidth() * 0.6f; x += 20) {
            page.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + x, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 1000, android.view.MotionEvent.ACTION_UP, page.getWidth() * 0.6f, y, 0));
    }

    /** The stub's only order. */
    static JSONObject order() {
        JSONObject orders = stubState().optJSONObject("orders");
        // Takes the first key, so it depends on the stub holding only the order that pay waited
        // for.
        return orders.optJSONObject(orders.keys().next());
    }

    @Test
    public void thePriceIsShownAndTheMinimumChargeTip() throws Exception {
        MainAty aty = startSignedIn();
        openPurchase(aty);
        waitFor("name, price and total", () -> findText(aty, "Gold") != null && findText(aty, "Total") != null);
        // Without a coupon the amount stays above the minimum, and the tip icon is hidden.
        Assert.assertFalse(aty.findViewById(R.id.ivMinCharge).isShown());
        chooseCoupon(aty, "¥10.00 off");
        // ¥10.00 off a ¥6.00 face would fall below zero, so the amount shows as ¥0.01 and the tip
        // icon appears.
        waitFor("the minimum charge", () -> findText(aty, "¥0.01") != null && aty.findViewById(R.id.ivMinCharge).isShown());
        aty.findViewById(R.id.ivMinCharge).performClick();
        Assert.assertNotNull(findText(latestDialog(), "can't go below ¥0.01"));
    }

    @Test
    public void aChosenCouponChangesTheAmount() throws Exception {
        MainAty aty = startSignedIn();
        openPurchase(aty);
        chooseCoupon(aty, "¥2.00 off");
        // ¥6.00 minus ¥2.00 gives ¥4.00, with the original ¥6.00 still shown beside it.
        waitFor("the amount after the coupon", () -> findText(aty, "¥4.00") != null && findText(aty, "¥6.00") != null);
        aty.findViewById(R.id.llSelectCoupon).performClick();
        waitFor("the coupon list", () -> findText(aty, "Skip") != null);
        findText(aty, "Skip").performClick();
        // Skip drops the coupon, so the ¥4.00 amount disappears from the purchase page.
        waitFor("the full amount", () -> aty.findViewById(R.id.tvSubmitBtn) != null && findText(aty, "¥4.00") == null);
    }

    @Test
    public void thePayQrStaysAndTheFaceStaysUnbought() throws Exception {
        MainAty aty = startSignedIn();
        openPurchase(aty);
        ImageView qr = pay(aty);
        waitFor("the amount", () -> findText(aty, "¥6.00") != null);
        Assert.assertEquals(STUB + "stub/orders/" + order().getString("no"), qrText(qr));
        // Waits 3.5 s of wall-clock time rather than looper time, so the app's checks of the order
        // run while the order stays unpaid.
        long polled = System.currentTimeMillis() + 3500;
        waitFor("two polls of the order", () -> System.currentTimeMillis() > polled);
        Assert.assertNotNull(findText(aty, "Scan to pay"));
        // Order status 0, no purchase and no toast show that the unpaid order changed nothing.
        Assert.assertEquals(0, order().getInt("status"));
        Assert.assertEquals(0, stubState().optJSONObject("purchases").length());
        Assert.assertNull(org.robolectric.shadows.ShadowToast.getLatestToast());
        // Each back leaves one page: from the pay page to the purchase page, then to the face's
        // detail page with its buy button.
        aty.onBackPressed();
        waitFor("the purchase page", () -> aty.findViewById(R.id.tvSubmitBtn) != null);
        aty.onBackPressed();
        waitFor("the buy button", () -> aty.findViewById(R.id.tvMultiBtn) != null
                && ((TextView) aty.findViewById(R.id.tvMultiBtn)).getText().toString().startsWith("Buy"));
    }

    @Test
    public void leavingAnOrderWithACouponAsksFirst() throws Exception {
        MainAty aty = startSignedIn();
        openPurchase(aty);
        chooseCoupon(aty, "¥2.00 off");
        pay(aty);
        swipeAway(aty, "Scan to pay");
        // Leaving the pay page with a coupon applied opens a warning dialog instead of closing
        // straight away.
        android.view.View warning = latestDialog();
        Assert.assertNotNull(findText(warning, "coupon stays reserved"));
        confirm(warning);
        // After the confirm, the purchase page comes back with the coupon still applied.
        waitFor("the purchase page", () -> aty.findViewById(R.id.tvSubmitBtn) != null && findText(aty, "¥4.00") != null);
    }

    @Test
    public void aPriceChangedBeforeTheOrderShowsItsToast() throws Exception {
        MainAty aty = startSignedIn();
        openPurchase(aty);
        // Raises the stub's price to 800 after the detail page has shown ¥6.00. The order is then
        // made at the new price, shown as ¥8.00, and the app shows its toast.
        http("POST", "stub/watchfaces/com.example.wf.gold/price?value=800", null);
        pay(aty);
        waitFor("the new amount", () -> findText(aty, "¥8.00") != null);
        Assert.assertEquals("The price has changed", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPaidOrderTurnsTheButtonToDownload() throws Exception {
        MainAty aty = startSignedIn();
        openPurchase(aty);
        chooseCoupon(aty, "¥2.00 off");
        pay(aty);
        waitFor("the amount", () -> findText(aty, "¥4.00") != null);
        // the payer's phone, which the stub's billing never is
        http("POST", "stub/orders/" + order().getString("no") + "/pay", null);
        // Once the stub marks the order paid, the detail page's button turns to Download with no
        // tap needed.
        waitFor("the download button", () -> aty.findViewById(R.id.tvMultiBtn) != null
                && ((TextView) aty.findViewById(R.id.tvMultiBtn)).getText().toString().equals("Download"));
    }
}
