/*
 * Keeps process-wide configuration and services in static fields. The constructor records the app
 * id, list mode, store, ad settings and logging flags. onCreate then sets the application context,
 * derives and saves preference defaults, and creates the AppStateManager and AdManager. Other
 * classes read everything through static getters, and the entry helpers delegate to the loader, so
 * they work only after onCreate has run. Because the fields are static, the latest constructor
 * call sets the values every caller sees.
 */
package com.quavofen.libsids;

import android.app.Application;
import android.content.Context;

import app.ads.AdManager;
import app.ads.AdManager.AdNetwork;
import app.ads.AdManager.AdPlacement;
import ads.AdUnit;
import market.store.AppStore;

import com.quavofen.libsids.loader.AppEntry;
import com.quavofen.libsids.loader.AppStateManager;
import com.quavofen.mylib.android.CommonUtils;
import com.quavofen.mylib.android.Prefs;
import com.quavofen.mylib.android.listener.LoadingListener;

/**
 * A base class that covers common operations throughout
 * the lifecycle of the application.
 */
public class Common extends Application
{
    //###############################
    public static enum ListMode {
        /**
         * The six constants form three pairs, each mode with a paid variant. The flag given here
         * is what isPaid returns, and BaseActivity.finish checks it before showing the exit
         * dialog.
         */
        List(false),
        ListPaid(true),
        Risk(false),
        RiskPaid(true),
        Uninstall(false),
        UninstallPaid(true);

        ListMode(boolean flag) {
            paid = flag;
        }

        public boolean isPaid() {
            return paid;
        }

        private boolean paid;
    }

    private static String appId;
    private static String licenseKey;
    private static String searchAuthority;

    private static AppStore adConfig;

    private static boolean paidVersion;

    /**
     * Package-private static, read in onCreate when AdManager is built.
     */
    static AdPlacement adPlacement;

    private static AdManager adManager;
    private static AdNetwork adNetwork;

    private static boolean adsEnabled;
    private static boolean trackingEnabled;
    private static boolean verboseLogging;

    private static AppStateManager appLoader;

    private static boolean sysAppsVisible;

    private static LoadingListener loadingListener;

    private static Context appContext;

    private static ListMode listMode;

    /**
     * Initial units, which the constructor replaces with unit1 and unit2; getSecondUnit supplies
     * the banner unit for BaseActivity's exit dialog.
     */
    private static AdUnit firstUnit = AdUnit.sid1Unit01;
    private static AdUnit secondUnit = AdUnit.sid1Unit02;

//#########################################################################
    public Common(String appId,
                  ListMode listMode,
                  AppStore appStore,
                  AdNetwork adNetwork,
                  AdPlacement placement,
                  boolean adsOn,
                  boolean trackingOn,
                  boolean verbose,
                  boolean paidVersion,
                  boolean debugMode,
                  boolean logVerbose,
                  AdUnit unit1,
                  AdUnit unit2,
                  AdUnit unit3,
                  String licenseKey,
                  String searchAuthority)
    {
        super();

        CommonUtils.logLocation();

        // These writes go to static fields, so the values outlive this instance and are what every
        // static getter returns.
        Common.appId = appId;
        Common.licenseKey = licenseKey;
        Common.searchAuthority = searchAuthority;
        Common.listMode = listMode;

        adPlacement = placement;
        adConfig = appStore;
        Common.adNetwork = adNetwork;
        adsEnabled = adsOn;
        trackingEnabled = trackingOn;
        verboseLogging = verbose;
        Common.paidVersion = paidVersion;
        firstUnit = unit1;
        secondUnit = unit2;

        setDebugFlag(true);

        // debugMode turns CommonUtils logging on or off, and logVerbose sets its verbosity.
        CommonUtils.setEnabled(debugMode);
        CommonUtils.setVerbose(logVerbose);
    }

    //#########################################################################
    private static void setAppContext(Context context) {
        appContext = context;
    }

    //#########################################################################
    public static void setSysAppsVisible(boolean flag) {
        sysAppsVisible = flag;
    }

    //#########################################################################
    public static AdUnit getFirstUnit() {
        return firstUnit;
    }

    //#########################################################################
    public static AdUnit getSecondUnit() {
        return secondUnit;
    }

    //#########################################################################
    public static java.util.List<AppEntry> getAppEntries() {
        // Delegates to the loader, which stays null until onCreate creates it.
        return getAppLoader().getVisibleApps();
    }

    //#########################################################################
    public static AppStateManager getAppLoader() {
        return appLoader;
    }

