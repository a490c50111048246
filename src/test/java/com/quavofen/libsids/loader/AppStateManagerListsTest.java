package com.quavofen.libsids.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.quavofen.ace.sids3s.SampleApps;
import com.quavofen.libsids.BroadcastActions;
import com.quavofen.mylib.android.Prefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AppStateManagerListsTest {

    /**
     * Runs after every test, so background work a test started settles before the next test
     * begins.
     */
    @After
    public void awaitQuiet() throws InterruptedException {
        SampleApps.awaitQuiet();
    }

    @Test
    public void visibleAppsAreUserAppsWhileSystemAppsAreHidden() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Per this test, camera is a user app and settings is a system app.
        SampleApps.installSamples(app);
        AppEntry camera = entry(app, "com.example.camera");
        AppEntry settings = entry(app, "com.example.settings");
        AppStateManager manager = new AppStateManager();
        manager.addApp(camera);
        manager.addApp(settings);
        assertEquals(List.of(camera, settings), manager.getVisibleApps());
        // The visible list follows this preference on each call, without a rebuild.
        Prefs.putBoolean(app, "prefKeyShowSysApp", false);
        assertEquals(List.of(camera), manager.getVisibleApps());

        // a list set as a whole has no user list until the list refresh rebuilds it
        manager.setAllApps(new ArrayList<>(List.of(camera, settings)));
        assertEquals(List.of(), manager.getVisibleApps());
        AtomicInteger updates = new AtomicInteger();
        // The refresh reports that it has finished with this broadcast, so counting broadcasts
        // tells the test when to check.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updates.incrementAndGet();
            }
        }, new IntentFilter(BroadcastActions.appDetailUpdatedAction));
        manager.startListRefresh();
        // Waits for at most 400 × 25 ms = 10 s. The main looper is idled each time so that posted
        // work and the broadcast are delivered.
        for (int i = 0; i < 400 && updates.get() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One refresh sends exactly one update.
        assertEquals(1, updates.get());
        assertEquals(List.of(camera), manager.getVisibleApps());
        // The refresh also fills in details that createBasic left empty.
        assertTrue(camera.getSummary().contains("packageName=com.example.camera"));

        // Both the full list and the visible list are emptied.
        manager.clearLists();
        assertEquals(List.of(), manager.getAllApps());
        assertEquals(List.of(), manager.getVisibleApps());
    }

    private static AppEntry entry(Context context, String packageName) throws Exception {
        return AppEntry.createBasic(context, context.getPackageManager().getApplicationInfo(packageName, 0));
    }
}
