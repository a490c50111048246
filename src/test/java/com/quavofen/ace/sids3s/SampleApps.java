package com.quavofen.ace.sids3s;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ListView;

import androidx.core.content.FileProvider;

import com.quavofen.libsids.Common;

import ads.AdUnit;
import app.ads.AdManager;
import market.store.AppStore;

import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Seeds Robolectric's device with installed apps and waits for the app list, for the start and
 * the tests.
 */
public final class SampleApps {

    /**
     * Milliseconds in a day, for install times.
     */
    static final long DAY = TimeUnit.DAYS.toMillis(1);

    private SampleApps() {
    }

    /**
     * A few apps: one of them a system app, some holding permissions.
     */
    public static void installSamples(Context context) {
        // Install times are relative to now, so each app's age in days is the same on every run.
        long now = System.currentTimeMillis();
        install(context, "com.example.camera", "Camera", false, now - 30 * DAY,
                "android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                "android.permission.ACCESS_FINE_LOCATION");
        install(context, "com.example.notes", "Notes", false, now - 3 * DAY,
                "android.permission.INTERNET");
        // The one system app, and the oldest.
        install(context, "com.example.settings", "Settings", true, now - 400 * DAY,
                "android.permission.WRITE_SETTINGS");
        // No permissions: the varargs array is empty, and so is its flags array.
        install(context, "com.example.puzzle", "2048 Puzzle", false, now - 10 * DAY);
    }

    /**
     * Installs an app whose requested permissions are all granted, with an APK file that exists.
     */
    public static PackageInfo install(Context context, String packageName, String label,
                                      boolean system, long installed, String... permissions) {
        File apk;
        try {
            // A real file, so sourceDir points at something that exists; each call gets a new,
            // unique name.
            apk = File.createTempFile(packageName, ".apk");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.firstInstallTime = installed;
        info.lastUpdateTime = installed;
        info.requestedPermissions = permissions;
        // Parallel to requestedPermissions: same length, each entry marked granted.
        info.requestedPermissionsFlags = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            info.requestedPermissionsFlags[i] = PackageInfo.REQUESTED_PERMISSION_GRANTED;
        }
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = packageName;
        app.nonLocalizedLabel = label;
        // Only the system flag is ever set.
        app.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        app.sourceDir = apk.getPath();
        // Its own empty data directory, whose length stays the same for every app.
        File data = new File(apk.getPath() + ".data");
        data.mkdir();
        app.dataDir = data.getPath();
        info.applicationInfo = app;
        shadowOf(context.getPackageManager()).installPackage(info);
        return info;
    }

    /**
     * Sets Common up as TheApp does, but in the given list mode, build and licence key; the
     * next TheApp, made for the next test, sets it back.
     */
    public static void common(Common.ListMode mode, boolean paidBuild, String licenseKey) {
        // Only the list mode, paidBuild and licenseKey vary; every other argument stays fixed.
        new Common("com.quavofen.ace.sids3s", mode, AppStore.GooglePlay, AdManager.AdNetwork.Admob,
                AdManager.AdPlacement.MyAppList, false, false, false, paidBuild, false, false,
                AdUnit.sid3Unit01, AdUnit.sid3Unit02, AdUnit.sid3Inter01, licenseKey, "sids3s.recentsearch");
    }

    /**
     * Runs the main looper until the list holds the given number of rows, or fails after a minute.
     */
    public static ListView awaitRows(Activity activity, int rows) throws InterruptedException {
        ListView list = activity.findViewById(android.R.id.list);
        // The adapter is null until the first load ends; >= lets a list with extra rows pass too.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() >= rows,
                "the list did not reach " + rows + " rows");
        return list;
    }

    /**
     * Waits until no other thread runs the app's code (a load, a refresh), so that nothing a test
     * started reaches into the next one. FileProvider keeps the storage root that it met first,
     * and each test has a root of its own: it forgets it then.
     */
    public static void awaitQuiet() throws InterruptedException {
        // This thread runs com.quavofen test code itself, so it is left out or the wait would
        // never end.
        Thread self = Thread.currentThread();
        // A thread counts as busy while any frame of its stack is in a com.quavofen. class; an
        // idle pool thread has none.
        await(() -> Thread.getAllStackTraces().entrySet().stream()
                .filter(thread -> thread.getKey() != self)
                .noneMatch(thread -> Arrays.stream(thread.getValue())
                        .anyMatch(frame -> frame.getClassName().startsWith("com.quavofen."))),
                "the app's threads did not end");
        // Replaces FileProvider's private static cache by its field name, so it depends on that
        // name.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    /**
     * Runs the main looper while the app's threads work, until the condition holds, or fails after
     * a minute.
     */
    public static void await(BooleanSupplier condition, String failure) throws InterruptedException {
        // 2400 tries × 25 ms = 60 s of sleep, plus the time spent idling.
        for (int i = 0; i < 2400; i++) {
            // Runs what background threads posted to the main looper, so their results reach the
            // views.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                // Runs once more, so work posted by the change itself is done before the caller
                // reads the views.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            // Gives background threads time to go on before the next check.
            Thread.sleep(25);
        }
        throw new AssertionError(failure);
    }
}
