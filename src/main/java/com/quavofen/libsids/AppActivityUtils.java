/*
 * Restarts an activity with a fade transition and answers startup questions from one stored
 * version code. shouldShowUpdateInfo saves the current version code under the same preference key
 * that isFirstRun reads, so once it has run for a version above 4, isFirstRun returns false.
 */
package com.quavofen.libsids;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.quavofen.mylib.android.CommonUtils;
import com.quavofen.mylib.android.Prefs;

public class AppActivityUtils implements BroadcastActions {

	public static void restartActivity(Activity activity) {
		if (activity == null)
			return;

		CommonUtils.logLocation();

		// On API level 5 and up the fade is set through TransitionUtil; older levels turn window
		// animations off instead. The same choice is made again before the restart.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR)
			TransitionUtil.applyTransition(activity,
					android.R.anim.fade_in, android.R.anim.fade_out);
		else
			activity.getWindow().setWindowAnimations(0);

		activity.finish();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR)
			TransitionUtil.applyTransition(activity,
					android.R.anim.fade_in, android.R.anim.fade_out);
		else
			activity.getWindow().setWindowAnimations(0);

		// The activity is relaunched with the intent that started it, after finish has been
		// called.
		activity.startActivity(activity.getIntent());
	}

	public static boolean shouldShowUpdateInfo(Context context) {
		int versionCode = CommonUtils.getVersionCode(context);
		// Version codes of 4 and below never show update info and store nothing.
		if (versionCode <= 4) {
			return false;
		}

		// check and save current version code
		final String key = "pref_app_version_code";
		final int defaultVersionCode = 4;
        boolean show = false;
		// Example: stored 5, current 6 stores 6, clears the do-not-show flag and returns true;
		// later calls with 6 let the flag decide.
		if (versionCode > Prefs.getInt(context, key, defaultVersionCode)) {
			Prefs.putInt(context, key, versionCode);
			// reset update info preference
			Prefs.putBoolean(context, "pref_update_info_do_not_show", false);
            show = true;
		} else {
			show = !Prefs.getBoolean(context, "pref_update_info_do_not_show", false);
        }
        return show;
	}

	public static boolean isSupported(Context context) {
		// The switch has only a default branch, so any list mode gives true.
		switch (Common.getListMode()) {
			default:
				return true;
		}
	}

	public static boolean isFirstRun(Context context) {
		final String key = "pref_app_version_code";
		final int defaultVersionCode = -1;

		int versionCode = Prefs.getInt(context, key, defaultVersionCode);
		// A missing key yields the -1 default, which counts as a first run.
		if (versionCode <= defaultVersionCode)
			return true;

		return false;
	}
}
