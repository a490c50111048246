package com.quavofen.mylib.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import market.store.AppStore;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Installs an app whose activity views links of the given scheme; only resolvable intents start. */
    private void installViewer(String pkg, String scheme) {
        ComponentName viewer = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, filter);
        // With activity checks on, starting an intent that nothing resolves throws. That throw is
        // what lets the web fallback be tested.
        shadowOf(app).checkActivities(true);
    }

    /**
     * Each call takes the oldest started intent off the queue, so successive calls check
     * successive starts.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void storePagesOpenInTheStoreApp() {
        // These store apps claim the market: and amzn: schemes, so the store links resolve.
        installViewer("com.android.vending", "market");
        installViewer("com.amazon.venezia", "amzn");
        CommonUtils.openAppDetails(app, "com.example.camera", AppStore.GooglePlay);
        Intent play = next();
        assertEquals("market://details?id=com.example.camera", play.getDataString());
        // Started from a context that is no activity, so it needs a task of its own.
        assertTrue((play.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        CommonUtils.openAppDetails(app, "com.example.camera", AppStore.AmazonAppStore);
        assertEquals("amzn://apps/android?p=com.example.camera", next().getDataString());
    }

    @Test
    public void storePagesFallBackToTheWebWithoutAStoreApp() {
        // Only an http viewer is installed, so the store schemes fail and the web addresses are
        // used.
        installViewer("com.example.browser", "http");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonUtils.openAppDetails(activity, "com.example.camera", AppStore.GooglePlay);
        // The web form of the Google Play page keeps the same id query.
        assertEquals("http://play.google.com/store/apps/details?id=com.example.camera", next().getDataString());
        CommonUtils.openAppDetails(activity, "com.example.camera", AppStore.AmazonAppStore);
        assertEquals("http://www.amazon.com/gp/mas/dl/android?p=com.example.camera", next().getDataString());
        CommonUtils.openStoreHome(activity, AppStore.AmazonAppStore);
        assertEquals("http://www.amazon.com/gp/mas/dl/android", next().getDataString());
    }
}
