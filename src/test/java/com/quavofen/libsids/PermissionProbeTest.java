package com.quavofen.libsids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.quavofen.ace.sids3s.SampleApps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionProbeTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test, so every probe sees the sample packages.
     */
    @Before
    public void seed() {
        SampleApps.installSamples(app);
    }

    @Test
    public void scoreSumsWeightsOfGrantedPermissions() {
        // CAMERA 5 + RECORD_AUDIO 5 + ACCESS_FINE_LOCATION 9
        assertEquals(19, new PermissionProbe(app, "com.example.camera").getScore());
        assertEquals(4, new PermissionProbe(app, "com.example.notes").getScore());
        assertEquals(0, new PermissionProbe(app, "com.example.puzzle").getScore());
        // An unknown package scores 0 instead of throwing.
        assertEquals(0, new PermissionProbe(app, "com.example.missing").getScore());
    }

    @Test
    public void categoriesFollowTheirPermissions() {
        PermissionProbe camera = new PermissionProbe(app, "com.example.camera");
        assertTrue(camera.usesCamera());
        assertTrue(camera.usesMicrophone());
        assertTrue(camera.usesLocation());
        assertFalse(camera.usesNetwork());
        assertFalse(camera.usesSystemTools());
        assertTrue(new PermissionProbe(app, "com.example.notes").usesNetwork());
        PermissionProbe settings = new PermissionProbe(app, "com.example.settings");
        assertTrue(settings.usesSystemTools());
        // System tools is set while writing the user dictionary is not.
        assertFalse(settings.canWriteUserDictionary());
        // An unknown package uses no category.
        assertFalse(new PermissionProbe(app, "com.example.missing").usesCamera());
    }
}
