package com.quavofen.libsids;

import android.app.Activity;

public class TransitionUtil {

	public static void applyTransition(Activity activity, int enterAnim, int exitAnim) {
		// Takes effect only right after startActivity or finish.
		activity.overridePendingTransition(enterAnim, exitAnim);
	}
}
