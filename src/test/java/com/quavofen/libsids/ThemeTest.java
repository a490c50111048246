package com.quavofen.libsids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.ImageButton;
import android.widget.ListView;

import com.quavofen.ace.sids3s.MainActivity;
import com.quavofen.ace.sids3s.SampleApps;
import com.quavofen.libsids.AppIconResolver.ThemeKind;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

    @After
    public void awaitQuiet() throws InterruptedException {
        SampleApps.awaitQuiet();
    }

    /** The intent of the restart, or fails when the activity did not restart. */
    static Intent restarted(android.app.Activity activity) {
        // A restart finishes the activity and starts the same component again.
        assertTrue(activity.isFinishing());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(activity.getComponentName(), intent.getComponent());
        return intent;
    }

    static long themeOf(android.app.Activity activity) {
        return shadowOf(activity).callGetThemeResId();
    }

    /** Picks the entry at this index in the theme list's dialog. */
    static void chooseTheme(AppSettingsActivity settings, int index) {
        // Position 0 is the theme row, the first preference in the list.
        settings.getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The index is the entry's place in the dialog: 0 is Orange, 1 is Blue.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anotherThemeOrBackgroundRestartsTheSettingsInIt() {
        AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();

        // Orange is the default, so entry 1 is a real change.
        chooseTheme(settings, 1);
        Intent intent = restarted(settings);
        // Built from the restart intent, as the system would build it.
        settings = Robolectric.buildActivity(AppSettingsActivity.class, intent).setup().get();
        assertEquals(R.style.Theme_Sids_Blue, themeOf(settings));

        // The theme stays Blue; the background now makes it the dark variant.
        SettingsTest.tap(settings, "prefKeyThemeBackground");
        intent = restarted(settings);
        settings = Robolectric.buildActivity(AppSettingsActivity.class, intent).setup().get();
        assertEquals(R.style.Theme_Sids_Blue_Dark, themeOf(settings));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theMainScreenTakesTheThemeWhenItResumes() throws Exception {
        SampleApps.installSamples(RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Orange is the theme with nothing stored.
        assertEquals(R.style.Theme_Sids_Orange, themeOf(main));
        // Resuming with the theme unchanged does not restart.
        controller.pause().resume();
        assertFalse(main.isFinishing());

        // Changed outside the activity and committed before the resume that checks it.
        PreferenceManager.getDefaultSharedPreferences(main).edit()
                .putString("theme", "1").putBoolean("prefKeyThemeBackground", true).commit();
        controller.pause().resume();
        main = Robolectric.buildActivity(MainActivity.class, restarted(main)).setup().get();

        assertEquals(R.style.Theme_Sids_Blue_Dark, themeOf(main));
        ListView list = SampleApps.awaitRows(main, 5);
        ImageButton info = list.getChildAt(0).findViewById(R.id.buttonInfo);
        int blueInfo = main.getColor(R.color.blueInfo);
        // The info button's background is the theme's info color at alpha 128.
        assertEquals(Color.argb(128, Color.red(blueInfo), Color.green(blueInfo), Color.blue(blueInfo)),
                ((ColorDrawable) info.getBackground()).getColor());
        // The dark background takes the dark icons.
        assertEquals(R.drawable.ic_btn_info_dark, shadowOf(info.getDrawable()).getCreatedFromResId());
        ImageButton store = list.getChildAt(0).findViewById(R.id.buttonStore);
        assertEquals(R.drawable.ic_btn_store_dark, shadowOf(store.getDrawable()).getCreatedFromResId());

        // The picture for the share item has the theme's dark grey behind the rows, not the black
        // of a view without a background.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        File png = new File(Environment.getExternalStorageDirectory(), "My Apps Uninstaller.png");
        int background = ShareAndMessagesTest.lightness(ImageIO.read(png), 0, 0);
        // 20 to 80 leaves out the black of 0 and the light of the default background.
        assertTrue(background > 20 && background < 80);
    }

    @Test
    public void theSettingsRestartOnlyOnARealChangeAndSummariesFollowTheList() {
        AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        ListPreference theme = (ListPreference) settings.findPreference("theme");
        assertEquals("Orange", theme.getSummary());

        // Choosing Orange again, the current theme, does not restart.
        chooseTheme(settings, 0);
        assertFalse(settings.isFinishing());
        // A value outside the list clears the summary; its code falls back to the first kind.
        assertTrue(theme.getOnPreferenceChangeListener().onPreferenceChange(theme, "7"));
        assertNull(theme.getSummary());
        Preference background = settings.findPreference("prefKeyThemeBackground");
        // False is the stored value, so this is no change and no restart follows.
        assertTrue(background.getOnPreferenceChangeListener().onPreferenceChange(background, false));
        assertFalse(settings.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void themeKindsByCodeAndMatchingThemes() {
        assertEquals(ThemeKind.Orange, ThemeKind.fromCode(0));
        assertEquals(ThemeKind.Blue, ThemeKind.fromCode(1));
        // A code with no kind gives Orange.
        assertEquals(ThemeKind.Orange, ThemeKind.fromCode(9));

        ThemeInfo blueDark = new ThemeInfo(ThemeKind.Blue, true);
        assertTrue(blueDark.matches(new ThemeInfo(ThemeKind.Blue, true)));
        assertFalse(blueDark.matches(new ThemeInfo(ThemeKind.Orange, true)));
        assertFalse(blueDark.matches(new ThemeInfo(ThemeKind.Blue, false)));
        // Null never matches.
        assertFalse(blueDark.matches(null));
    }
}
