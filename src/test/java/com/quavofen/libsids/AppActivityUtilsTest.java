package com.quavofen.libsids;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.quavofen.mylib.android.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppActivityUtilsTest {

    /**
     * The same application each time; Robolectric gives every test fresh preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private void installVersion(int versionCode) {
        // Sets the version code the package manager reports for this app's own package.
        shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo(context.getPackageName()).setLongVersionCode(versionCode);
    }

    @Test
    public void versionsUpToFourShowNothingAndSaveNothing() {
        // At version 4 nothing is saved, so the run still counts as the first.
        installVersion(4);
        assertFalse(AppActivityUtils.shouldShowUpdateInfo(context));
        assertTrue(AppActivityUtils.isFirstRun(context));
    }

    @Test
    public void eachUpgradeShowsTheInfoUntilTheUserSaysNotTo() {
        installVersion(5);
        assertTrue(AppActivityUtils.isFirstRun(context));
        // This first check saves the version, so isFirstRun is false afterwards.
        assertTrue(AppActivityUtils.shouldShowUpdateInfo(context));
        assertFalse(AppActivityUtils.isFirstRun(context));
        // The same version keeps showing the info until the user opts out.
        assertTrue(AppActivityUtils.shouldShowUpdateInfo(context));

        Prefs.putBoolean(context, "pref_update_info_do_not_show", true);
        assertFalse(AppActivityUtils.shouldShowUpdateInfo(context));

        // A new version code shows the info again despite the earlier opt-out, and keeps showing
        // it.
        installVersion(6);
        assertTrue(AppActivityUtils.shouldShowUpdateInfo(context));
        assertTrue(AppActivityUtils.shouldShowUpdateInfo(context));
    }
}
