/*
 * Exercises the third page of the main pager, the user's settings page, and the screens it opens,
 * all while signed in against the stub. swipeToSettings must run before any tap on that page, and
 * openSettingScreen goes one step further into the settings screen with its language, clear-data,
 * experiment, help, about and developer entries. Taps go through tap, which climbs from the shown
 * text to the nearest clickable view, and dialogs go through confirm, which first checks that the
 * dialog asks the expected question. Results are read from the navigation destination, stored
 * preferences, toasts and the intents Robolectric recorded.
 */
package com.mivevel.watchfaceplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.mivevel.watchfaceplatform.ui.elrenor.LocalWatchFaceAty;
import com.mivevel.watchfaceplatform.ui.main.MainAty;
import com.mivevel.watchfaceplatform.wearos.R;

/** The settings page of the main pager and the screens behind it. */
public class SettingsTest extends AppTest {

    @Test
    public void settingsPageShowsTheUserAndOpensItsEntries() throws Exception {
        MainAty aty = startSignedIn();
        swipeToSettings(aty);
        // "ID: 1" is the signed-in stub user's id.
        waitFor("the user id", () -> findText(aty, "ID: 1") != null);

        tap(aty, "Favorites");
        waitFor("the favorites list", () -> findText(aty, "Green Ring") != null);
        // Favorites opens the face-list destination wfListFr, and Purchased opens the same
        // destination.
        assertEquals(R.id.wfListFr, nav(aty).getCurrentDestination().getId());
        aty.onBackPressed();
        // Each back is followed by swipeToSettings, so the next tap finds its row on the settings
        // page.
        swipeToSettings(aty);
        tap(aty, "Purchased");
        waitFor("the purchased list", () -> nav(aty).getCurrentDestination().getId() == R.id.wfListFr);
        aty.onBackPressed();
        swipeToSettings(aty);
        tap(aty, aty.getString(R.string.watchface_collection_local));
        // The local collection starts another activity. Robolectric only records the intent, so
        // the settings page stays on screen for the next tap.
        Intent local = Shadows.shadowOf(aty).getNextStartedActivity();
        assertEquals(LocalWatchFaceAty.class.getName(), local.getComponent().getClassName());
        tap(aty, aty.getString(R.string.setting_title));
        waitFor("the settings screen", () -> nav(aty).getCurrentDestination().getId() == R.id.settingFr);
    }

    @Test
    public void logoutAfterConfirmReturnsToLogin() throws Exception {
        MainAty aty = startSignedIn();
        swipeToSettings(aty);
        tap(aty, aty.getString(R.string.user_logout));
        // The logout happens only after its dialog is confirmed.
        confirm(aty.getString(R.string.user_logout_confirm));
        waitFor("the login screen", () -> aty.findViewById(R.id.ivQrCode) != null);
        assertEquals(aty.getString(R.string.re_login_initiative), ShadowToast.getTextOfLatestToast());
        // Logging out removes both the token and the uid from the default preferences.
        assertNull(PreferenceManager.getDefaultSharedPreferences(aty).getString("token", null));
        assertNull(PreferenceManager.getDefaultSharedPreferences(aty).getString("uid", null));
    }

