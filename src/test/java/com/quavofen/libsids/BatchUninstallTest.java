package com.quavofen.libsids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.quavofen.ace.sids3s.MainActivity;
import com.quavofen.ace.sids3s.SampleApps;
import com.quavofen.libsids.loader.AppStateManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BatchUninstallTest {

    @After
    public void awaitQuiet() throws InterruptedException {
        SampleApps.awaitQuiet();
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;
    private ListView list;

    private void start() throws Exception {
        SampleApps.installSamples(app);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = SampleApps.awaitRows(activity, 5);
    }

    /**
     * Searches only the rows laid out on screen.
     */
    private ImageButton uninstallButton(String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (label.equals(((TextView) row.findViewById(R.id.textName)).getText().toString())) {
                return row.findViewById(R.id.buttonUninstall);
            }
        }
        throw new AssertionError("no row " + label);
    }

    private boolean marked(String label) {
        // A selected row's uninstall button shows the notify drawable.
        return shadowOf(uninstallButton(label).getDrawable()).getCreatedFromResId()
                == R.drawable.ic_btn_delete3_notify;
    }

    private View panel() {
        return activity.findViewById(IdResources.layoutBatchUninstall);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The uninstall the app asked the system for, or null. */
    private String nextDeleted() {
        // Runs queued main-looper work first, so a pending start is recorded.
        idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        assertEquals(Intent.ACTION_DELETE, intent.getAction());
        // A package: URI, whose scheme-specific part is the package name.
        return intent.getData().getSchemeSpecificPart();
    }

    /** The system removes the package and tells everyone, as it does after a confirmed uninstall. */
    private void systemRemoves(String pkg) {
        shadowOf(app.getPackageManager()).removePackage(pkg);
        // Removes first, then broadcasts, in the same order as the system.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.fromParts("package", pkg, null)));
        idle();
    }

    /** The reset reloads the list: waits until it holds the given rows. */
    private void awaitReloaded(int rows) throws InterruptedException {
        SampleApps.await(() -> list.getAdapter().getCount() == rows, "the list was not reloaded");
    }

    @Test
    public void selectedAppsAreUninstalledOneAfterAnotherThenTheBatchResets() throws Exception {
        start();
        // A long click toggles a row: Notes, clicked twice, ends unselected, and the app's own row
        // does not become selected.
        uninstallButton("Camera").performLongClick();
        uninstallButton("2048 Puzzle").performLongClick();
        uninstallButton("Notes").performLongClick();
        uninstallButton("Notes").performLongClick();
        uninstallButton("My Apps Uninstaller").performLongClick();
        idle();
        assertTrue(marked("Camera") && marked("2048 Puzzle"));
        assertFalse(marked("Notes") || marked("My Apps Uninstaller"));
        // The batch panel shows while apps are selected.
        assertEquals(View.VISIBLE, panel().getVisibility());

        activity.findViewById(IdResources.fabBatchUninstall).performClick();
        // One uninstall at a time: the next is asked for only after the system removes the
        // previous one.
        String first = nextDeleted();
        assertNull(nextDeleted());
        systemRemoves(first);
        String second = nextDeleted();
        // The order is not fixed, so the two are compared as a set.
        assertEquals(Set.of("com.example.puzzle", "com.example.camera"), new HashSet<>(Arrays.asList(first, second)));
        systemRemoves(second);

        assertNull(nextDeleted());
        assertEquals(AppStateManager.UninstallState.Idle, Common.getAppLoader().getState());
        assertFalse(Common.getAppLoader().hasSelected());
        assertEquals(View.GONE, panel().getVisibility());
        // 5 rows − 2 removed = 3.
        awaitReloaded(3);
    }

    @Test
    public void rowTapStartsTheBatchAndCancelResetsIt() throws Exception {
        start();
        uninstallButton("Camera").performLongClick();
        uninstallButton("2048 Puzzle").performLongClick();
        idle();
        // A plain tap on any row starts the batch while a selection exists.
        uninstallButton("Notes").performClick();
        String first = nextDeleted();
        assertTrue(Set.of("com.example.puzzle", "com.example.camera").contains(first));
        // Removed without the broadcast, so the batch has no cue to go on before the cancel.
        shadowOf(app.getPackageManager()).removePackage(first);

        activity.findViewById(IdResources.fabBatchUninstallCancel).performClick();
        idle();
        assertEquals(AppStateManager.UninstallState.Idle, Common.getAppLoader().getState());
        assertFalse(Common.getAppLoader().hasSelected());
        assertEquals(View.GONE, panel().getVisibility());
        // 5 rows − 1 removed = 4.
        awaitReloaded(4);
        // The removal arrives after the cancel: it reloads the list and uninstalls nothing more.
        systemRemoves(first);
        assertNull(nextDeleted());
    }

    @Test
    public void freeModeAsksInsteadOfSelecting() throws Exception {
        // List mode, paidBuild true and an empty licence key: a long click shows a dialog instead
        // of selecting.
        SampleApps.common(Common.ListMode.List, true, "");
        start();
        uninstallButton("Camera").performLongClick();
        idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The message is the first child of the dialog's view.
        TextView message = (TextView) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
        assertEquals(app.getString(StringRes.confirmBatchUninstallFree), message.getText().toString());
        assertEquals(app.getString(StringRes.labelStore),
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertFalse(Common.getAppLoader().hasSelected());
        assertEquals(View.GONE, panel().getVisibility());
    }
}
