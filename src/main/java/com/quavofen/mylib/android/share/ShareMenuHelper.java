/*
 * Adds menu handling to ShareIntentBuilder: it can reveal the share menu item and capture a view
 * into a share intent. The intent goes to whichever setShareIntent the runtime class overrides.
 * Each menu method does nothing below API 14.
 */
package com.quavofen.mylib.android.share;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ShareActionProvider;

import com.quavofen.mylib.android.CommonUtils;

import java.io.IOException;

//use ShareActionProvider (for android 4.0 +)
public class ShareMenuHelper extends ShareIntentBuilder {

	private ShareActionProvider shareProvider;

	public ShareMenuHelper(Activity activity, int viewId) {
		super(activity, viewId);
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void setupMenu(Menu menu) {
		CommonUtils.logLocation();
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			return;
		}
	}

	public void showMenuItem(Menu menu) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			return;
		}
		MenuItem shareItem = menu.findItem(getViewId());
		// A menu without the item is left unchanged rather than failing.
		if (shareItem == null) {
			return;
		}
		shareItem.setVisible(true);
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

	public void shareView(String subject, String message, int id) {
		setAction(ShareAction.CreateIntent);
		try {
			// A null intent from a failed capture is still passed on; an IOException from writing
			// the image is printed and the share is skipped.
			Intent intent = buildCapturedIntent(subject, message, id);
			setShareIntent(intent);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
