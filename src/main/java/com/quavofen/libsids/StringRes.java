package com.quavofen.libsids;

/**
 * String resource ids read through names of their own; each is the generated R value.
 */
public final class StringRes {
	/**
	 * app_name and appName are two separate string resources. Each field takes the R id of the
	 * same name, so renaming a resource means renaming its field here as well.
	 */
	public static final int app_name = R.string.app_name;
	public static final int appName = R.string.appName;
	public static final int confirmBatchUninstallFree = R.string.confirmBatchUninstallFree;
	public static final int labelStore = R.string.labelStore;
	public static final int labelCancel = R.string.labelCancel;
	public static final int privacyPolicy = R.string.privacyPolicy;
	public static final int privacyMsg1 = R.string.privacyMsg1;
	public static final int labelConfirm = R.string.labelConfirm;
	public static final int labelClose = R.string.labelClose;
	public static final int exitApp = R.string.exitApp;
	public static final int labelExit = R.string.labelExit;
	public static final int contactMsg1 = R.string.contactMsg1;
	public static final int pref_header_general = R.string.pref_header_general;
	public static final int prefItemSelectItem = R.string.prefItemSelectItem;
}
