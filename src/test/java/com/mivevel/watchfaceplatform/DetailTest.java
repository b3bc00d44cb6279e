/*
 * Checks a face's detail screen opened from the main activity: its preview page, its info page
 * with counts from the stub, and favoriting. openInfo taps the face row, waits for the preview's
 * multi button, swipes the inner pager to the info page and returns the favorite count view. has
 * reads the stub's favorites state to confirm what the server recorded. The favorite tests compare
 * the shown count with the stub state after each click, including a refused request that must
 * leave both unchanged.
 */
package com.mivevel.watchfaceplatform;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import com.mivevel.watchfaceplatform.ui.main.MainAty;
import com.mivevel.watchfaceplatform.wearos.R;

public class DetailTest extends AppTest {

    /** Opens a face from a list and swipes to its info page. */
    static TextView openInfo(MainAty aty, String name) throws InterruptedException {
        tapRow(aty, name);
        waitFor("the preview page", () -> aty.findViewById(R.id.tvMultiBtn) != null);
        swipe(aty.findViewById(R.id.viewPager2));
        waitFor("the info page", () -> aty.findViewById(R.id.layoutFavorite) != null && aty.findViewById(R.id.layoutFavorite).isShown());
        // The count text is the favorite layout's second child.
        return (TextView) ((ViewGroup) aty.findViewById(R.id.layoutFavorite)).getChildAt(1);
    }

    /** Whether the stub lists the face among the user's favorites. */
    static boolean has(int uid, String pkg) {
        // Looks up the favorites array under the uid as a string key and matches the package as a
        // substring of its JSON text.
        return stubState().optJSONObject("favorites").optJSONArray(String.valueOf(uid)).toString().contains(pkg);
    }

    @Test
    public void aFaceOpenedFromHomeShowsItsDetailFromTheStub() throws Exception {
        MainAty aty = startSignedIn();
        waitFor("the face cards", () -> findText(aty, "Hello") != null);
        TextView favoriteCount = openInfo(aty, "Hello");
        // 120 and the favorite count of 3 are the stub's detail values for Hello.
        waitFor("name and counts", () -> findText(aty, "Hello") != null && findText(aty, "120") != null && favoriteCount.getText().toString().equals("3"));
    }

    @Test
    public void aSecondPreviewTapDuringTheFadeShowsTheButtonAgain() throws Exception {
        MainAty aty = startSignedIn();
        waitFor("the face cards", () -> findText(aty, "Hello") != null);
        tapRow(aty, "Hello");
        waitFor("the preview", () -> aty.findViewById(R.id.previewsPager) != null
                && ((ViewGroup) ((ViewGroup) aty.findViewById(R.id.previewsPager)).getChildAt(0)).getChildCount() > 0);
        View preview = ((ViewGroup) ((ViewGroup) aty.findViewById(R.id.previewsPager)).getChildAt(0)).getChildAt(0);
        View button = aty.findViewById(R.id.tvMultiBtn);
        // frames move only with the clock, so the fade-out can be caught half way
        ShadowChoreographer.setPaused(true);
        // The first tap starts fading the button out; with frames paused, alpha below 0.9 shows
        // the fade has begun but not finished.
        preview.performClick();
        waitFor("the fade-out", () -> button.getAlpha() < 0.9f);
        // A second tap in mid-fade must bring the button back fully visible and opaque.
        preview.performClick();
        waitFor("the fade-in", () -> button.getVisibility() == View.VISIBLE && button.getAlpha() == 1f);
    }

    @Test
    public void aFavoriteIsListedAndCanBeRemoved() throws Exception {
        MainAty aty = startSignedIn();
        waitFor("the face cards", () -> findText(aty, "Hello") != null);
        TextView favoriteCount = openInfo(aty, "Hello");
        waitFor("the counts", () -> favoriteCount.getText().toString().equals("3"));
        // Favoriting raises the shown count from 3 to 4, and the stub must record the package for
        // user 1.
        aty.findViewById(R.id.layoutFavorite).performClick();
        waitFor("the favorite", () -> favoriteCount.getText().toString().equals("4"));
        waitFor("the stub's favorite", () -> has(1, "com.example.wf.hello"));

        aty.onBackPressed();
        waitFor("the main pager", () -> aty.findViewById(R.id.viewPager) != null);
        // Two swipes from the first page reach the page that holds the Favorites row.
        swipe(aty.findViewById(R.id.viewPager));
        swipe(aty.findViewById(R.id.viewPager));
        tapRow(aty, "Favorites");
        waitFor("the favorites list", () -> findText(aty, "Green Ring") != null && findText(aty, "Hello") != null);
        TextView again = openInfo(aty, "Hello");
        waitFor("the counts", () -> again.getText().toString().equals("4"));
        aty.findViewById(R.id.layoutFavorite).performClick();
        // Removal must bring the count back to 3 and remove the stub's entry.
        waitFor("the removal", () -> again.getText().toString().equals("3") && !has(1, "com.example.wf.hello"));
    }

    @Test
    public void aRefusedFavoriteReverts() throws Exception {
        MainAty aty = startSignedIn();
        waitFor("the face cards", () -> findText(aty, "Hello") != null);
        TextView favoriteCount = openInfo(aty, "Hello");
        waitFor("the counts", () -> favoriteCount.getText().toString().equals("3"));
        // Makes the stub refuse the next POST to user-favorites with 503; the refusals list
        // empties once the stub has used it.
        http("POST", "stub/refuse?method=POST&path=v1/user-favorites&code=503", null);
        aty.findViewById(R.id.layoutFavorite).performClick();
        waitFor("the refusal", () -> stubState().optJSONArray("refusals").length() == 0);
        // After the refused request the count must show 3 again and the button must be enabled.
        waitFor("the revert", () -> favoriteCount.getText().toString().equals("3") && aty.findViewById(R.id.layoutFavorite).isEnabled());
        org.junit.Assert.assertFalse(has(1, "com.example.wf.hello"));
    }
}
