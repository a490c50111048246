/*
 * Attaches an AndroidX ShareActionProvider to the menu item found by getViewId() and forwards
 * share intents to it. setupMenu must run first; until it stores a provider, setShareIntent drops
 * the intent silently.
 */
package com.quavofen.mylib.android.share;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.ShareActionProvider;
import androidx.core.view.MenuItemCompat;

import com.quavofen.mylib.android.CommonUtils;

public class CompatShareMenuHelper extends ShareMenuHelper {

	/**
	 * Separate from the parent's private field of the same name, so only this class's overrides
	 * see it.
	 */
	private ShareActionProvider shareProvider;

	public CompatShareMenuHelper(Activity activity, int viewId) {
		super(activity, viewId);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void setupMenu(Menu menu) {
		CommonUtils.logDebug("start..");
		// Below API 14, setup stops before touching the menu, leaving the provider null.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			return;
		}
		MenuItem shareItem = menu.findItem(getViewId());

		// Fetch and store ShareActionProvider
		shareProvider = (ShareActionProvider) MenuItemCompat
				.getActionProvider(shareItem);

		// A menu item without an AndroidX action provider stores null here, which makes later
		// setShareIntent calls do nothing.
		if (shareProvider == null) {
			CommonUtils.logDebug("shareProviderAction==null");
			return;
		}

		shareProvider
				.setShareHistoryFileName(ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME);

		// Set up a custom chooser listener
		shareProvider.setOnShareTargetSelectedListener(new ShareActionProvider.OnShareTargetSelectedListener() {

			@Override
			public boolean onShareTargetSelected(ShareActionProvider source,
					Intent intent) {
				return true;
			}
		});
		CommonUtils.logDebug("done.");
	}

	@Override
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void setShareIntent(Intent shareIntent) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			return;
		}
		if (shareProvider != null) {
			// Make sure the provider knows
			shareProvider.setShareIntent(shareIntent);
		}
	}
}
