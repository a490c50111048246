package com.quavofen.libsids;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import app.util.AppInfo;

import com.quavofen.housemsg1.ProjCodeActivity;
import com.quavofen.libmaterials.AppRegistry;
import com.quavofen.mylib.android.CommonUtils;
import com.quavofen.mylib.android.Prefs;

/**
 * The main screen: the app list of BaseActivity, the privacy policy on the first start, and the
 * menu to the settings and to this app's info screen.
 */
public class MainSidsActivity extends BaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Shown until the user confirms it once.
        if (!Prefs.getBoolean(this, "prefKeyPrivatePolicyDone", false)) {
            showPrivacyPolicy();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(MenuResources.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int itemId = item.getItemId();
        if (itemId == IdResources.action_settings) {
            startActivity(new Intent(this, AppSettingsActivity.class));
            return true;
        } else if (itemId == IdResources.actionApps) {
            try {
                // If this app's package info cannot be read, the info screen does not open. The
                // error is only logged and the item still counts as handled.
                AppRegistry.setAppInfo(new AppInfo(this));
            } catch (PackageManager.NameNotFoundException e) {
                CommonUtils.logDebug(e.toString());
                return true;
            }
            // The app info and the store are both in AppRegistry before ProjCodeActivity starts.
            AppRegistry.setStore(Common.getAdConfig());
            startActivity(new Intent(this, ProjCodeActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
