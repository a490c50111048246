/*
 * Registers itself on construction, through the loader's context, for system locale-change
 * broadcasts, and on each one logs and calls the loader's onContentChanged. unregister stops
 * delivery; calling it a second time makes Android throw IllegalArgumentException because the
 * receiver is no longer registered.
 */
package com.quavofen.libsids.observer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.quavofen.libsids.loader.AppListLoader;

public class SystemLocaleObserver extends BroadcastReceiver
{
    private AppListLoader loader;

    public SystemLocaleObserver(AppListLoader pLoader)
    {
        loader = pLoader;
        IntentFilter filter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
        loader.getContext().registerReceiver(this, filter);
    }

    public void unregister()
    {
        if (loader == null)
        {
            return;
        }

        loader.getContext().unregisterReceiver(this);
    }

    @Override
    public void onReceive(final Context pContext, final Intent pIntent)
    {
        Log.i("ADP_SystemLocaleObserver", "+++ The observer has detected a locale change! Notifying Loader... +++");
        loader.onContentChanged();
    }

}
