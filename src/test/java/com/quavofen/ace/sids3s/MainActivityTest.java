package com.quavofen.ace.sids3s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Lets this test's background work end and resets FileProvider's cache before the next test.
     */
    @After
    public void awaitQuiet() throws InterruptedException {
        SampleApps.awaitQuiet();
    }

    @Test
    public void startsAndListsTheSeededApps() throws Exception {
        // Robolectric builds the application class named in the manifest.
        assertTrue(RuntimeEnvironment.getApplication() instanceof TheApp);
        SampleApps.installSamples(RuntimeEnvironment.getApplication());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Four seeded apps plus this app itself.
        ListView list = SampleApps.awaitRows(activity, 5);

        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.add(((TextView) list.getChildAt(i).findViewById(R.id.textName)).getText().toString());
        }
        // Sorted by label, digits first; "My Apps Uninstaller" is this app's own row.
        assertEquals(List.of("2048 Puzzle", "Camera", "My Apps Uninstaller", "Notes", "Settings"), labels);
    }
}
