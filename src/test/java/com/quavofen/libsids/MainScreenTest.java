package com.quavofen.libsids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavofen.ace.sids3s.MainActivity;
import com.quavofen.ace.sids3s.SampleApps;
import com.quavofen.libsids.loader.AppEntry;
import com.quavofen.mylib.android.Prefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Runs after every test, so whatever SampleApps.awaitQuiet waits for ends before the next test
     * starts.
     */
    @After
    public void awaitQuiet() throws InterruptedException {
        SampleApps.awaitQuiet();
    }

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void startSetsUpCommonAndAsksForPrivacyPolicyUntilConfirmed() {
        // Checked before any activity is built, so the application's start alone sets these.
        assertEquals(Common.ListMode.UninstallPaid, Common.getListMode());
        assertTrue(Prefs.getBoolean(app, "prefKeyQuickMode", false));
        assertTrue(Prefs.getBoolean(app, "prefItemSelectAppStore", false));
        assertFalse(Prefs.getBoolean(app, "prefItemSelectAmazonAppStore", true));

        Robolectric.buildActivity(MainActivity.class).setup();
        // Closing does not record the policy as done.
        clickLatestDialog(DialogInterface.BUTTON_NEGATIVE, "Close");
        assertFalse(Prefs.getBoolean(app, "prefKeyPrivatePolicyDone", false));

        Robolectric.buildActivity(MainActivity.class).setup();
        // The second start asks again: two dialogs shown in all.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        clickLatestDialog(DialogInterface.BUTTON_POSITIVE, "Confirm");
        assertTrue(Prefs.getBoolean(app, "prefKeyPrivatePolicyDone", false));

        Robolectric.buildActivity(MainActivity.class).setup();
        // Still two: once confirmed, a start shows no dialog.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void loadSkipsGoneApkReportsProgressAndShowsEachRow() throws Exception {
        SampleApps.installSamples(app);
        File goneApk = new File(SampleApps.install(app, "com.example.gone", "Gone", false,
                System.currentTimeMillis()).applicationInfo.sourceDir);
        // The package stays installed but its APK file is gone; the load must skip it, so "Gone"
        // is not among the rows.
        assertTrue(goneApk.delete());
        // Turns on the Amazon store, so the fourth button is visible.
        Prefs.putBoolean(app, "prefItemSelectAmazonAppStore", true);
        List<Integer> progress = recordProgress();
        List<String> inserted = new ArrayList<>();
        // Registered before the activity starts, so no insert broadcast is missed.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                inserted.add(((AppEntry) intent.getParcelableExtra("parcelObject")).getLabel());
            }
        }, new IntentFilter(BroadcastActions.insertAppInfoAction));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = awaitLoads(activity, progress, 1);
        // one percentage (of 6) for each of the 5 apps listed, then the reset to 0
        assertEquals(6, progress.size());
        // The fifth value is at least 5 * 100 / 6 = 83, rounded down.
        assertTrue(progress.get(4) >= 83);

        assertEquals(List.of("2048 Puzzle", "Camera", "My Apps Uninstaller", "Notes", "Settings"),
                labels(list));
        assertEquals(5, inserted.size());
        assertTrue(inserted.containsAll(labels(list)));
        // Any value sent on this action sets the bar, not only values from a load.
        activity.sendBroadcast(new Intent(BroadcastActions.progressValueAction)
                .putExtra("keyIntentProgressVal", 40));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(40, ((ProgressBar) activity.findViewById(IdResources.ptr_progressS)).getProgress());

        View camera = row(list, "Camera");
        assertNotNull(((ImageView) camera.findViewById(R.id.btnApp)).getDrawable());
        assertEquals(R.drawable.ic_user, resOf(camera, R.id.imageHandle));
        assertEquals(R.drawable.ic_system, resOf(row(list, "Settings"), R.id.imageHandle));
        int[] buttons = {R.id.buttonInfo, R.id.buttonUninstall, R.id.buttonStore, R.id.buttonAmazonStore};
        int[] icons = {R.drawable.ic_btn_info_light, R.drawable.ic_btn_delete_light,
                R.drawable.ic_btn_store_light, R.drawable.ic_btn_amazon_light};
        int[] colors = {R.color.orangeInfo, R.color.orangeUninstall, R.color.orangeStore, R.color.orangeStore};
        for (int i = 0; i < buttons.length; i++) {
            View button = camera.findViewById(buttons[i]);
            assertEquals(View.VISIBLE, button.getVisibility());
            assertEquals(icons[i], resOf(camera, buttons[i]));
            // The button colour with its alpha forced to 0x80, e.g. 0xFFFF8800 becomes 0x80FF8800.
            int color = (activity.getColor(colors[i]) & 0xFFFFFF) | 0x80000000;
            assertEquals(color, ((ColorDrawable) button.getBackground()).getColor());
        }
    }

    @Test
    public void tappingTitleExpandsCategoriesAndSummaryThatEachRefreshReloads() throws Exception {
        SampleApps.installSamples(app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = SampleApps.awaitRows(activity, 5);
        View content = row(list, "Camera").findViewById(R.id.activity_expandablelistitem_card_content);
        assertEquals(View.GONE, content.getVisibility());

        row(list, "Camera").performClick();
        assertEquals(View.VISIBLE, content.getVisibility());
        // Detail text arrives later than the click, so the test polls for it.
        await(() -> detail(list, "Camera").contains("packageName=com.example.camera"));
        View camera = row(list, "Camera");
        for (int id : new int[]{R.id.icCamera, R.id.icMicrophone, R.id.icLocation}) {
            assertEquals(View.VISIBLE, camera.findViewById(id).getVisibility());
        }
        for (int id : new int[]{R.id.icSystem, R.id.icNetwork, R.id.icStorage, R.id.icSystemTools}) {
            assertEquals(View.GONE, camera.findViewById(id).getVisibility());
        }
        String detail = detail(list, "Camera");
        assertTrue(detail, detail.contains("version name=1.0") && detail.contains("Installed=30 days"));

        // The app gains INTERNET; the refresh that follows a load (the call onLoadResult makes)
        // rescans it, and only its appDetailUpdatedAction rebinds the row.
        SampleApps.install(app, "com.example.camera", "Camera", false,
                System.currentTimeMillis() - 30 * 86_400_000L, "android.permission.CAMERA",
                "android.permission.INTERNET");
        // Each poll that doesn't yet show the network icon asks for another refresh, so the test
        // doesn't depend on which refresh sees the new install.
        await(() -> {
            if (row(list, "Camera").findViewById(R.id.icNetwork).getVisibility() == View.VISIBLE) {
                return true;
            }
            Common.refreshLoader();
            return false;
        });
        // The reinstall gave only CAMERA and INTERNET, so location goes.
        assertEquals(View.GONE, row(list, "Camera").findViewById(R.id.icLocation).getVisibility());
    }

    @Test
    public void systemAppsHiddenWhenOptionOffAndRefreshReloads() throws Exception {
        SampleApps.installSamples(app);
        // With system apps off, Settings is not listed.
        Prefs.putBoolean(app, "prefKeyShowSysApp", false);
        List<Integer> progress = recordProgress();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = awaitLoads(activity, progress, 1);
        assertEquals(List.of("2048 Puzzle", "Camera", "My Apps Uninstaller", "Notes"), labels(list));

        SampleApps.install(app, "com.example.extra", "Extra", false, System.currentTimeMillis());
        Prefs.putBoolean(app, "prefKeyShowSysApp", true);
        shadowOf(activity).clickMenuItem(IdResources.menuRefresh);
        // The progress list keeps every load's values, so the second load ends at the second 0.
        awaitLoads(activity, progress, 2);
        assertEquals(List.of("2048 Puzzle", "Camera", "Extra", "My Apps Uninstaller", "Notes", "Settings"),
                labels(list));
    }

    /**
     * Records every progress value broadcast; -1 marks a broadcast without the extra.
     */
    private List<Integer> recordProgress() {
        List<Integer> progress = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                progress.add(intent.getIntExtra("keyIntentProgressVal", -1));
            }
        }, new IntentFilter(BroadcastActions.progressValueAction));
        return progress;
    }

    /**
     * Each load ends with progress 0, after it has broadcast (quick mode) every entry it lists.
     */
    private static ListView awaitLoads(MainActivity activity, List<Integer> progress, int loads)
            throws InterruptedException {
        await(() -> Collections.frequency(progress, 0) >= loads);
        // One more idle so the rows are bound before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(android.R.id.list);
    }

    private static void clickLatestDialog(int which, String label) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        Button button = dialog.getButton(which);
        assertEquals(label, button.getText().toString());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only rows laid out as children, not every adapter item.
     */
    private static List<String> labels(ListView list) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.add(((TextView) list.getChildAt(i).findViewById(R.id.textName)).getText().toString());
        }
        return labels;
    }

    private static View row(ListView list, String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (label.equals(((TextView) row.findViewById(R.id.textName)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + label);
    }

    private static String detail(ListView list, String label) {
        return ((TextView) row(list, label).findViewById(R.id.textViewDetail)).getText().toString();
    }

    private static int resOf(View row, int id) {
        // The resource id the drawable was created from.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Up to 600 rounds of 100 ms looper time plus a real 25 ms sleep that lets other threads move;
     * the last assert fails if the condition never holds.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }
}
