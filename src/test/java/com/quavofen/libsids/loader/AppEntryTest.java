package com.quavofen.libsids.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;

import app.datetime.TimeCalendar;
import com.quavofen.ace.sids3s.SampleApps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AppEntryTest {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 86_400_000L;

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void summaryListsPackageVersionDaysDatesSizesAndServices() throws Exception {
        // One day and one hour ago, so the age reads as 1 whole day even if the test starts just
        // before a day boundary.
        long installed = System.currentTimeMillis() - DAY - 3_600_000L;
        PackageInfo info = SampleApps.install(app, "com.example.tracker", "Tracker", false, installed,
                "android.permission.INTERNET");
        info.services = new ServiceInfo[]{service(info, ".SyncService"), service(info, ".PushService")};
        shadowOf(app.getPackageManager()).installPackage(info);
        // Seven zero bytes make the package file 7 bytes long, which is what sourceDirSize and the
        // total size expect.
        try (FileOutputStream out = new FileOutputStream(info.applicationInfo.sourceDir)) {
            out.write(new byte[7]);
        }

        // A basic entry gets no details, so its summary is empty; only create(..., true) fills it.
        AppEntry basic = AppEntry.createBasic(app, info.applicationInfo);
        assertEquals("", basic.getSummary());
        AppEntry entry = AppEntry.create(app, info.applicationInfo, true);
        // One install time was passed, so the first and the last install both show this stamp.
        String stamp = TimeCalendar.fromMillis(installed).toShortString();
        String summary = entry.getSummary();
        for (String line : new String[]{"packageName=com.example.tracker\n", "version name=1.0 code=0\n",
                "Installed=1 day\n", "InstalledFirst=" + stamp + "\n", "InstalledLast=" + stamp + "\n",
                "sourceDirSize=7[bytes]\n", "dataDir=" + info.applicationInfo.dataDir + "\n",
                "Service:\ncom.example.tracker.SyncService\ncom.example.tracker.PushService\n"}) {
            assertTrue(summary, summary.contains(line));
        }
        assertEquals(1, entry.getInstallDays());
        // The total is the 7-byte package file plus whatever length File reports for the data
        // folder.
        assertEquals(7 + new File(info.applicationInfo.dataDir).length(), entry.getTotalSize());
        assertEquals(4, entry.getStatsValue());
    }

    private static ServiceInfo service(PackageInfo info, String name) {
        ServiceInfo service = new ServiceInfo();
        service.packageName = info.packageName;
        service.name = info.packageName + name;
        service.applicationInfo = info.applicationInfo;
        return service;
    }
}
