package com.quavofen.libsids.loader;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStateManagerBatchTest {

    @Test
    public void selectedAppsComeOneAtATimeInListOrder() {
        AppStateManager manager = new AppStateManager();
        AppEntry[] entries = new AppEntry[4];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = new AppEntry();
            manager.addApp(entries[i]);
        }
        assertFalse(manager.hasSelected());
        entries[1].setSelected(true);
        entries[3].setSelected(true);
        // Entry 0 is selected but done, so it is never handed out.
        entries[0].setSelected(true);
        entries[0].setDone(true);
        assertTrue(manager.hasSelected());

        // Each call gives the next selected entry that is not done, in the order the entries were
        // added. It does not give the same entry twice.
        assertSame(entries[1], manager.findSelectableApp());
        assertSame(entries[3], manager.findSelectableApp());
        // Once every selected entry has been handed out, the answer is null.
        assertNull(manager.findSelectableApp());

        manager.clearSelections();
        assertFalse(manager.hasSelected());
    }
}
