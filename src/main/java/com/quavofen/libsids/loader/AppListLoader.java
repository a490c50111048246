package com.quavofen.libsids.loader;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.quavofen.libsids.BaseActivity;
import com.quavofen.libsids.BroadcastActions;
import com.quavofen.libsids.Common;
import com.quavofen.libsids.R;
import com.quavofen.libsids.observer.InstalledAppsObserver;
import com.quavofen.libsids.observer.SystemLocaleObserver;
import com.quavofen.mylib.android.CommonUtils;
import com.quavofen.mylib.android.Prefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the app list on a background thread. Results are kept in Common rather than in a field on
 * the loader, and progress is sent to the activity as broadcasts.
 */
public class AppListLoader extends AsyncTaskLoader<List<AppEntry>> {
    /**
     * 端末に入っているアプリのリストを監視するための
     */
    private InstalledAppsObserver appsObserver;
    /**
     * 端末言語変更を監視するための。
     */
    private SystemLocaleObserver localeObserver;
    private final PackageManager packageManager;
    private DefaultAppFilter appFilter;
    private Context appContext;

    public AppListLoader(BaseActivity activity) {
        super(activity);
        setAppContext(activity);

        packageManager = getContext().getPackageManager();
        appFilter = new DefaultAppFilter();
    }


    @Override
    public List<AppEntry> loadInBackground() {
        // Reads the option once per load; onStartLoading forces a reload when it no longer matches
        // the value Common saved.
        boolean includeSysApp = Prefs.getBoolean(getAppContext(), "prefKeyShowSysApp", true);
        CommonUtils.logDebug("Start.. sysApp=" + includeSysApp);

        Common.clearEntries();


        // Flag 0 returns installed applications only, without extra metadata.
        List<ApplicationInfo> apps = getPackageManager().getInstalledApplications(0);
        if (apps == null) {
            apps = new ArrayList<>();
        }

        final int appCount = apps.size();
        List<AppEntry> entries = new ArrayList<>(apps.size());

        for (int i = 0; i < appCount; i++) {

            ApplicationInfo applicationInfo = apps.get(i);
            // A null entry means the APK disappeared; such apps are skipped and no progress is
            // reported for them.
            AppEntry entry = AppEntry.createBasic(getContext(), applicationInfo);
            if (entry != null) {
                boolean sysApp = entry.isSystemApp();
                String label = entry.getLabel();
                boolean show = true;
                if (!includeSysApp && sysApp) {
                    show = false;
                }
                if (!appFilter.isIncluded(label)) {
                    show = false;
                }

                // Read for each app, so a change made during a load affects only the remaining
                // apps.
                boolean quickMode = Prefs.getBoolean(getAppContext(), "prefKeyQuickMode", true);
                if (show) {
                    // In quick mode the expensive scan is skipped and each basic entry is
                    // broadcast at once, so the UI can show it before the load finishes.
                    if (!quickMode) {
                        entry.refresh(getAppContext(), false, false);
                    }
                    entries.add(entry);
                    Common.addEntry(entry);

                    if (quickMode) {
                        Intent intent = new Intent(BroadcastActions.insertAppInfoAction);
                        intent.putExtra("parcelObject", entry);
                        getAppContext().sendBroadcast(intent);
                    }
                }

                // Sent only for non-null entries, so the bar can end below 100 if some apps were
                // skipped.
                reportProgress(i + 1, appCount);

                CommonUtils.logDebug(label + " Sys=" + sysApp + " add=" + show);
            }

            // Stops early after a reset; the partial list is still returned, and deliverResult
            // then drops it.
            if (isReset()) {
                break;
            }
        }

        resetProgress();

        CommonUtils.logDebug("done. size=" + entries.size());

        return entries;
    }

    private void sendProgress(int value) {
        Intent intent = new Intent(BroadcastActions.progressValueAction);
        intent.putExtra("keyIntentProgressVal", value);
        getAppContext().sendBroadcast(intent);
    }

    private void reportProgress(int count, int size) {
        // Integer percent; e.g. 3 of 150 gives 2. The caller's loop never runs for size 0, so no
        // division by zero happens here.
        sendProgress(count * 100 / size);
    }

    private void resetProgress() {
        sendProgress(0);
    }

