/*
 * Checks installing, applying, updating and deleting faces through the app's own screens and
 * worker against the stub. detailButton and install drive a face's detail multi button from
 * "Download" to "Apply", waiting with waitForWithServices. faceDir, installedVersion and read then
 * inspect the unpacked files and the local_watchface table. openLocalFaces reaches the local faces
 * activity from the settings page and builds it from the intent the main activity started.
 */
package com.mivevel.watchfaceplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import app.prefs.WatchFaceStorage;
import app.request.ListenerRegistry;
import com.mivevel.watchfaceplatform.service.WfUpdateWorker;
import com.mivevel.watchfaceplatform.ui.AtySwitchGuide;
import com.mivevel.watchfaceplatform.ui.elrenor.LocalWatchFaceAty;
import com.mivevel.watchfaceplatform.ui.main.MainAty;
import com.mivevel.watchfaceplatform.wearos.R;

public class InstallTest extends AppTest {

    /** Opens the face from the home feed and returns its multi button once it shows the text. */
    static TextView detailButton(MainAty aty, String name, String text) throws Exception {
        tapRow(aty, name);
        waitFor("the multi button", () -> aty.findViewById(R.id.tvMultiBtn) != null
                && ((TextView) aty.findViewById(R.id.tvMultiBtn)).getText().toString().equals(text));
        return aty.findViewById(R.id.tvMultiBtn);
    }

    /** Downloads the face from its detail with the multi button, up to "Apply". */
    static TextView install(MainAty aty, String name) throws Exception {
        TextView button = detailButton(aty, name, "Download");
        button.performClick();
        // The wait from "Download" to "Apply" spans the fetch and the unpacking of the package.
        waitForWithServices("the install", () -> button.getText().toString().equals("Apply"));
        return button;
    }

    /**
     * Folder the face is unpacked into; the deletion checks require it to be gone.
     */
    static File faceDir(String pkg) {
        return WatchFaceStorage.INSTANCE.getPackageDir(context(), pkg);
    }

    /** Opens the local faces from the settings page, as the system starts the activity. */
    static LocalWatchFaceAty openLocalFaces(MainAty aty) throws Exception {
        swipe(aty.findViewById(R.id.viewPager));
        swipe(aty.findViewById(R.id.viewPager));
        tapRow(aty, "On this watch");
        // The main activity's start is only recorded, so the local faces activity is built here
        // from that same intent.
        Intent started = Shadows.shadowOf(aty).getNextStartedActivity();
        assertEquals(LocalWatchFaceAty.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(LocalWatchFaceAty.class, started).setup().get();
    }

    @Test
    public void aFreeFaceDownloadsFromItsDetailAndGoesToApply() throws Exception {
        MainAty aty = startSignedIn();
        waitFor("the face cards", () -> findText(aty, "Hello") != null);
        install(aty, "Hello");
        // Main.js on disk shows the package was unpacked, and row version 1 shows the install was
        // recorded.
        assertTrue(new File(faceDir("com.example.wf.hello"), "Main.js").isFile());
        waitFor("the installed row", () -> installedVersion("com.example.wf.hello") == 1);
    }

    @Test
    public void applyingShowsInUseAndTheGuide() throws Exception {
        MainAty aty = startSignedIn();
        waitFor("the face cards", () -> findText(aty, "Hello") != null);
        TextView button = install(aty, "Hello");
        button.performClick();
        waitFor("in use", () -> button.getText().toString().equals("In use"));
        // Applying stores the package under current_watchface in the default shared preferences.
        assertEquals("com.example.wf.hello", PreferenceManager.getDefaultSharedPreferences(context()).getString("current_watchface", null));
        // The guide's start is read from the application's shadow, not the activity's.
        Intent started = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AtySwitchGuide.class.getName(), started.getComponent().getClassName());
        Activity guide = Robolectric.buildActivity(AtySwitchGuide.class, started).setup().get();
        guide.findViewById(R.id.btnNoMoreShow).performClick();
        // Tapping btnNoMoreShow stores false under show_switch_guide and finishes the guide.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context()).getBoolean("show_switch_guide", true));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void theLocalListAppliesAndDeletesAnInstalledFace() throws Exception {
        MainAty aty = startSignedIn();
        waitFor("the face cards", () -> findText(aty, "Hello") != null);
        install(aty, "Hello");
        aty.onBackPressed();
        waitFor("the main pager", () -> aty.findViewById(R.id.viewPager) != null);
        LocalWatchFaceAty local = openLocalFaces(aty);
        waitFor("the installed face", () -> findText(local, "Hello") != null);
        findText(local, "Apply").performClick();
        waitFor("in use", () -> findText(local, "In use") != null);
        assertEquals("com.example.wf.hello", PreferenceManager.getDefaultSharedPreferences(context()).getString("current_watchface", null));
        // A long press, then confirming the dialog, deletes the face: both its list row and its
        // folder must go.
        row(findText(local, "Hello")).performLongClick();
        confirm(latestDialog());
        waitFor("the deletion", () -> findText(local, "Hello") == null && !faceDir("com.example.wf.hello").exists());
    }

