/*
 * Keeps the shared app lists: every loaded entry, a second list with only the non-system ones, and
 * the batch-uninstall state. Two background threads update the entries in place.
 * ProcessRefreshThread only sets the running flags of entries whose package name matches a running
 * process or service. ListRefreshThread recomputes both flags through AppEntry.refresh, rebuilds
 * the user list and broadcasts when it finishes. The selection and done flags on the entries let
 * findSelectableApp hand out selected apps one at a time, and the list callers see depends on the
 * show-system-apps preference, read on each call.
 */
package com.quavofen.libsids.loader;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quavofen.libsids.BroadcastActions;
import com.quavofen.libsids.Common;
import com.quavofen.mylib.android.CommonUtils;
import com.quavofen.mylib.android.Prefs;

import java.util.ArrayList;
import java.util.List;

import static android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
import static android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_EMPTY;
import static android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
import static android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_GONE;
import static android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_PERCEPTIBLE;
import static android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE;
import static android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
import static android.app.ActivityManager.RunningServiceInfo.FLAG_FOREGROUND;
import static android.app.ActivityManager.RunningServiceInfo.FLAG_PERSISTENT_PROCESS;
import static android.app.ActivityManager.RunningServiceInfo.FLAG_STARTED;
import static android.app.ActivityManager.RunningServiceInfo.FLAG_SYSTEM_PROCESS;

/**
 * アプリの状態の変更を管理するクラス。
 * すべてのアプリを保持するようなリストや、現在選択されているアプリとか。
 *
 */
public class AppStateManager {
    //--------------------------------------------------------------------------

    // All application list.
    private List<AppEntry> allApps;
    // User application list.
    private List<AppEntry> userApps;

    /**
     * 処理の状態の列挙体。
     */
    public enum UninstallState {
        Idle,
        BatchUninstalling,
    }

    /**
     * Starts as Idle in the constructor and changes only through setState.
     */
    private UninstallState state;
    /**
     * Guards startListRefresh; only the ListRefreshThread clears it.
     */
    private boolean refreshing = false;

    public AppStateManager() {
        // Both lists start empty, so getVisibleApps returns a list even before any app is added.
        setAllApps(new ArrayList<AppEntry>());
        setUserApps(new ArrayList<AppEntry>());

        setState(UninstallState.Idle);
    }

    private List<AppEntry> getUserApps() {
        return userApps;
    }

    /**
     * オプション設定上、表示するアプリのリストを返す。
     *
     * @return
     */
    public List<AppEntry> getVisibleApps() {
        // Option setting
        boolean showSys = Prefs.getBoolean(Common.getAppContext(),
                "prefKeyShowSysApp", true);
        // The preference defaults to true, so all apps are shown unless the user turned system
        // apps off.
        if (showSys) {
            return getAllApps();
        } else {
            return getUserApps();
        }
    }

    /**
     * すべてのアプリの状態を実行中などの状態を反映する。
     *
     * @param context
     */
    private void applyProcessInfo(Context context) {
        List<ActivityManager.RunningAppProcessInfo> procs = getRunningProcesses(context);
        for (int i = 0; i < procs.size(); i++) {
            ActivityManager.RunningAppProcessInfo proc = procs.get(i);
            String name = proc.processName;
            String message = " " + name;
            // This text is only logged and has no effect on which entries are marked.
            message += (proc.importance & IMPORTANCE_BACKGROUND) == IMPORTANCE_BACKGROUND ? " IMPORTANCE_BACKGROUND" : "";
            message += (proc.importance & IMPORTANCE_EMPTY) == IMPORTANCE_EMPTY ? " IMPORTANCE_EMPTY" : "";
            message += (proc.importance & IMPORTANCE_FOREGROUND) == IMPORTANCE_FOREGROUND ? " IMPORTANCE_FOREGROUND" : "";
            message += (proc.importance & IMPORTANCE_GONE) == IMPORTANCE_GONE ? " IMPORTANCE_GONE" : "";
            message += (proc.importance & IMPORTANCE_PERCEPTIBLE) == IMPORTANCE_PERCEPTIBLE ? " IMPORTANCE_PERCEPTIBLE" : "";
            message += (proc.importance & IMPORTANCE_SERVICE) == IMPORTANCE_SERVICE ? " IMPORTANCE_SERVICE" : "";
            message += (proc.importance & IMPORTANCE_VISIBLE) == IMPORTANCE_VISIBLE ? " IMPORTANCE_VISIBLE" : "";

            // Matches only when the process name equals a package name, so a process named
            // "pkg:remote" marks no entry.
            AppEntry entry = findByProcess(name);
            if (entry == null || TextUtils.isEmpty(entry.getLabel())) {
                CommonUtils.logDebug("0: " + message);
            } else {
                CommonUtils.logDebug("1: " + entry.getLabel() + " " + message);
                // Only ever sets the flag to true; a stopped app stays marked until refresh stores
                // fresh values.
                entry.setProcessActive(true);
            }
        }
    }