    @Test
    public void answer401LogsOut() throws Exception {
        // Signs in as user 1 with the token tok-expired; the test relies on the stub answering
        // requests made with it with 401.
        signIn("tok-expired", 1);
        MainAty aty = Robolectric.buildActivity(MainAty.class).setup().get();
        waitFor("the pages", () -> aty.findViewById(R.id.viewPager) != null
                && ((ViewPager2) aty.findViewById(R.id.viewPager)).getAdapter() != null);
        ((ViewPager2) aty.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        // Opening the settings page sends a request with the expired token, and the 401 answer
        // takes the app back to the login screen with its 401 toast.
        waitFor("the login screen", () -> aty.findViewById(R.id.ivQrCode) != null);
        assertEquals(aty.getString(R.string.re_login_401), ShadowToast.getTextOfLatestToast());
        assertNull(PreferenceManager.getDefaultSharedPreferences(aty).getString("token", null));
    }

    @Test
    public void languageIsSavedAndClearDataAsksFirst() throws Exception {
        MainAty aty = openSettingScreen();
        tap(aty, aty.getString(R.string.setting_language));
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        // Item index 2 of the language choice is stored as the string "2", and the summary shows
        // English.
        Shadows.shadowOf(choice).clickOnItem(2);
        waitFor("the language summary", () -> findText(aty, "English") != null);
        assertEquals("2", PreferenceManager.getDefaultSharedPreferences(aty).getString("watch_face_language_s", null));

        tap(aty, aty.getString(R.string.setting_clear_data));
        confirm(aty.getString(R.string.setting_clear_data_confirm));
        ActivityManager manager = (ActivityManager) aty.getSystemService(Context.ACTIVITY_SERVICE);
        // Confirming asks the system to clear the app's user data, and the shadow ActivityManager
        // records that request.
        assertTrue(Shadows.shadowOf(manager).isApplicationUserDataCleared());
    }

    @Test
    public void experimentShowsItsDisclaimerThenTheAnimationChoice() throws Exception {
        MainAty aty = openSettingScreen();
        tap(aty, aty.getString(R.string.setting_experiment));
        // The animation choice appears only after the disclaimer is confirmed.
        tap(aty, aty.getString(R.string.experiment_disclaimer));
        confirm(aty.getString(R.string.experiment_disclaimer_content));
        waitFor("the animation summary", () -> findText(aty, aty.getString(R.string.experiment_fallback_actvanim_summary_auto)) != null);
        tap(aty, aty.getString(R.string.experiment_activate_animation));
        // Item 2 of the animation choice stores "disable" and shows the disable summary.
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        waitFor("the new summary", () -> findText(aty, aty.getString(R.string.experiment_fallback_actvanim_summary_disable)) != null);
        assertEquals("disable", PreferenceManager.getDefaultSharedPreferences(aty).getString("watch_face_activate_animation", null));
    }

    @Test
    public void aboutTapsOpenTheDeveloperOptionsAndHelpShowsItsCode() throws Exception {
        MainAty aty = openSettingScreen();
        tap(aty, aty.getString(R.string.setting_help));
        // The help screen counts as ready once its text shows and the first ImageView in the
        // window has a drawable.
        waitFor("the help QR code", () -> findText(aty, aty.getString(R.string.help_content)) != null
                && find(aty.getWindow().getDecorView(), ImageView.class).getDrawable() != null);
        aty.onBackPressed();

        tap(aty, aty.getString(R.string.setting_about));
        waitFor("the version", () -> findText(aty, "Version") != null);
        // Five taps on the version row turn on the developer options, which the toast after the
        // fifth tap confirms.
        for (int i = 0; i < 5; i++) {
            findText(aty, "Version").performClick();
        }
        assertEquals(aty.getString(R.string.dev_options_toast), ShadowToast.getTextOfLatestToast());
        aty.onBackPressed();

        tap(aty, aty.getString(R.string.setting_dev_options));
        tap(aty, aty.getString(R.string.dev_fake_square_screen));
        // The switch is stored in the private "Developer" preferences, which WatchFaceTest also
        // writes.
        assertTrue(aty.getSharedPreferences("Developer", Context.MODE_PRIVATE).getBoolean("fake_square_screen", false));
    }

    /**
     * Brings the main pager to its settings page and waits for the user row from the stub. The page
     * is set without the smooth scroll: under the host's looper that scroll at times stays settling,
     * and the page is then never resumed.
     */
    private static void swipeToSettings(MainAty aty) throws InterruptedException {
        waitFor("the pages", () -> aty.findViewById(R.id.viewPager) != null
                && ((ViewPager2) aty.findViewById(R.id.viewPager)).getAdapter() != null);
        ((ViewPager2) aty.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        // The user row shows the stub user's name, so the page has loaded its user.
        waitFor("the user row", () -> findText(aty, "Alice") != null);
    }

    /**
     * Returns the activity already on the settings screen, after waiting for its language row.
     */
    private static MainAty openSettingScreen() throws InterruptedException {
        MainAty aty = startSignedIn();
        swipeToSettings(aty);
        tap(aty, aty.getString(R.string.setting_title));
        waitFor("the settings screen", () -> findText(aty, aty.getString(R.string.setting_language)) != null);
        return aty;
    }

    private static NavController nav(MainAty aty) {
        // Gets the NavHostFragment at nav_host to read which destination is current.
        return ((NavHostFragment) aty.getSupportFragmentManager().findFragmentById(R.id.nav_host)).getNavController();
    }

    /** Taps the row or button that shows the text. */
    private static void tap(Activity aty, String text) throws InterruptedException {
        waitFor(text, () -> findText(aty, text) != null);
        View view = findText(aty, text);
        // The shown text is often a child of the clickable row, so the loop climbs parent by
        // parent until it reaches a clickable view. Some view above the text must be clickable.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Confirms the open dialog that asks the question (its right-hand button). */
    private static void confirm(String question) throws InterruptedException {
        View dialog = latestDialog();
        // Fails the test if the latest dialog does not show the question.
        assertNotNull(findText(dialog, question));
        confirm(dialog);
    }
}
