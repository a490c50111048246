package com.quavofen.libsids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavofen.ace.sids3s.MainActivity;
import com.quavofen.ace.sids3s.SampleApps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LeavingTest {

    /**
     * Runs after every test, so whatever SampleApps.awaitQuiet waits for ends before the next test
     * starts.
     */
    @After
    public void awaitQuiet() throws InterruptedException {
        SampleApps.awaitQuiet();
    }

    /**
     * Changes the theme as the settings screen does, then brings the main screen back: its
     * restart calls finish() while the theme differs from the one it was created in, the one
     * path to the exit dialog (BaseActivity.finish and canFinishNow).
     */
    static void returnWithAnotherTheme(ActivityController<MainActivity> controller) {
        // Paused before the change, as leaving for the settings screen pauses it.
        controller.pause();
        // commit() writes before returning, so resume already sees the new theme.
        PreferenceManager.getDefaultSharedPreferences(controller.get()).edit().putString("theme", "1").commit();
        controller.resume();
        // Runs the restart and any dialog it shows before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Without this the privacy policy dialog would be the latest dialog, and the dialog checks
     * would see it instead of the exit dialog.
     */
    @Before
    public void privacyPolicyDone() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("prefKeyPrivatePolicyDone", true).commit();
    }

    @Test
    public void backFinishesTheMainScreen() {
        // The second argument is true here and false in the free build test; that is all that
        // separates the two outcomes.
        SampleApps.common(Common.ListMode.Uninstall, true, "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Back ends in Activity.finish(), which the app overrides; Robolectric's back skips the
        // override, so the test calls it as the framework's back does.
        main.finish();

        assertTrue(main.isFinishing());
        // With an unchanged theme the finish shows no exit dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void exitDialogWithItsBannerInAFreeListModeOfThePaidBuild() {
        SampleApps.common(Common.ListMode.Uninstall, true, "");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();

        returnWithAnotherTheme(controller);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog holds off finishing until Exit is clicked.
        assertFalse(main.isFinishing());
        assertEquals("My Apps Uninstaller: Exit the app?", findText(dialog.getWindow().getDecorView(), "My Apps"));
        assertEquals("Ad: sid3Unit02", findText(dialog.getWindow().getDecorView(), "Ad: "));
        assertEquals("Exit", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theFreeBuildFinishesWithoutTheDialog() {
        SampleApps.common(Common.ListMode.Uninstall, false, "");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

        returnWithAnotherTheme(controller);

        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(controller.get().isFinishing());
    }

    /**
     * Depth first: returns the first TextView whose text starts with prefix, or null if none in
     * the tree.
     */
    static String findText(View view, String prefix) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String found = findText(group.getChildAt(i), prefix);
                if (found != null) return found;
            }
        }
        return null;
    }
}
