package com.quavofen.libsids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import com.quavofen.ace.sids3s.MainActivity;
import com.quavofen.ace.sids3s.SampleApps;
import com.quavofen.libsids.loader.AppListLoader.SortOption;
import com.quavofen.mylib.android.Prefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SortSearchTest {

    @After
    public void awaitQuiet() throws InterruptedException {
        SampleApps.awaitQuiet();
    }

    private static MainActivity start() throws Exception {
        SampleApps.installSamples(RuntimeEnvironment.getApplication());
        // The samples give five rows.
        return start(5);
    }

    /**
     * Starts the main screen, waits for the rows and then for the details refresh that follows
     * the load and sorts the list again.
     */
    static MainActivity start(int rows) throws Exception {
        return settle(Robolectric.buildActivity(MainActivity.class).setup().get(), rows);
    }

    private static MainActivity settle(MainActivity activity, int rows) throws Exception {
        SampleApps.awaitRows(activity, rows);
        // A refresh that meets a list being sorted ends without its broadcast: a quiet second
        // ends the wait then.
        int quiet = 0;
        // At most 2400 rounds of 25 ms, one minute. A live refresh sets the count back to 0; a
        // seen broadcast sets it to 40 and ends the loop at once.
        for (int i = 0; i < 2400 && quiet < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = refreshRunning() ? 0 : detailsUpdated() ? 40 : quiet + 1;
            Thread.sleep(25);
        }
        // Runs whatever the last refresh posted before the activity is handed back.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A later sort or load starts another refresh, whose result would reload the list again. */
    private static boolean refreshRunning() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Any live thread whose class name ends in $ListRefreshThread counts, whichever class
            // nests it.
            if (thread.getClass().getName().endsWith("$ListRefreshThread") && thread.isAlive()) {
                return true;
            }
        }
        return false;
    }

    private static boolean detailsUpdated() {
        // Every broadcast of the test is kept, so once seen it stays seen.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (BroadcastActions.appDetailUpdatedAction.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    private static MenuItem menuItem(Activity activity, int id) {
        return shadowOf(activity).getOptionsMenu().findItem(id);
    }

    /** Lays the list out again and reads the labels of its rows. */
    private static List<String> rows(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ListView list = activity.findViewById(android.R.id.list);
        List<String> labels = new ArrayList<>();
        // Reads only laid-out children, so at most the rows on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.add(((TextView) list.getChildAt(i).findViewById(R.id.textName)).getText().toString());
        }
        return labels;
    }

    /** Idles until the list shows the given labels (a filter runs on its own thread). */
    private static List<String> awaitRows(Activity activity, List<String> expected) throws Exception {
        List<String> labels = rows(activity);
        // Tries for up to 400 × 25 ms, ten seconds, and returns the last labels, so a failing
        // assert shows what was there.
        for (int i = 0; i < 400 && !labels.equals(expected); i++) {
            Thread.sleep(25);
            labels = rows(activity);
        }
        return labels;
    }

    @Test
    public void choosingASortSavesItAndReordersTheList() throws Exception {
        MainActivity activity = start();
        Spinner spinner = (Spinner) menuItem(activity, IdResources.menuSpinnerSort).getActionView();
        // Six sorts outside the risk modes; the risk mode test expects ten.
        assertEquals(6, spinner.getCount());
        assertEquals("A to Z", spinner.getItemAtPosition(spinner.getSelectedItemPosition()));

        // Spinner positions follow the SortOption ordinals, and the saved value is that ordinal.
        spinner.setSelection(SortOption.DurationLong.ordinal());
        // Lets the selection listener run and the list redraw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(SortOption.DurationLong.ordinal(), Prefs.getInt(activity, "keyModeSort", -1));
        assertEquals(List.of("Settings", "Camera", "2048 Puzzle", "Notes", "My Apps Uninstaller"),
                rows(activity));
    }

    @Test
    public void typingFiltersTheListAsItIsNowIgnoringCaseAndSubmitCollapsesTheBox() throws Exception {
        MainActivity activity = start();
        SearchView search = (SearchView) menuItem(activity, IdResources.action_search).getActionView();
        search.setIconified(false);

        // False filters without submitting.
        search.setQuery("S", false);
        // "S" matches names holding an s in either case, which leaves out Camera and 2048 Puzzle.
        assertEquals(List.of("My Apps Uninstaller", "Notes", "Settings"),
                awaitRows(activity, List.of("My Apps Uninstaller", "Notes", "Settings")));

        // The system removes Notes; the list reloads without it, and the next search looks at the
        // list as it is now.
        shadowOf(activity.getPackageManager()).removePackage("com.example.notes");
        // Removing the package sends nothing here, so the test sends the removal itself.
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED,
                Uri.fromParts("package", "com.example.notes", null)));
        List<String> left = List.of("2048 Puzzle", "Camera", "My Apps Uninstaller", "Settings");
        assertEquals(left, awaitRows(activity, left));
        SampleApps.awaitQuiet(); // and for the details refresh that follows
        // With Notes gone, "T" leaves only the two names holding a t.
        search.setQuery("T", false);
        assertEquals(List.of("My Apps Uninstaller", "Settings"),
                awaitRows(activity, List.of("My Apps Uninstaller", "Settings")));

        // Submitting filters, then collapses the box and clears its text.
        search.setQuery("CAM", true);
        assertEquals(List.of("Camera"), awaitRows(activity, List.of("Camera")));
        assertTrue(search.isIconified());
        assertEquals("", search.getQuery().toString());
    }

    @Test
    public void riskModesOfferEverySortAndStartWithTheHighestRisk() throws Exception {
        SampleApps.common(Common.ListMode.Risk, true, "");
        MainActivity activity = start();
        Spinner spinner = (Spinner) menuItem(activity, IdResources.menuSpinnerSort).getActionView();
        assertEquals(10, spinner.getCount());
        assertEquals("Highest risk first", spinner.getItemAtPosition(spinner.getSelectedItemPosition()));
        // Camera's permissions weigh 19, Settings' and this app's 6, Notes' 4, the puzzle's none.
        List<String> rows = rows(activity);
        assertEquals("Camera", rows.get(0));
        // Settings and this app tie at 6 for places 1 and 2 in either order, so only places 0, 3
        // and 4 are checked.
        assertEquals(List.of("Notes", "2048 Puzzle"), rows.subList(3, 5));
    }

    @Test
    public void typingWhileTheListLoadsIsIgnored() throws Exception {
        SampleApps.installSamples(RuntimeEnvironment.getApplication());
        // The load waits until the text has been typed.
        List<Runnable> loads = new ArrayList<>();
        // Every AsyncTask is collected here instead of run.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SearchView search = (SearchView) menuItem(activity, IdResources.action_search).getActionView();
        search.setIconified(false);
        search.setQuery("S", false);

        // The default executor is back before the held loads run, each on its own thread.
        ShadowPausedAsyncTask.overrideExecutor(null);
        for (Runnable load : loads) {
            new Thread(load).start();
        }
        settle(activity, 5);
        List<String> all = List.of("2048 Puzzle", "Camera", "My Apps Uninstaller", "Notes", "Settings");
        // The "S" typed during the load did not filter: all five rows show.
        assertEquals(all, rows(activity));

        // The search box works once the list is there, over the whole list.
        search.setQuery("ote", false);
        assertEquals(List.of("Notes"), awaitRows(activity, List.of("Notes")));
    }
}
