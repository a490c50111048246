package com.quavofen.ace.sids3s;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: Robolectric, standing in for the phone, creates TheApp from the manifest and starts
 * the launcher activity on a device seeded with a few apps; once the list has loaded it prints the
 * label of each row on the screen and writes target/app-start.png. Not a test: main runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * JUnitCore runs the class so Robolectric's runner builds the device; every failure's trace
     * goes to stderr and any failure exits with 1.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppStart.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // Seed before launching, so the list's first load already finds these apps.
        SampleApps.installSamples(app);

        // The activity comes from the manifest's launcher entry, not a fixed class, so the start
        // follows the manifest.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ComponentName component = launch.getComponent();
        Class<? extends Activity> activityClass =
                Class.forName(component.getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(activityClass, launch).setup().get();
        System.out.println("Activity: " + activity.getClass().getName());

        // Five rows: the four seeded apps plus this app itself.
        ListView list = SampleApps.awaitRows(activity, 5);
        // getChildCount counts the rows laid out on screen, not all adapter rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.textName);
            System.out.println("row " + (i + 1) + ": " + name.getText());
        }

        View screen = activity.getWindow().getDecorView();
        // The decor view must be laid out first; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Relative to the working directory; target must already exist or the stream throws
        // FileNotFoundException.
        File png = new File("target/app-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }
}
