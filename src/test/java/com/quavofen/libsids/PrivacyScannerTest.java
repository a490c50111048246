package com.quavofen.libsids;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import com.quavofen.ace.sids3s.SampleApps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivacyScannerTest {

    @Test
    public void categoryPenaltyShowsUsedCategoriesAndHidesTheRest() {
        Context app = RuntimeEnvironment.getApplication();
        SampleApps.installSamples(app);
        PrivacyScanner scanner = new PrivacyScanner();
        // Before any scan every category is hidden.
        assertEquals(View.GONE, scanner.categoryPenalty(PrivacyScanner.Category.Camera));

        // scan returns the score and also keeps it for getScore; 19 as in PermissionProbeTest.
        assertEquals(19, scanner.scan(app, "com.example.camera"));
        assertEquals(19, scanner.getScore());
        for (PrivacyScanner.Category category : PrivacyScanner.Category.values()) {
            boolean used = category == PrivacyScanner.Category.Camera
                    || category == PrivacyScanner.Category.Microphone
                    || category == PrivacyScanner.Category.Location;
            // The category name in the message tells which category failed.
            assertEquals(category.name(), used ? View.VISIBLE : View.GONE, scanner.categoryPenalty(category));
        }

        // a later scan replaces the flags of the earlier one
        scanner.scan(app, "com.example.notes");
        assertEquals(View.GONE, scanner.categoryPenalty(PrivacyScanner.Category.Camera));
        assertEquals(View.VISIBLE, scanner.categoryPenalty(PrivacyScanner.Category.Network));
    }
}
