/*
 * Builds and carries a snapshot of one installed application. create reads the ApplicationInfo,
 * the package manager records and the file sizes once, and refresh later updates the running
 * flags, the system flag and the scan summary in place. The selection and done flags are kept for
 * callers that walk a list of entries. Only the label, package name, summary, flags and install
 * days survive parceling, so an entry rebuilt from a parcel has no icon, directories, sizes,
 * timestamps or ApplicationInfo, and gets a fresh, unscanned PrivacyScanner.
 */
package com.quavofen.libsids.loader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.datetime.TimeCalendar;
import com.quavofen.libsids.PrivacyScanner;
import com.quavofen.mylib.android.CommonUtils;

import java.io.File;

public class AppEntry implements Parcelable {
    // Name of the application.
    private String label = "";
    // Packagename of the application.
    private String packageName = "";
    /**
     * Holds the multi-line text from buildDetails; it stays "" until a scan runs, either in create
     * with performScan or in refresh.
     */
    private String summary = "";
    /**
     * flags mirrors ApplicationInfo.flags and drives isSystemApp; installDays is computed once at
     * creation from the first-install time.
     */
    private int flags, installDays;
    private String sourceDir, dataDir;
    /**
     * Both flags start false and change only through refresh or the setters; isActive is true when
     * either flag is set.
     */
    private boolean processActive, serviceActive;
    private boolean selected, done;

    /**
     * When scaling succeeds, the icon is at most 72 pixels on each side.
     */
    private Drawable icon;
    /**
     * Falls back to the time of creation when the package record has no usable update time.
     */
    private TimeCalendar lastUpdated;
    /**
     * Kept so that refresh can re-read the flags; it is null for entries rebuilt from a parcel,
     * and refresh then updates only the two running flags.
     */
    private ApplicationInfo applicationInfo;

    /**
     * The value -1 remains only on entries not built by create, such as parceled ones, so
     * getTotalSize returns -2 for them.
     */
    private long sourceDirSize = -1, dataDirSize = -1;

    /**
     * Both the public constructor and readFromParcel assign a new scanner, so the field is set
     * after either path.
     */
    public PrivacyScanner stats;

    /**
     * Returns null when the APK path no longer exists, so callers must check the result. When
     * performScan is true it also runs the privacy scan and builds the summary; otherwise summary
     * stays "".
     */
    public static AppEntry create(Context context,
                                  ApplicationInfo applicationInfo,
                                  boolean performScan) {
        String sourceDir = applicationInfo.sourceDir;
        String dataDir = applicationInfo.dataDir;

        // This check comes before any package manager query, so an APK removed while the list is
        // being built makes the whole entry be skipped.
        if (!new File(sourceDir).exists()) {
            return null;
        }

        PackageManager pm = context.getPackageManager();

        AppEntry entry = new AppEntry();
        entry.setProcessActive(false);
        entry.setServiceActive(false);
        entry.setApplicationInfo(applicationInfo);
        String packageName = applicationInfo.packageName;
        entry.packageName = packageName;
        CharSequence label = applicationInfo.loadLabel(pm);
        // A null or empty label falls back to the package name, so the entry always has text to
        // show.
        if (TextUtils.isEmpty(label)) {
            entry.setLabel(packageName);
        } else {
            entry.setLabel(label.toString());
        }

        entry.icon = loadScaledIcon(context, applicationInfo);

        entry.setFlags(applicationInfo.flags);
        entry.setSourceDir(sourceDir);
        entry.setDataDir(dataDir);
        // This is 0 when the install time cannot be read, because daysBetween then receives null.
        entry.setInstallDays(daysSinceInstall(context, packageName));
        entry.lastUpdated = loadLastUpdated(context, packageName);
        // getFileSize yields 0 when reading the length throws, so these fields are never -1 on an
        // entry built here.
        entry.sourceDirSize = getFileSize(sourceDir);
        entry.dataDirSize = getFileSize(dataDir);

        if (performScan) {
            // The scan fills stats, which getStatsValue reads later; buildDetails itself reads
            // only the package records and this entry's fields.
            entry.stats.scan(context, packageName);
            entry.setSummary(buildDetails(context, entry));
        }
        return entry;
    }

