package com.quavofen.libsids.observer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.quavofen.libsids.BroadcastActions;
import com.quavofen.libsids.Common;
import com.quavofen.libsids.loader.AppListLoader;
import com.quavofen.libsids.loader.AppStateManager;
import com.quavofen.mylib.android.CommonUtils;

/**
 * One receiver is registered twice, so package changes and external-app availability both arrive
 * in onReceive.
 */
public class InstalledAppsObserver extends BroadcastReceiver
{
    private AppListLoader loader;

    public InstalledAppsObserver(AppListLoader pLoader)
    {
        CommonUtils.logLocation();

        loader = pLoader;

        // Register to receive notifications about packages being added and
        // removed from the system
        IntentFilter packageFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // Package broadcasts carry a "package:" data URI, and a filter without this scheme would
        // never match them.
        packageFilter.addDataScheme("package");
        loader.getContext().registerReceiver(this, packageFilter);

        // Register to handle external media (such as USB drives/, etc) becoming available / unavailable
        IntentFilter externalAppsFilter = new IntentFilter();
        externalAppsFilter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE);
        externalAppsFilter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE);
        // External-application broadcasts carry no data URI, so they need their own filter without
        // a data scheme.
        loader.getContext().registerReceiver(this, externalAppsFilter);
    }

    public void unregister()
    {
        if (loader == null)
        {
            return;
        }

        CommonUtils.logLocation();
        // A single unregisterReceiver call removes both filter registrations made in the
        // constructor.
        loader.getContext().unregisterReceiver(this);
    }

    @Override
    public void onReceive(final Context pContext, final Intent pIntent)
    {
        CommonUtils.logDebug(pIntent.getAction());

        // While a batch uninstall is running, broadcast the change instead of reloading
        if (Common.getAppLoader().getState() == AppStateManager.UninstallState.BatchUninstalling)
        {
            // This is sent for every action in the filters, including added and changed, and the
            // loader is not reloaded until the batch ends.
            Intent intent = new Intent(BroadcastActions.packageUninstalledAction);
            Common.getAppContext().sendBroadcast(intent);
        }
        else
        {
            // Tell the loader about the change.
            loader.onContentChanged();
        }
    }

}