    private AppEntry findByProcess(String name) {
        // Linear search that returns the first match, so one pass costs the number of processes
        // times the number of entries.
        for (AppEntry entry : allApps) {
            if (name.equals(entry.getPackageName())) {
                return entry;
            }
        }
        return null;
    }

    /**
     * すべてのアプリの状態をサービスの有無を反映する。
     *
     * @param context
     */
    private void applyServiceInfo(Context context) {
        List<ActivityManager.RunningServiceInfo> services = getRunningServices(context);
        for (int i = 0; i < services.size(); i++) {
            ActivityManager.RunningServiceInfo service = services.get(i);
            String name = service.process;
            String message = " " + name;
            message += " crashCount:" + service.crashCount;
            message += (service.flags & FLAG_FOREGROUND) == FLAG_FOREGROUND ? " FOREGROUND" : "";
            message += (service.flags & FLAG_PERSISTENT_PROCESS) == FLAG_PERSISTENT_PROCESS ? " PERSISTENT" : "";
            message += (service.flags & FLAG_STARTED) == FLAG_STARTED ? " STARTED" : "";
            message += (service.flags & FLAG_SYSTEM_PROCESS) == FLAG_SYSTEM_PROCESS ? " SYSTEM_PROCESS" : "";

            AppEntry entry = findByProcess(name);
            if (entry == null || TextUtils.isEmpty(entry.getLabel())) {
                CommonUtils.logDebug("0: " + message);
            } else {
                CommonUtils.logDebug("1: " + entry.getLabel() + " " + message);
                // As with processes, this only sets the flag and never clears it.
                entry.setServiceActive(true);
            }
        }
    }


    /**
     * 端末上で動作しているプロセスのリストを取得する。
     *
     * @param context
     * @return
     */
    private List<ActivityManager.RunningAppProcessInfo> getRunningProcesses(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am.getRunningAppProcesses();
    }

    /**
     * 端末上で動作しているサービスのリストを取得する。
     *
     * @param context
     * @return
     */
    private List<ActivityManager.RunningServiceInfo> getRunningServices(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE puts no cap on how many running services are returned.
        return am.getRunningServices(Integer.MAX_VALUE);
    }

    public AppEntry findSelectableApp() {
        for (AppEntry entry : allApps) {
            // Marks the entry done before returning it, so each call yields the next selected
            // entry and null once all are done; clearSelections leaves done flags set, so an entry
            // handed out once is not returned again.
            if (entry.isSelected() && !entry.isDone()) {
                entry.setDone(true);
                return entry;
            }
        }
        return null;
    }

    class ProcessRefreshThread extends Thread {
        @Override
        public void run() {
            Context context = Common.getAppContext();
            // Process flags are applied before service flags, and neither pass resets earlier
            // values.
            applyProcessInfo(context);
            applyServiceInfo(context);
        }
    }

    public void startProcessRefresh() {
        // Starts a new thread on every call, with no guard against overlapping runs.
        new ProcessRefreshThread().start();
    }

    public List<AppEntry> getAllApps() {
        return allApps;
    }

    public UninstallState getState() {
        return state;
    }

