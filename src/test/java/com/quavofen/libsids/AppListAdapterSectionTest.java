package com.quavofen.libsids;

import static org.junit.Assert.assertEquals;

import com.quavofen.libsids.loader.AppEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppListAdapterSectionTest {

    @Test
    public void sectionsPointAtTheFirstRowOfEachKindOfLabel() {
        AppListAdapter adapter = new AppListAdapter(RuntimeEnvironment.getApplication());
        List<AppEntry> entries = new ArrayList<>();
        for (String label : new String[]{"Alpha", "apps", "Camera", "2048 Puzzle", "9 Men", "Notes",
                "カメラ"}) {
            AppEntry entry = new AppEntry();
            entry.setLabel(label);
            entries.add(entry);
        }
        // Positions are indexes in the list as given: "Alpha" 0, "apps" 1 … "カメラ" 6.
        adapter.setEntries(entries);

        Object[] sections = adapter.getSections();
        // One section for digits, one per letter, and "." for labels that sort past "z".
        assertEquals("1abcdefghijklmnopqrstuvwxyz.", String.join("", (String[]) sections));

        assertEquals(3, adapter.getPositionForSection(0));   // the first label with a digit
        assertEquals(0, adapter.getPositionForSection(1));   // "Alpha" and "apps" both under a
        assertEquals(2, adapter.getPositionForSection(3));
        // Section 14 is "n" (a is 1), first met at "Notes".
        assertEquals(5, adapter.getPositionForSection(14));
        assertEquals(-1, adapter.getPositionForSection(2));  // no label under b
        assertEquals(6, adapter.getPositionForSection(27));  // a label sorting past "z"
    }
}
