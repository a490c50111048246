package com.quavofen.libsids;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.quavofen.libsids.loader.AppEntry;

/**
 * The menu of one list entry: open the app, show its details settings, or uninstall it.
 */
public class EntryActions {

	/**
	 * The items of R.array.entryActions must stay in the order open, details, uninstall. Any index
	 * past 1 falls through to uninstall.
	 */
	public void show(final Context context, AppEntry entry) {
		final String packageName = entry.getPackageName();
		new AlertDialog.Builder(context)
				.setTitle(entry.getLabel())
				.setItems(R.array.entryActions, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Built for every choice but used only by details and uninstall.
						Uri packageUri = Uri.fromParts("package", packageName, null);
						Intent intent;
						if (which == 0) {
							intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
						} else if (which == 1) {
							intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
						} else {
							intent = new Intent(Intent.ACTION_DELETE, packageUri);
						}
						// An app without a launcher activity has nothing to open.
						if (intent != null) {
							context.startActivity(intent);
						}
					}
				})
				.show();
	}
}