    /**
     * 選択されているエントリがあるかどうか
     *
     * @return
     */
    public boolean hasSelected() {
        for (AppEntry entry : allApps) {
            if (entry.isSelected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The flag prevents two list refreshes from running together. It is cleared by the thread when
     * it ends.
     */
    public synchronized void startListRefresh() {
        // A call made while a refresh is running returns at once and is not queued.
        if (refreshing) {
            return;
        }
        CommonUtils.logDebug("start..");
        refreshing = true;
        new ListRefreshThread().start();
    }

    public void setAllApps(List<AppEntry> apps) {
        if (apps == null) {
            CommonUtils.logDebug("null is set.");
        }
        // A null list is accepted and only logged; the user list is always reset to empty and must
        // be rebuilt through addApp or a list refresh.
        this.allApps = apps;
        setUserApps(new ArrayList<AppEntry>());
    }

    private void setUserApps(List<AppEntry> apps) {
        userApps = apps;
    }

    public void addApp(AppEntry entry) {
        allApps.add(entry);
        // The system check uses the entry's flags at the time it is added.
        if (!entry.isSystemApp()) {
            userApps.add(entry);
        }
    }

    private boolean isProcessRunning(List<ActivityManager.RunningAppProcessInfo> procs, AppEntry entry) {
        if (entry == null) {
            return false;
        }
        String appPackageName = entry.getPackageName();
        for (int i = 0; i < procs.size(); i++) {
            ActivityManager.RunningAppProcessInfo proc = procs.get(i);
            String runningPackageName = proc.processName;
            // Uses the same rule as findByProcess: the process name must equal the package name.
            if (appPackageName.equals(runningPackageName)) {
                return true;
            }
        }
        return false;
    }

    private boolean isServiceRunning(List<ActivityManager.RunningServiceInfo> services, AppEntry entry) {
        if (entry == null) {
            return false;
        }
        for (int i = 0; i < services.size(); i++) {
            ActivityManager.RunningServiceInfo item = services.get(i);
            String runningPackageName = item.process;
            String appPackageName = entry.getPackageName();
            if (appPackageName.equals(runningPackageName)) {
                return true;
            }
        }
        return false;
    }

    public void setState(UninstallState state) {
        this.state = state;
    }

    public void clearSelections() {
        for (AppEntry entry : allApps) {
            // Only the selection is cleared; the done flags keep their values.
            entry.setSelected(false);
        }
    }

    /**
     * アプリの詳細情報（実行状態など）を更新する。
     */
    class ListRefreshThread extends Thread {
        @Override
        public void run() {
            CommonUtils.logDebug("start..");
            try {
                Context context = Common.getAppContext();

                // Both snapshots are taken once, so every entry in this pass is judged against the
                // same running state.
                List<ActivityManager.RunningAppProcessInfo> procs = getRunningProcesses(context);
                List<ActivityManager.RunningServiceInfo> services = getRunningServices(context);

                // The user list is replaced before the loop, so a reader calling getVisibleApps
                // during the pass may see a partly rebuilt list.
                setUserApps(new ArrayList<AppEntry>());

                // Walks a copy: the main thread sorts the shared list in place when a load is
                // delivered, which would end a walk over the list itself.
                for (AppEntry entry : new ArrayList<>(getAllApps())) {
                    // Sets both running flags and rescans each entry, which makes several package
                    // manager queries per app.
                    entry.refresh(context,
                            isProcessRunning(procs, entry),
                            isServiceRunning(services, entry));

                    // The system check runs after refresh, so it uses the flags just re-read.
                    if (!entry.isSystemApp()) {
                        getUserApps().add(entry);
                    }
                }
                // Sent only when the pass finishes without the caught exception.
                context.sendBroadcast(new Intent(BroadcastActions.appDetailUpdatedAction));
            } catch (java.util.ConcurrentModificationException ex) {
                // スレッド間でリストが同時に変更された。
            }
            // Placed after the try block, so it runs both after a normal pass and after a
            // ConcurrentModificationException, allowing the next startListRefresh to start.
            refreshing = false;
            CommonUtils.logDebug("done.");
        }
    }

    public void clearLists() {
        if (getAllApps() != null) {
            // Clears the lists in place, so any holder of the same list objects also sees them
            // empty.
            getAllApps().clear();
        }
        if (getUserApps() != null) {
            getUserApps().clear();
        }
    }

}