    private static Drawable loadScaledIcon(Context context, ApplicationInfo applicationInfo) {
        // Size in pixels; an icon larger than this in either dimension is shrunk to a 72x72
        // square.
        int scaledSize = 72;
        return scaleDrawable(context, loadIcon(context, applicationInfo), scaledSize);
    }

    public static AppEntry createBasic(Context context,
                                       ApplicationInfo applicationInfo) {
        // No scan is run, so summary stays "" until refresh is called.
        return create(context, applicationInfo, false);
    }

    //--[ Utilities ]-----------------------------------

    private static String firstInstalledText(Context context, String packageName) {
        TimeCalendar stamp = loadFirstInstalled(context, packageName);
        // Gives "" when the package lookup failed or the install time was not positive.
        return stamp != null ? stamp.toShortString() : "";
    }

    private static TimeCalendar loadFirstInstalled(Context context, String packageName) {
        TimeCalendar stamp = null;
        PackageManager pm = context.getPackageManager();
        try {
            // NameNotFoundException is thrown when the package has gone since the list was read;
            // the trace is printed and null is returned.
            PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_SERVICES);
            long time = info.firstInstallTime;
            // A time of 0 or less is treated as missing, so the stamp stays null.
            if (time > 0) {
                stamp = TimeCalendar.fromMillis(time);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return stamp;
    }

    private static long getFileSize(String path) {
        // Starts at 0, so any exception from the File calls reports a size of 0.
        long size = 0;
        try {
            File file = new File(path);
            size = file.length();
        } catch (Exception ex) {
        }
        return size;
    }

    private static int daysSinceInstall(Context context, String packageName) {
        return daysBetween(loadFirstInstalled(context, packageName));
    }

    private static int daysBetween(TimeCalendar stamp) {
        int days = 0;
        // A null stamp gives 0 days; otherwise the gap is measured from the current time through
        // TimeCalendar.daysBetween.
        if (stamp != null) {
            TimeCalendar startStamp = TimeCalendar.getInstance();
            days = TimeCalendar.daysBetween(startStamp, stamp);
        }
        return days;
    }

    private static String formatDays(TimeCalendar stamp) {
        String result = "";
        if (stamp != null) {
            int days = daysBetween(stamp);
            // Negative results are clamped, so a stamp at or past the current time gives "0 day".
            if (days <= 0) {
                days = 0;
            }
            result = "" + days;
            // Only 0 and 1 take the singular: 0 gives "0 day", 1 gives "1 day", 5 gives "5 days".
            result += (days == 0 || days == 1) ? " day" : " days";
        }
        return result;
    }

    private static TimeCalendar loadLastUpdated(Context context, String packageName) {
        // Starts at the current time, which is returned when the lookup fails or the update time
        // is not positive.
        TimeCalendar stamp = TimeCalendar.getInstance();
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_SERVICES);
            long time = info.lastUpdateTime;
            if (time > 0) {
                stamp = TimeCalendar.fromMillis(time);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return stamp;
    }

    private static String lastUpdatedText(Context context, String packageName) {
        TimeCalendar stamp = loadLastUpdated(context, packageName);
        return stamp != null ? stamp.toShortString() : "";
    }

    private static Drawable scaleDrawable(Context context, Drawable draw, int size) {
        try {
            // Only shrinks and does not keep the aspect ratio: a 144x96 icon becomes 72x72, while
            // a 48x48 icon is returned unchanged.
            if (draw.getIntrinsicHeight() > size || draw.getIntrinsicWidth() > size) {
                // A drawable that is not a BitmapDrawable throws on this cast, and the catch
                // returns the original drawable.
                Bitmap bitmap = ((BitmapDrawable) draw).getBitmap();
                Bitmap bitmapResized = Bitmap.createScaledBitmap(
                        bitmap, size, size, false);
                return new BitmapDrawable(context.getResources(), bitmapResized);
            }
        } catch (Exception ex) {
            // Fall back to the original drawable.
        }
        return draw;
    }

    private static String serviceNames(Context context, String packageName) {
        String result = "";
        PackageManager pm = context.getPackageManager();

        PackageInfo pack;
        try {
            pack = pm.getPackageInfo(packageName, PackageManager.GET_SERVICES);
            ServiceInfo[] services = pack.services;
            // Joins the service class names with newlines, so two services give "a\nb"; no
            // services or a failed lookup gives "".
            if (services != null && services.length > 0) {
                for (int i = 0; i < services.length; i++) {
                    if (i != 0) {
                        result += "\n";
                    }
                    ServiceInfo service = services[i];
                    result += service.name;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String versionText(Context context, String packageName) {
        String result = "";
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_SERVICES);
            String versionName = info.versionName;
            int versionCode = info.versionCode;
            // For example "version name=1.2 code=12"; the result stays "" when the package lookup
            // fails.
            result = "version name=" + versionName + " code=" + versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return result;
    }

    //--[ Getter & Setter ]-------------------------------------

    public Drawable getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSummary() {
        // Both the getter and the setter log a debug message when the summary contains a fixed
        // marker text; the value itself is never changed.
        if (summary.contains("GoogleCamera")) {
            CommonUtils.logDebug("GoogleCamera");
        }
        return summary;
    }

    private int getFlags() {
        return flags;
    }

    private ApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }

    public int getStatsValue() {
        return stats.getScore();
    }

    public PrivacyScanner getStats() {
        return stats;
    }

    public long getTotalSize() {
        // Sums the APK size and the data directory size measured at creation, for example 4000 +
        // 1000 = 5000 bytes.
        return sourceDirSize + dataDirSize;
    }

    public String getDataDir() {
        return dataDir;
    }

    public String getSourceDir() {
        return sourceDir;
    }

    public int getInstallDays() {
        return installDays;
    }

    public TimeCalendar getLastUpdated() {
        return lastUpdated;
    }

    public boolean isActive() {
        if (isProcessActive()) {
            return true;
        }
        if (isServiceActive()) {
            return true;
        }
        return false;
    }

    public boolean isProcessActive() {
        return processActive;
    }

    public boolean isServiceActive() {
        return serviceActive;
    }

    public boolean isLabelEmpty() {
        // True for a null label as well as for "".
        return !(getLabel() != null && getLabel().length() > 0);
    }

    public boolean isDone() {
        return done;
    }

    public boolean isSystemApp() {
        return hasFlag(ApplicationInfo.FLAG_SYSTEM);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSummary(String summary) {
        if (summary.contains("GoogleCamera")) {
            CommonUtils.logDebug("GoogleCamera");
        }
        this.summary = summary;
    }

    private void setFlags(int flags) {
        this.flags = flags;
    }

    private void setInstallDays(int days) {
        installDays = days;
    }

    private void setApplicationInfo(ApplicationInfo applicationInfo) {
        this.applicationInfo = applicationInfo;
    }

    public void setDataDir(String dir) {
        dataDir = dir;
    }

    public void setSourceDir(String dir) {
        sourceDir = dir;
    }

    private boolean hasFlag(int flag) {
        // Every bit of the mask must be set. With flags 0x3, FLAG_SYSTEM (0x1) gives 0x3 & 0x1 ==
        // 0x1, which is true; a mask with two bits of which only one is set gives false.
        return (getFlags() & flag) == flag;
    }

    private static Drawable loadIcon(Context context, ApplicationInfo applicationInfo) {
        return applicationInfo.loadIcon(context.getPackageManager());
    }

    @Override
    public String toString() {
        return getLabel();
    }

    public void setProcessActive(boolean active) {
        this.processActive = active;
    }

    public void setServiceActive(boolean active) {
        this.serviceActive = active;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    private AppEntry(Parcel in) {
        // Fields must be read in the same order writeToParcel wrote them.
        readFromParcel(in);
    }

    public AppEntry() {
        // Used by create; the scanner is made here so that create and refresh can call stats.scan
        // without a null check.
        stats = new PrivacyScanner();
    }

    /**
     * アプリの状態（実行状態、フラグ、詳細情報）を更新する。
     */
    public void refresh(Context context,
                        boolean stateProc, boolean stateService) {
        // The running flags are stored before the null check, so entries rebuilt from a parcel
        // still get their running state.
        setProcessActive(stateProc);
        setServiceActive(stateService);
        ApplicationInfo info = getApplicationInfo();
        if (info == null) {
            return;
        }
        // Application attributes
        boolean oldIsSys = isSystemApp();
        // Compares the kept flags with the ApplicationInfo's current flags; a change in the system
        // bit is only logged, and the new flags are then copied.
        boolean newIsSys = (info.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM;
        if (oldIsSys != newIsSys) {
            CommonUtils.logDebug("SysFlagChanged " + oldIsSys + "->" + newIsSys);
        }
        setFlags(info.flags);

        // Privacy:
        {
            // Each refresh rescans and rebuilds the summary, so the summary shows the running
            // flags just set.
            stats.scan(context, packageName);
            setSummary(buildDetails(context, this));
        }
    }

    private static String buildDetails(Context context, AppEntry entry) {
        // package name
        String packageName = entry.getPackageName();

        String verText = versionText(context, packageName);
        // The first-install time is looked up twice, here and in firstInstalledText, each through
        // a separate package manager query.
        String installDaysText = formatDays(loadFirstInstalled(context, packageName));
        String installedFirst = firstInstalledText(context, packageName);
        String installedLast = lastUpdatedText(context, packageName);
        String services = serviceNames(context, packageName);

        StringBuilder result = new StringBuilder();
        // One "key=value" line per field; the sizes come from the values captured in create and
        // are not measured again.
        result.append("packageName=" + packageName + "\n");
        result.append(verText + "\n");
        result.append("Installed=" + installDaysText + "\n");
        result.append("InstalledFirst=" + installedFirst + "\n");
        result.append("InstalledLast=" + installedLast + "\n");
        result.append("sourceDir=" + entry.getSourceDir() + "\n");
        result.append("sourceDirSize=" + entry.sourceDirSize + "[bytes]\n");
        result.append("dataDir=" + entry.getDataDir() + "\n");
        result.append("dataDirSize=" + entry.dataDirSize + "[bytes]\n");
        result.append("processActive=" + entry.isProcessActive() + "\n");
        result.append("serviceActive=" + entry.isServiceActive() + "\n");
        // Printed in upper-case hex, so flags 0x3 give "Flag=0x3".
        result.append("Flag=" + String.format("0x%X", entry.getFlags()) + "\n");

        // The Service section is added only when the package declares at least one service.
        if (!TextUtils.isEmpty(services)) {
            result.append("Service:\n");
            result.append(services + "\n");
        }

        return result.toString();
    }

    /**
     * アプリの情報をパーセルに格納する。
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match readFromParcel; the flags parameter is not used, and the icon,
        // directories, sizes and scan results are not written.
        dest.writeString(getLabel());
        dest.writeString(getPackageName());
        dest.writeString(getSummary());
        dest.writeInt(getFlags());
        dest.writeInt(getInstallDays());
    }

    /**
     * パーセルからアプリ情報を取得する。
     */
    private void readFromParcel(Parcel in) {
        // A fresh scanner is made because scan results are not parceled, so getStatsValue on a
        // rebuilt entry reflects an unscanned scanner.
        stats = new PrivacyScanner();

        String label = in.readString();
        String packName = in.readString();
        String summary = in.readString();
        int flags = in.readInt();
        int installDays = in.readInt();


        setLabel(label);
        setPackageName(packName);
        setSummary(summary);
        setFlags(flags);
        setInstallDays(installDays);
    }

    /**
     * Required by Parcelable; it rebuilds entries through the private parcel constructor.
     */
    public static final Creator<AppEntry> CREATOR =
            new Creator<AppEntry>() {
                public AppEntry createFromParcel(Parcel in) {
                    return new AppEntry(in);
                }

                public AppEntry[] newArray(int size) {
                    return new AppEntry[size];
                }
            };
}