    @Override
    public void deliverResult(List<AppEntry> entries) {
        CommonUtils.logDebug("Start...");
        if (deliverIfReset(entries)) {
            // The loader has been reset, so the results are not delivered.
            CommonUtils.logDebug("Reset and released.");
            return;
        }

        // Read before storing, because getLoadedData() returns the shared list in Common, which
        // storeResults changes.
        List<AppEntry> oldApps = getLoadedData();
        storeResults(entries);

        if (isStarted()) {
            CommonUtils.logDebug("isStarted");
            // If the Loader is currently started, we can immediately
            // deliver its results.
            super.deliverResult(entries);
        }

        if (oldApps != null && oldApps != entries) {
            CommonUtils.logDebug("data changed");
            // We have now given the application the new list, so we can
            // clean up the old list.
            releaseData(oldApps);
        }
        CommonUtils.logDebug("done. size=" + entries.size());
    }

    /**
     * Returns true only when the loader is reset and the list is non-null; a reset with a null
     * list falls through to normal delivery.
     */
    private boolean deliverIfReset(List<AppEntry> entries) {
        if (isReset()) {
            // An async query came in while the loader is stopped.
            // We don't need the result.
            CommonUtils.logDebug("isReset");
            if (entries != null) {
                releaseData(entries);
                return true;
            }
        }
        return false;
    }

    private void storeResults(List<AppEntry> entries) {
        Common.setEntries(entries);
    }

    private List<AppEntry> getLoadedData() {
        return Common.getAppEntries();
    }

    public List<String> getAppLabels() {
        ArrayList<String> labels = new ArrayList<>();
        if (getLoadedData() == null) {
            return labels;
        }
        for (AppEntry entry : getLoadedData()) {
            labels.add(entry.getLabel());
        }
        return labels;
    }

    /**
     * Handles a request to cancel a load.
     */
    @Override
    public void onCanceled(List<AppEntry> data) {
        CommonUtils.logLocation();
        super.onCanceled(data);
        // At this point we can release the resources associated with 'data'
        // if needed.
        releaseData(data);
    }

    /**
     * Handles a request to completely reset the Loader.
     */
    @Override
    protected void onReset() {
        CommonUtils.logDebug("start..");
        // Ensure the loader is stopped
        onStopLoading();

        if (getLoadedData() != null) {
            releaseData(getLoadedData());
        }

        if (appsObserver != null) {
            appsObserver.unregister();
            appsObserver = null;
        }

        if (localeObserver != null) {
            localeObserver.unregister();
            localeObserver = null;
        }
        super.onReset();
        CommonUtils.logDebug("done.");
    }

    /**
     * Handles a request to start the Loader.
     */
    @Override
    protected void onStartLoading() {
        CommonUtils.logLocation();
        boolean showSysApps = Prefs.getBoolean(getAppContext(), "prefKeyShowSysApp", true);
        // Reloads when there is no stored data yet, when it is empty, or when the system-app
        // option has changed since the last load; otherwise the cached list is delivered again.
        if (getLoadedData() != null) {
            if (getLoadedData().size() == 0) {
                CommonUtils.logDebug("Size=zero");
                forceLoad();
            } else if (showSysApps != Common.isSysAppsVisible()) {
                CommonUtils.logDebug("Option changed");
                forceLoad();
            } else {
                CommonUtils.logDebug("Delivering previously loaded data to the client...");
                // Deliver any previously loaded data immediately.
                deliverResult(getLoadedData());
            }
        }
        // Store sys app view
        Common.setSysAppsVisible(showSysApps);

        // Observers are created once and kept until onReset unregisters them; they are meant to
        // mark the content as changed for takeContentChanged below.
        if (appsObserver == null) {
            appsObserver = new InstalledAppsObserver(this);
        }
        if (localeObserver == null) {
            localeObserver = new SystemLocaleObserver(this);
        }

        if (takeContentChanged()) {
            CommonUtils.logDebug("A content change has been detected... so force load!");
            // When the observer detects a change, it should call onContentChanged()
            // on the Loader, which will cause the next call to takeContentChanged()
            // to return true. If this is ever the case (or if the current data is
            // null), we force a new load.
            forceLoad();
        } else if (getLoadedData() == null) {
            CommonUtils.logDebug("The current data is null... so force load!");
            // If the current data is null... then we should make it non-null! :)
            forceLoad();
        }
    }

