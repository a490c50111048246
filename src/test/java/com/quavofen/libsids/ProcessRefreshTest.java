package com.quavofen.libsids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.quavofen.ace.sids3s.MainActivity;
import com.quavofen.ace.sids3s.SampleApps;
import com.quavofen.libsids.loader.AppEntry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ProcessRefreshTest {

    /**
     * Runs after every test, so whatever SampleApps.awaitQuiet waits for ends before the next test
     * starts.
     */
    @After
    public void awaitQuiet() throws InterruptedException {
        SampleApps.awaitQuiet();
    }

    /**
     * Idles the main looper until no thread of the app's class with this name runs any more.
     */
    private static void awaitThreads(String className) throws InterruptedException {
        // Matches on the "$" + name suffix, so only nested classes with that simple name count.
        SampleApps.await(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getClass().getName().endsWith("$" + className)), className + " did not end");
    }

    private static Map<String, AppEntry> entries(ListView list) {
        Map<String, AppEntry> byPackage = new HashMap<>();
        // Reads the whole adapter, not only rows on screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            AppEntry entry = (AppEntry) list.getAdapter().getItem(i);
            // A second entry with the same package would replace the first.
            byPackage.put(entry.getPackageName(), entry);
        }
        return byPackage;
    }

    private static String firstRow(ListView list) {
        return ((TextView) list.getChildAt(0).findViewById(R.id.textName)).getText().toString();
    }

    private static ActivityManager.RunningAppProcessInfo process(String name) {
        // Pid 0 and no package list; only the process name is checked.
        return new ActivityManager.RunningAppProcessInfo(name, 0, new String[0]);
    }

    private static ActivityManager.RunningServiceInfo service(String process) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.process = process;
        return info;
    }

    @Test
    public void debugItemMarksRunningAppsAndTheActivitySortsPutThemFirst() throws Exception {
        // The risk list offers the activity sorts in its sort spinner.
        SampleApps.common(Common.ListMode.Risk, true, "");
        Context app = RuntimeEnvironment.getApplication();
        SampleApps.installSamples(app);
        // Nothing of the list runs while it loads (not even this app's own process).
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Only an unrelated process, so no entry starts out active.
        shadowOf(am).setProcesses(List.of(process("android.process.media")));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = SampleApps.awaitRows(activity, 5);
        // The load's own refresh thread must end first, or it could mark entries after the new
        // process list is set.
        awaitThreads("ListRefreshThread");

        // Only a process or service named exactly like the package counts.
        shadowOf(am).setProcesses(List.of(process("com.example.notes"), process("com.example.camera:remote")));
        shadowOf(am).setServices(List.of(service("com.example.puzzle"), service("com.example.notes:sync")));
        // clickMenuItem returns true when the item was handled.
        assertTrue(shadowOf(activity).clickMenuItem(IdResources.actionDebug1));
        awaitThreads("ProcessRefreshThread");

        Map<String, AppEntry> entries = entries(list);
        assertTrue(entries.get("com.example.notes").isProcessActive());
        assertFalse(entries.get("com.example.notes").isServiceActive());
        assertTrue(entries.get("com.example.puzzle").isServiceActive());
        assertFalse(entries.get("com.example.puzzle").isProcessActive());
        // "com.example.camera:remote" does not count for com.example.camera.
        assertFalse(entries.get("com.example.camera").isActive());

        Spinner sort = (Spinner) shadowOf(activity).getOptionsMenu()
                .findItem(IdResources.menuSpinnerSort).getActionView();
        // Positions 8 and 9 are the activity sorts: first puts the app with a running process
        // (Notes) on top, then the one with a running service (2048 Puzzle).
        sort.setSelection(8);
        awaitThreads("ListRefreshThread");
        assertEquals("Notes", firstRow(list));

        sort.setSelection(9);
        awaitThreads("ListRefreshThread");
        assertEquals("2048 Puzzle", firstRow(list));
    }
}
