package com.quavofen.mylib.android;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import market.store.AppStore;

/**
 * Logging with the caller's place, unit conversion and the store pages.
 */
public class CommonUtils {

    /**
     * Logging stays off until setEnabled(true) is called.
     */
    private static boolean enabled = false;
    private static boolean verbose = false;

    public static void setEnabled(boolean flag) {
        enabled = flag;
    }

    public static void setVerbose(boolean flag) {
        verbose = flag;
    }

    public static void logLocation() {
        log("");
    }

    public static void logDebug(String msg) {
        log(msg);
    }

    /**
     * Tags the message with the class, method and line of the code that called logLocation or
     * logDebug; verbose logging writes it at the verbose level, the rest at the debug level.
     */
    private static void log(String msg) {
        if (!enabled) {
            return;
        }
        // Frame 0 is this method, 1 is logLocation or logDebug, and 2 is their caller. A call to
        // log from anywhere else would tag the wrong frame.
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String className = caller.getClassName();
        // Keeps only the simple class name, so "a.b.Foo" gives "Foo"; a nested class keeps its "$"
        // part.
        String tag = className.substring(className.lastIndexOf('.') + 1);
        // For example, "onCreate(42) msg".
        String text = caller.getMethodName() + "(" + caller.getLineNumber() + ") " + msg;
        if (verbose) {
            Log.v(tag, text);
        } else {
            Log.d(tag, text);
        }
    }

    public static int getColorCompat(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static float dpToPixels(float dp, Resources resources) {
        // 2 dp at a density of 1.5 gives 3 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 0 when the package cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Opens the store's page of the package, or the store's web page when no app handles the
     * store's own link.
     */
    public static void openAppDetails(Context context, String packageName, AppStore store) {
        // Every store other than AmazonAppStore, GooglePlay included, uses the Play links.
        if (store == AppStore.AmazonAppStore) {
            openStore(context, "amzn://apps/android?p=" + packageName,
                    "http://www.amazon.com/gp/mas/dl/android?p=" + packageName);
        } else {
            openStore(context, "market://details?id=" + packageName,
                    "http://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    /**
     * Opens the store's front page, with the same fallback as openAppDetails.
     */
    public static void openStoreHome(Activity activity, AppStore store) {
        if (store == AppStore.AmazonAppStore) {
            openStore(activity, "amzn://apps/android", "http://www.amazon.com/gp/mas/dl/android");
        } else {
            openStore(activity, "market://search?q=apps", "http://play.google.com/store/apps");
        }
    }

    private static void openStore(Context context, String storeUri, String webUri) {
        try {
            // The store app's own scheme is tried first, and the web link opens only when no
            // activity handles it.
            startView(context, storeUri);
        } catch (ActivityNotFoundException ex) {
            startView(context, webUri);
        }
    }

    private static void startView(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
