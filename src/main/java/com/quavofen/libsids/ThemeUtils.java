package com.quavofen.libsids;

import android.content.Context;
import android.util.TypedValue;

public class ThemeUtils {

	/**
	 * The accent colour of the context's theme.
	 */
	public static int getHighlightColor(Context context) {
		TypedValue value = new TypedValue();
		// resolveRefs true follows references to the final colour. If the theme lacks the
		// attribute, data stays 0.
		context.getTheme().resolveAttribute(R.attr.colorAccent, value, true);
		return value.data;
	}
}
