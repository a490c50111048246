package com.quavofen.libsids;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;

import ads.Theme;

import com.quavofen.mylib.android.CommonUtils;
import com.quavofen.mylib.android.Prefs;

/**
 * Resolves the app's theme from the settings: the kind chosen under "theme" and the dark
 * background switch, and from them the style, the row button colours and the icons.
 */
public class AppIconResolver {

	/**
	 * The theme kinds offered by the "theme" list preference, by their stored code.
	 */
	public enum ThemeKind {
		/**
		 * The colour ids go in the order info, uninstall, store, which getColor reads with index 1
		 * to 3.
		 */
		Orange(0, R.style.Theme_Sids_Orange, R.style.Theme_Sids_Orange_Dark,
				R.color.orangeInfo, R.color.orangeUninstall, R.color.orangeStore),
		Blue(1, R.style.Theme_Sids_Blue, R.style.Theme_Sids_Blue_Dark,
				R.color.blueInfo, R.color.blueUninstall, R.color.blueStore);

		private final int code;
		private final int lightStyle;
		private final int darkStyle;
		private final int[] colors;

		ThemeKind(int code, int lightStyle, int darkStyle, int... colors) {
			this.code = code;
			this.lightStyle = lightStyle;
			this.darkStyle = darkStyle;
			this.colors = colors;
		}

		/**
		 * An unknown code gives the first kind, the one the preference defaults to.
		 */
		public static ThemeKind fromCode(int code) {
			for (ThemeKind kind : values()) {
				if (kind.code == code) {
					return kind;
				}
			}
			return values()[0];
		}
	}

	/**
	 * Reads the preferences on every call and caches nothing, so a changed setting takes effect on
	 * the next call.
	 */
	public static ThemeInfo getThemeFor(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// The list preference stores its code as a string. An unset value gives "0", which is
		// Orange. A value that is not a decimal number throws NumberFormatException.
		int code = Integer.parseInt(prefs.getString("theme", "0"));
		boolean dark = Prefs.getBoolean(context, "prefKeyThemeBackground", false);
		return new ThemeInfo(ThemeKind.fromCode(code), dark);
	}

	public static int getThemeResource(Context context) {
		ThemeInfo theme = getThemeFor(context);
		// The dark switch picks which of the kind's two styles is used.
		return theme.isEnabled() ? theme.getKind().darkStyle : theme.getKind().lightStyle;
	}

	public static boolean isDarkBackground() {
		// Reads through the application context held by Common, so no caller context is needed.
		return getThemeFor(Common.getAppContext()).isEnabled();
	}

	/**
	 * The kind's colour of a row button, 1 info, 2 uninstall, 3 store, with the given alpha.
	 */
	public static int getColor(Context context, int alpha, int index) {
		// index is 1-based, so 0 or any value above 3 throws ArrayIndexOutOfBoundsException. Only
		// the resource colour's red, green and blue are kept, and its own alpha is replaced. An
		// alpha of 128 gives that colour at about half opacity.
		int color = CommonUtils.getColorCompat(context, getThemeFor(context).getKind().colors[index - 1]);
		return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
	}

	public static int getSystemIcon(Context context, boolean isSystem) {
		return isSystem ? R.drawable.ic_system : R.drawable.ic_user;
	}

	public static int getInfoIcon(Context context) {
		return isDark(context) ? R.drawable.ic_btn_info_dark : R.drawable.ic_btn_info_light;
	}

	public static int getUninstallIcon(Context context) {
		return isDark(context) ? R.drawable.ic_btn_delete_dark : R.drawable.ic_btn_delete_light;
	}

	public static int getStoreIcon(Context context) {
		return isDark(context) ? R.drawable.ic_btn_store_dark : R.drawable.ic_btn_store_light;
	}

	public static int getAmazonStoreIcon(Context context) {
		return isDark(context) ? R.drawable.ic_btn_amazon_dark : R.drawable.ic_btn_amazon_light;
	}

	/**
	 * The ads take the dark style on the dark background and the light one otherwise.
	 */
	public static AdSettings resolve(Activity activity) {
		return new AdSettings(isDark(activity) ? Theme.Dark : Theme.Light);
	}

	private static boolean isDark(Context context) {
		return getThemeFor(context).isEnabled();
	}
}