    //#########################################################################
    public static ListMode getListMode() {
        return listMode;
    }

    //#########################################################################
    public static String getAppName() {
        // Depends on the application context that onCreate sets.
        return getAppContext().getResources().getString(StringRes.app_name);
    }

    //#########################################################################
    public static String getAppId() {
        return appId;
    }

    //#########################################################################
    public static Context getAppContext() {
        return appContext;
    }

    //#########################################################################
    public static AppStore getAdConfig()
    {
        return adConfig;
    }

    //#########################################################################
    public static String getLicenseKey()
    {
        return licenseKey;
    }

    //#########################################################################
    public static String getSearchAuthority()
    {
        return searchAuthority;
    }

    //#########################################################################
    public static LoadingListener getLoadingListener()
    {
        return loadingListener;
    }

    //#########################################################################
    private void loadPreferences()
    {
        // Defaults come from the store first and are then adjusted by list mode. For example,
        // AmazonAppStore with Uninstall gives app store false, Amazon store false and quick mode
        // true; the default store with Risk gives app store true, Amazon false and quick mode
        // false.
        boolean quickModeDefault = false;
        boolean appStoreDefault;
        boolean amazonStoreDefault;

        switch (getAdConfig()) {

            case AmazonAppStore:
                appStoreDefault = false;
                amazonStoreDefault = true;
                break;

            default:
                appStoreDefault = true;
                amazonStoreDefault = false;
                break;
        }

        switch (getListMode()) {

            case Risk:
            case RiskPaid:
                break;

            case Uninstall:
                appStoreDefault = false;
                quickModeDefault = true;
                amazonStoreDefault = false;
                break;

            default:
                quickModeDefault = true;
                break;
        }

        // System apps are shown unless a stored preference says otherwise, and the result is
        // cached in sysAppsVisible.
        boolean showSysApp = Prefs.getBoolean(getAppContext(), "prefKeyShowSysApp", true);

        setSysAppsVisible(showSysApp);

        boolean quickMode = Prefs.getBoolean(getAppContext(), "prefKeyQuickMode", quickModeDefault);

        // Writing back the value just read stores the computed default on first run, so later
        // reads find a stored value and no longer depend on the defaults chosen above.
        Prefs.putBoolean(getAppContext(), "prefKeyQuickMode", quickMode);

        boolean appStore = Prefs.getBoolean(getAppContext(), "prefItemSelectAppStore", appStoreDefault);

        Prefs.putBoolean(getAppContext(), "prefItemSelectAppStore", appStore);

        boolean amazonStore = Prefs.getBoolean(getAppContext(), "prefItemSelectAmazonAppStore", amazonStoreDefault);

        Prefs.putBoolean(getAppContext(), "prefItemSelectAmazonAppStore", amazonStore);
    }

    //#########################################################################
    public static boolean isPaidVersion()
    {
        return paidVersion;
    }

    //#########################################################################
    public static boolean isSysAppsVisible() {
        return sysAppsVisible;
    }

    //#########################################################################
    public static void refreshLoader()
    {
        // Asks the loader to rebuild its app list; this needs onCreate to have created the loader.
        getAppLoader().startListRefresh();
    }

    @Override
    public void onCreate()
    {
        CommonUtils.logDebug("Start...");

        // Set before loadPreferences, because that method and the other getters read
        // getAppContext.
        setAppContext(getApplicationContext());

        super.onCreate();

        loadPreferences();
        appLoader = new AppStateManager();

        // Built from the values the constructor stored, so the constructor must have run before
        // onCreate.
        adManager = new AdManager(adPlacement, trackingEnabled, verboseLogging);
        adManager.setNetwork(adNetwork);
        adManager.setAdEnabled(adsEnabled);

        CommonUtils.logDebug("done.");
    }

    //#########################################################################
    public static void setEntries(java.util.List<AppEntry> entries) {
        // Replaces the loader's full app list; like the other entry helpers, it needs the loader
        // from onCreate.
        getAppLoader().setAllApps(entries);
    }

    //#########################################################################
    public static AdManager getAdManager()
    {
        return adManager;
    }

    //#########################################################################
    public static void clearEntries()
    {
        getAppLoader().clearLists();
    }

    //#########################################################################
    public static void addEntry(AppEntry entry)
    {
        getAppLoader().addApp(entry);
    }

    //#########################################################################
    public static void setLoadingListener(LoadingListener listener)
    {
        // Only one listener is kept; a later call replaces the earlier one.
        loadingListener = listener;
    }

    public static void setDebugFlag(boolean enable)
    {
    }
}