    @Test
    public void refreshInstallsDroppedPackagesAndDeleteAllClears() throws Exception {
        MainAty aty = startSignedIn();
        LocalWatchFaceAty local = openLocalFaces(aty);
        File packages = WatchFaceStorage.INSTANCE.getDataDir(context());
        packages.mkdirs();
        // Drops raw .cot packages straight into the data folder without the app; onRefresh must
        // then unpack and list both faces.
        for (String pkg : new String[] {"com.example.wf.hello", "com.example.wf.ring"}) {
            try (java.io.InputStream in = new URL(STUB + "packages/" + pkg + ".cot").openStream();
                 FileOutputStream out = new FileOutputStream(new File(packages, pkg + ".cot"))) {
                in.transferTo(out);
            }
        }
        local.onRefresh();
        waitForWithServices("the dropped faces", () -> findText(local, "Hello") != null && findText(local, "Green Ring") != null);
        // The "On this watch" row is clicked five times before a dialog is expected; confirming it
        // must clear every listed face and its folder.
        for (int i = 0; i < 5; i++) {
            row(findText(local, "On this watch")).performClick();
        }
        confirm(latestDialog());
        waitFor("the empty list", () -> findText(local, "Hello") == null && findText(local, "Green Ring") == null
                && !faceDir("com.example.wf.hello").exists() && !faceDir("com.example.wf.ring").exists());
    }

    @Test
    public void aFaceMadeNewerAtTheStubIsFetchedAgainByTheWorker() throws Exception {
        MainAty aty = startSignedIn();
        waitFor("the face cards", () -> findText(aty, "Hello") != null);
        install(aty, "Hello");
        // Raises the face's version at the stub, so the worker finds a newer one.
        http("POST", "stub/watchfaces/com.example.wf.hello/bump", null);
        // the update worker, run by WorkManager as when its constraints hold
        WorkManager.getInstance(context()).enqueue(OneTimeWorkRequest.from(WfUpdateWorker.class));
        File manifest = new File(faceDir("com.example.wf.hello"), "Manifest.json");
        // Spaces are stripped, so both "version": 2 and "version":2 match.
        waitForWithServices("the update", () -> manifest.isFile() && read(manifest).replace(" ", "").contains("\"version\":2"));
        waitFor("the updated row", () -> installedVersion("com.example.wf.hello") == 2);
    }

    @Test
    public void aPaidFaceNotBoughtShowsBuyAndNothingDownloads() throws Exception {
        MainAty aty = startSignedIn();
        waitFor("the face cards", () -> findText(aty, "Hello") != null);
        android.widget.EditText search = aty.findViewById(R.id.etSearch);
        // Searching for "gold" brings the paid face into the list.
        search.setText("gold");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        TextView button = detailButton(aty, "Gold", "Buy ¥6.00");
        // the download path, as a retry would start it: the stub refuses the signature
        ListenerRegistry.installWatchface(context(), "com.example.wf.gold", "Gold");
        waitForWithServices("the refusal", () -> button.getText().toString().equals("Retry"));
        // No service may have been started and no folder created.
        assertNull(Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedService());
        assertFalse(faceDir("com.example.wf.gold").exists());
        // The stub's third face entry must keep its download count of 8 after the refused attempt.
        assertEquals(8, stubState().getJSONArray("watchfaces").getJSONObject(2).getInt("download_count"));
    }

    /** The version the app's local_watchface table holds for the face (0 if none). */
    static long installedVersion(String pkg) {
        try (android.database.Cursor cursor = com.mivevel.watchfaceplatform.db.AppDatabase.INSTANCE.getOpenHelper().getReadableDatabase()
                .query("SELECT version FROM local_watchface WHERE package_name = ?", new Object[] {pkg})) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            // IO failures are rethrown unchecked, so wait lambdas can call read without handling
            // an exception.
            throw new AssertionError(e);
        }
    }
}
