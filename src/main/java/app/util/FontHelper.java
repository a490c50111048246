/*
 * Holds process-wide font and display helpers: each typeface getter loads its font from the app's
 * assets on first use and keeps it in a static field, so later calls with any Context return the
 * same object. The enum's single constant carries no state, since every member is static.
 */
package app.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public enum FontHelper {
    INSTANCE;


    public static Typeface robotoTypeface;
    public static Typeface dinTypeface;
    public static Typeface secondaryRobotoTypeface;


    public static Typeface getRobotoTypeface(Context context) {

        if (robotoTypeface == null) {

            /**
             * Load the font
             */
            robotoTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        }

        return robotoTypeface;
    }

    public static Typeface getDinTypeface(Context context) {

        if (dinTypeface == null) {

            /**
             * Load the font
             */
            dinTypeface = Typeface.createFromAsset(context.getAssets(), "DINEngschriftStd.ttf");
        }

        return dinTypeface;
    }

    /**
     * Loads the same asset file as getRobotoTypeface but caches it in its own field, so the two
     * getters return distinct Typeface objects.
     */
    public static Typeface getSecondaryRobotoTypeface(Context context) {

        if (secondaryRobotoTypeface == null) {

            /**
             * Load the font
             */
            secondaryRobotoTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        }

        return secondaryRobotoTypeface;
    }

    /**
     * Fills a new DisplayMetrics from the window service's default display on each call; nothing
     * is cached.
     */
    public static DisplayMetrics getDisplayMetrics(Context p_context) {
        WindowManager wm = (WindowManager) p_context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        return metrics;
    }

    enum LoaderMode {
        Disable, ImageLoader, BitmapManager
    }
}
