package com.quavofen.libsids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.quavofen.ace.sids3s.MainActivity;
import com.quavofen.ace.sids3s.SampleApps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * UpShadow replaces navigateUpTo on every activity in these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SettingsTest.UpShadow.class)
public class SettingsTest {

    @After
    public void awaitQuiet() throws InterruptedException {
        SampleApps.awaitQuiet();
    }

    /** Records the up navigation, which Robolectric leaves to a system it does not have. */
    @Implements(Activity.class)
    public static class UpShadow extends ShadowActivity {
        /**
         * Static, so it keeps its value across actions and tests until it is reset.
         */
        static Intent upIntent;

        @Implementation
        protected boolean navigateUpTo(Intent intent) {
            upIntent = intent;
            // Reports the navigation as done, so the activity goes no further.
            return true;
        }
    }

    static AppSettingsActivity openFromMainMenu(Activity main) {
        // The started intent is used to build the settings, so whatever the main screen puts in it
        // reaches them.
        shadowOf(main).clickMenuItem(IdResources.action_settings);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppSettingsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AppSettingsActivity.class, intent).setup().get();
    }

    /** Taps the row of the preference with this key, as a user does. */
    static void tap(PreferenceActivity settings, String key) {
        ListView list = settings.getListView();
        // Walks the adapter, not the child views, so preferences below the visible rows are found
        // too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Category rows have no key and never match.
            if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
                // The view may be null here; position and id are both the index.
                list.performItemClick(null, i, i);
                // Runs what the click posted, such as the change listener.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no preference " + key);
    }

    /** Idles until every row's view with this id has the visibility, or fails. */
    static void awaitRowViews(ListView list, int id, int visibility) throws InterruptedException {
        SampleApps.await(() -> {
            // An empty list counts as not done, so the wait cannot pass before any row exists.
            boolean all = list.getChildCount() > 0;
            for (int r = 0; r < list.getChildCount(); r++) {
                all &= list.getChildAt(r).findViewById(id).getVisibility() == visibility;
            }
            return all;
        }, "rows did not change");
    }

    @Test
    public void opensFromTheMainMenuInTheCurrentThemeWithItsThreeSections() {
        // Committed before the main screen is built, so it starts in this theme: code 1 is Blue,
        // and the background flag makes it the dark variant.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("theme", "1").putBoolean("prefKeyThemeBackground", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        AppSettingsActivity settings = openFromMainMenu(main);

        assertEquals((long) R.style.Theme_Sids_Blue_Dark, (long) shadowOf(settings).callGetThemeResId());
        ListAdapter rows = settings.getListView().getAdapter();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            Preference p = (Preference) rows.getItem(i);
            // Category rows have no key and are listed by their title in brackets.
            shown.add(p.getKey() != null ? p.getKey() : "[" + p.getTitle() + "]");
        }
        // Three sections: the theme items, General and Item select.
        assertEquals(Arrays.asList("theme", "prefKeyThemeBackground", "[General]", "prefKeyShowSysApp",
                "prefKeyQuickMode", "[Item select]", "prefItemSelectHandle", "prefItemSelectAppInfo",
                "prefItemSelectAppUninstall", "prefItemSelectAppStore", "prefItemSelectAmazonAppStore"), shown);
        assertEquals("Blue", ((Preference) rows.getItem(0)).getSummary());
        // Opening binds the theme summary through the restart check: no restart for the same theme.
        assertFalse(settings.isFinishing());
    }

    @Test
    public void upAndBackReturnToTheMainScreen() {
        AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();

        // The home item is the up button in the action bar.
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertEquals(MainActivity.class.getName(), UpShadow.upIntent.getComponent().getClassName());

        // Cleared so the check below sees only what the back press sent.
        UpShadow.upIntent = null;
        settings.onBackPressed();
        assertEquals(MainActivity.class.getName(), UpShadow.upIntent.getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "large")
    public void largeScreenHeadersOpenTheirFragmentsAndNoOther() {
        AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        ListView headers = settings.getListView();
        String[] firstKeys = {"theme", "prefKeyShowSysApp", "prefItemSelectHandle"};
        // A large screen lists the three section headers instead of the preferences.
        assertEquals(3, headers.getAdapter().getCount());

        for (int i = 0; i < 3; i++) {
            headers.performItemClick(null, i, i);
            shadowOf(Looper.getMainLooper()).idle();
            // The first fragment is taken as the one the header just opened.
            PreferenceFragment shown = (PreferenceFragment) settings.getFragmentManager().getFragments().get(0);
            assertEquals(((PreferenceActivity.Header) headers.getAdapter().getItem(i)).fragment,
                    shown.getClass().getName());
            assertEquals(firstKeys[i], shown.getPreferenceScreen().getPreference(0).getKey());
        }
        // A fragment class that no header names is refused.
        assertThrows(IllegalArgumentException.class,
                () -> settings.switchToHeader(PreferenceFragment.class.getName(), null));
    }

    @Test
    public void showSystemAppsReloadsTheListAndItemSelectRedrawsTheRows() throws Exception {
        SampleApps.installSamples(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = SampleApps.awaitRows(main, 5);
        AppSettingsActivity settings = openFromMainMenu(main);

        // Turns system apps off, so one of the five rows goes.
        tap(settings, "prefKeyShowSysApp");
        SampleApps.await(() -> list.getAdapter().getCount() == 4, "system apps were not hidden");

        // Info buttons are shown first, so the tap below hides them.
        awaitRowViews(list, R.id.buttonInfo, View.VISIBLE);
        tap(settings, "prefItemSelectAppInfo");
        awaitRowViews(list, R.id.buttonInfo, View.GONE);
    }

    @Test
    public void uninstallModeShowsTheStoreItemsDisabled() {
        // In Uninstall mode the two store items are disabled while uninstall stays enabled.
        SampleApps.common(Common.ListMode.Uninstall, true, "");
        AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();

        assertFalse(settings.findPreference("prefItemSelectAppStore").isEnabled());
        assertFalse(settings.findPreference("prefItemSelectAmazonAppStore").isEnabled());
        assertTrue(settings.findPreference("prefItemSelectAppUninstall").isEnabled());
    }
}
