package com.quavofen.libsids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.quavofen.ace.sids3s.SampleApps;
import com.quavofen.libsids.loader.AppEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.Comparator;

/** The orders that AppListFragment.sortList picks by the saved sort option. */
@RunWith(RobolectricTestRunner.class)
public class AppListSortRulesTest {

    /**
     * Long arithmetic, so the day count cannot overflow int.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @SuppressWarnings("unchecked")
    private static int compare(String order, AppEntry one, AppEntry other) throws Exception {
        // The orders are private static fields, read by name; renaming one breaks these lookups.
        Field field = AppListFragment.class.getDeclaredField(order);
        field.setAccessible(true);
        return ((Comparator<AppEntry>) field.get(null)).compare(one, other);
    }

    /** An installed app as the loader reads it, its APK of the given length, scanned for risk. */
    private static AppEntry app(String pkg, long apkLength, long installed, String... permissions)
            throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The label is the package name.
        PackageInfo info = SampleApps.install(context, pkg, pkg, false, installed, permissions);
        File apk = new File(info.applicationInfo.sourceDir);
        // setLength sets the length without writing data, so 3 GiB costs no disk writes.
        try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
            file.setLength(apkLength);
        }
        // create reads the APK's length, hence the resize before it; true asks for the risk scan.
        AppEntry entry = AppEntry.create(context, info.applicationInfo, true);
        // The APK goes after create: the entry keeps what it read.
        apk.delete();
        return entry;
    }

    private static AppEntry labelled(String label) {
        AppEntry entry = new AppEntry();
        entry.setLabel(label);
        return entry;
    }

    @Test
    public void sizeOrdersRankAppsOverTwoGigabytes() throws Exception {
        long now = System.currentTimeMillis();
        // 3L << 30 = 3,221,225,472 bytes, past int's 2,147,483,647, so sizes must be compared as
        // long.
        AppEntry huge = app("com.example.huge", 3L << 30, now);
        AppEntry small = app("com.example.small", 1000, now);
        AppEntry same = app("com.example.same", 1000, now);

        // sizeBig ranks the larger APK first; sizeSmall the reverse.
        assertTrue(compare("sizeBig", huge, small) < 0);
        assertTrue(compare("sizeBig", small, huge) > 0);
        assertTrue(compare("sizeSmall", huge, small) > 0);
        assertTrue(compare("sizeSmall", small, huge) < 0);
        assertEquals(0, compare("sizeBig", small, same));
        assertEquals(0, compare("sizeSmall", small, same));
    }

    @Test
    public void eachOrderRanksByItsKeyAndTiesCompareEqual() throws Exception {
        long now = System.currentTimeMillis();
        AppEntry old = app("com.example.old", 0, now - 30 * DAY, "android.permission.CAMERA");
        AppEntry recent = app("com.example.recent", 0, now - DAY, "android.permission.INTERNET");
        AppEntry twin = app("com.example.twin", 0, now - DAY, "android.permission.INTERNET");

        // durationLong ranks the earlier install first.
        assertTrue(compare("durationLong", old, recent) < 0);
        assertTrue(compare("durationShort", old, recent) > 0);
        assertEquals(0, compare("durationLong", recent, twin));
        assertEquals(0, compare("durationShort", recent, twin));

        // CAMERA weighs 5, INTERNET 4.
        assertTrue(compare("riskHigh", old, recent) < 0);
        assertTrue(compare("riskLow", old, recent) > 0);
        assertEquals(0, compare("riskHigh", recent, twin));
        assertEquals(0, compare("riskLow", recent, twin));

        // Only "recent" has an active process and only "twin" an active service; "old" has
        // neither.
        recent.setProcessActive(true);
        twin.setServiceActive(true);
        assertTrue(compare("activeProc", recent, old) < 0);
        assertTrue(compare("activeProc", old, recent) > 0);
        // Twin's service does not count for activeProc, so it ties with old.
        assertEquals(0, compare("activeProc", old, twin));
        assertTrue(compare("activeService", twin, old) < 0);
        assertEquals(0, compare("activeService", old, recent));

        // Labels follow the collator, not char codes: "apps" before "Camera".
        assertTrue(compare("alphaAsc", labelled("apps"), labelled("Camera")) < 0);
        assertTrue(compare("alphaDesc", labelled("apps"), labelled("Camera")) > 0);
        assertEquals(0, compare("alphaAsc", labelled("Notes"), labelled("Notes")));
        assertEquals(0, compare("alphaDesc", labelled("Notes"), labelled("Notes")));
    }
}
