package com.quavofen.libsids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quavofen.ace.sids3s.MainActivity;
import com.quavofen.ace.sids3s.SampleApps;
import com.quavofen.mylib.android.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

/**
 * Drives the buttons and long-press menu of a row on the main screen, with a launchable Camera
 * added to the sample apps.
 */
@RunWith(RobolectricTestRunner.class)
public class RowActionsTest {

    @After
    public void awaitQuiet() throws InterruptedException {
        // Runs after every test here, before the next one starts.
        SampleApps.awaitQuiet();
    }

    private static final String CAMERA = "com.example.camera";
    private static final ComponentName CAMERA_MAIN = new ComponentName(CAMERA, CAMERA + ".Main");

    private Application app;
    private ShadowApplication shadowApp;
    private ListView list;

    @Before
    public void startMainScreen() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        SampleApps.installSamples(app);
        // Camera gets an activity with a launcher filter, so the open button and the first menu
        // entry have a component to start.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(CAMERA_MAIN);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(CAMERA_MAIN, launcher);
        // Set before the activity is built, so the Amazon store button clicked below is present
        // from the start.
        Prefs.putBoolean(app, "prefItemSelectAmazonAppStore", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Five rows are expected from the sample apps.
        list = SampleApps.awaitRows(activity, 5);
    }

    /** A browser is the only app that opens links: no store app is installed. */
    private void installBrowserOnly() {
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        // From here a start that no installed activity resolves fails, so the store's market link
        // cannot open and only the browser's http filter can take the fallback.
        shadowOf(app).checkActivities(true);
    }

    private View button(String label, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Only rows laid out as children are searched, so a row scrolled out of view fails
            // with "no row".
            if (label.equals(((TextView) row.findViewById(R.id.textName)).getText().toString())) {
                return row.findViewById(id);
            }
        }
        throw new AssertionError("no row " + label);
    }

    private Intent next() {
        return shadowApp.getNextStartedActivity();
    }

    @Test
    public void rowButtonsOpenTheirPages() {
        button("Camera", R.id.btnApp).performClick();
        assertEquals(CAMERA_MAIN, next().getComponent());

        button("Camera", R.id.buttonInfo).performClick();
        Intent info = next();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        assertEquals("package:" + CAMERA, info.getDataString());

        button("Camera", R.id.buttonUninstall).performClick();
        Intent delete = next();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:" + CAMERA, delete.getDataString());

        button("Camera", R.id.buttonStore).performClick();
        assertEquals("market://details?id=" + CAMERA, next().getDataString());

        button("Camera", R.id.buttonAmazonStore).performClick();
        assertEquals("amzn://apps/android?p=" + CAMERA, next().getDataString());
    }

    @Test
    public void entryMenuOpensShowsInfoAndUninstalls() {
        // Entry 0 opens the app and is checked by its component, so it has no expected action.
        String[] expected = {null, Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Intent.ACTION_DELETE};
        for (int which = 0; which < 3; which++) {
            // Each pass long-presses again, because clicking an entry closes the dialog.
            button("Camera", R.id.btnApp).performLongClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Camera", shadowOf(dialog).getTitle().toString());
            // Entries in order: 0 opens, 1 shows the info page, 2 uninstalls.
            shadowOf(dialog).clickOnItem(which);
            Intent started = next();
            if (which == 0) {
                assertEquals(CAMERA_MAIN, started.getComponent());
            } else {
                assertEquals(expected[which], started.getAction());
                assertEquals("package:" + CAMERA, started.getDataString());
            }
        }
    }

    @Test
    public void storeButtonFallsBackToTheWebPage() {
        installBrowserOnly();
        button("Camera", R.id.buttonStore).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=" + CAMERA, next().getDataString());
    }

    @Test
    public void thisAppOffersNeitherUninstallNorEntryMenu() {
        String self = "My Apps Uninstaller";
        // Taken before the clicks; if neither click opens a dialog, this stays the latest one.
        AlertDialog privacyPolicy = ShadowAlertDialog.getLatestAlertDialog();
        button(self, R.id.buttonUninstall).performClick();
        // False means no long-click handler took the press.
        assertFalse(button(self, R.id.btnApp).performLongClick());
        assertNull(next());
        assertSame(privacyPolicy, ShadowAlertDialog.getLatestAlertDialog());
    }
}