    /**
     * Handles a request to stop the Loader.
     */
    @Override
    protected void onStopLoading() {
        CommonUtils.logLocation();
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }

    @Override
    public void forceLoad() {
        CommonUtils.logLocation();
        super.forceLoad();
    }

    private PackageManager getPackageManager() {
        return packageManager;
    }

    private Context getAppContext() {
        return appContext;
    }

    /**
     * Keeps the application's context: the loader outlives the activity across a configuration
     * change.
     */
    private void setAppContext(Context context) {
        this.appContext = context.getApplicationContext();
    }

    private void releaseData(List<AppEntry> apps) {
        if (apps == null) {
            return;
        }
        // For a simple List<> there is nothing to do. For something
        // like a Cursor, we would close it here.
    }

    /**
     * Sort options of the app list, each with the string resource of its label.
     */
    public enum SortOption {
        AlphaA(R.string.actionSortAlphaA2),
        AlphaZ(R.string.actionSortAlphaZ2),
        DurationLong(R.string.actionSortDaysLong2),
        DurationShort(R.string.actionSortDaysShort2),
        SizeBig(R.string.actionSortSizeBig2),
        SizeSmall(R.string.actionSortSizeSmall2),
        RiskHigh(R.string.actionSortRiskHigh),
        RiskLow(R.string.actionSortRiskLow),
        ActiveProc(R.string.actionSortActiveProc),
        ActiveService(R.string.actionSortActiveService);

        /**
         * String resource ID of the label.
         */
        private int labelRes;

        /**
         * @param labelRes Message ID as user friendly label string.
         */
        SortOption(int labelRes) {
            this.labelRes = labelRes;
        }

        /**
         * Returns the option at the given ordinal.
         *
         * @param ordinal Ordinal value of the option.
         * @return The option at that ordinal.
         */
        public static SortOption fromIndex(int ordinal) {
            // Depends on declaration order; reordering constants changes which option a stored
            // index refers to. An index out of range throws.
            return SortOption.values()[ordinal];
        }

        /**
         * The first six options, in declaration order, so their positions match fromIndex;
         * getFullLabels lists all ten.
         */
        public static String[] getBasicLabels() {
            Resources res = Common.getAppContext().getResources();
            return new String[]{
                    res.getString(AlphaA.labelRes),
                    res.getString(AlphaZ.labelRes),
                    res.getString(DurationLong.labelRes),
                    res.getString(DurationShort.labelRes),
                    res.getString(SizeBig.labelRes),
                    res.getString(SizeSmall.labelRes)
            };
        }

        public static String[] getFullLabels() {
            Resources res = Common.getAppContext().getResources();
            return new String[]{
                    res.getString(AlphaA.labelRes),
                    res.getString(AlphaZ.labelRes),
                    res.getString(DurationLong.labelRes),
                    res.getString(DurationShort.labelRes),
                    res.getString(SizeBig.labelRes),
                    res.getString(SizeSmall.labelRes),
                    res.getString(RiskHigh.labelRes),
                    res.getString(RiskLow.labelRes),
                    res.getString(ActiveProc.labelRes),
                    res.getString(ActiveService.labelRes)
            };
        }

        /**
         * Getter for the label.
         *
         * @return The label string which this option represents.
         */
        public String getLabel() {
            return Common.getAppContext().getResources().getString(labelRes);
        }

    }

    /**
     * The name list is built but isIncluded ignores it and accepts every label.
     */
    class DefaultAppFilter {
        private ArrayList<String> defaultHiddenNames;

        private void populateNames() {
            defaultHiddenNames = new ArrayList<>();
            defaultHiddenNames.add("Angry Birds");
            defaultHiddenNames.add("Android System");
            defaultHiddenNames.add("Answer Unexpected");
            defaultHiddenNames.add("Calculator");
            defaultHiddenNames.add("Chrome");
            defaultHiddenNames.add("EcoFx");
            defaultHiddenNames.add("EyeMove");
            defaultHiddenNames.add("ES File");
            defaultHiddenNames.add("Gallery");
            defaultHiddenNames.add("GMail");
            defaultHiddenNames.add("Google");
        }

        private DefaultAppFilter() {
            populateNames();
        }

        public boolean isIncluded(String label) {
            return true;
        }
    }

}
