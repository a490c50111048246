/*
 * Builds a fixed table of Android permission names, each paired with an integer weight, and hands
 * it out as a list. The constructor fills the table right away, so a caller never sees an instance
 * with an empty table. getPermissions then gives callers that same list. PermissionProbe walks the
 * list and adds up the weights of the entries its package holds. The weights here therefore decide
 * how much each held permission adds to that total.
 */
package com.quavofen.libsids;

import android.annotation.SuppressLint;

import java.util.ArrayList;

/**
 * Each instance builds its own list in the constructor, so two instances never share entries, and
 * changing one list leaves the others alone.
 */
public class PermissionList {
	/**
	 * Holds the 120 entries appended by populate, in the order they were added; it is assigned
	 * only inside populate.
	 */
	private ArrayList<PermissionEntry> permissions;
	
	/**
	 * Calling populate here is what makes getPermissions return a filled list; without it the
	 * field would stay null and any caller iterating the result would fail.
	 */
	public PermissionList() {
		populate();
	}
	
	/**
	 * Lint annotation that silences a build-time check on this method; it has no effect on what
	 * the method does at run time.
	 */
	@SuppressLint("InlinedApi")
	private void populate() {
		// A new list replaces the field rather than being added to, so calling populate again
		// would reset the table to exactly these entries instead of appending a second copy.
		permissions = new ArrayList<PermissionEntry>();		
		// Names are passed verbatim to the platform's permission check, so each must be the full
		// permission string including its package prefix; a misspelt name would never match a
		// granted permission and would silently add nothing to the score.
		permissions.add(new PermissionEntry("android.permission.ACCESS_CHECKIN_PROPERTIES", 5));
		permissions.add(new PermissionEntry("android.permission.ACCESS_COARSE_LOCATION", 4));
		// Worked example of the summing done in PermissionProbe: a package holding only this
		// permission and INTERNET scores 9 + 4 = 13.
		permissions.add(new PermissionEntry("android.permission.ACCESS_FINE_LOCATION", 9));
		permissions.add(new PermissionEntry("android.permission.ACCESS_LOCATION_EXTRA_COMMANDS", 4));
		permissions.add(new PermissionEntry("android.permission.ACCESS_NETWORK_STATE", 3));
		permissions.add(new PermissionEntry("android.permission.ACCESS_WIFI_STATE", 2));
		permissions.add(new PermissionEntry("android.permission.ACCOUNT_MANAGER", 8));
		// Not every permission lives under android.permission; this entry and the other
		// com.android ones keep their own prefixes, which is why each name is stored as a whole
		// string.
		permissions.add(new PermissionEntry("com.android.voicemail.permission.ADD_VOICEMAIL", 2));
		permissions.add(new PermissionEntry("android.permission.BATTERY_STATS", 5));
		permissions.add(new PermissionEntry("android.permission.BIND_ACCESSIBILITY_SERVICE", 9));
		permissions.add(new PermissionEntry("android.permission.BIND_APPWIDGET", 5));
		permissions.add(new PermissionEntry("android.permission.BIND_CARRIER_MESSAGING_SERVICE", 5));
		permissions.add(new PermissionEntry("android.permission.BIND_DEVICE_ADMIN", 5));
		permissions.add(new PermissionEntry("android.permission.BIND_DREAM_SERVICE", 5));
		permissions.add(new PermissionEntry("android.permission.BIND_INPUT_METHOD", 5));
		permissions.add(new PermissionEntry("android.permission.BIND_NFC_SERVICE", 5));
		permissions.add(new PermissionEntry("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE", 5));
		permissions.add(new PermissionEntry("android.permission.BIND_PRINT_SERVICE", 5));
		permissions.add(new PermissionEntry("android.permission.BIND_REMOTEVIEWS", 5));
		permissions.add(new PermissionEntry("android.permission.BIND_TEXT_SERVICE", 5));
		permissions.add(new PermissionEntry("android.permission.BIND_TV_INPUT", 5));
		permissions.add(new PermissionEntry("android.permission.BIND_VOICE_INTERACTION", 5));
		permissions.add(new PermissionEntry("android.permission.BIND_VPN_SERVICE", 5));
		permissions.add(new PermissionEntry("android.permission.BIND_WALLPAPER", 5));
		// Weights count per entry, not per group: the three Bluetooth entries each carry 6, so a
		// package holding all three gets 18 from them.
		permissions.add(new PermissionEntry("android.permission.BLUETOOTH", 6));
		permissions.add(new PermissionEntry("android.permission.BLUETOOTH_ADMIN", 6));
		permissions.add(new PermissionEntry("android.permission.BLUETOOTH_PRIVILEGED", 6));
		permissions.add(new PermissionEntry("android.permission.BODY_SENSORS", 4));
		permissions.add(new PermissionEntry("android.permission.BROADCAST_PACKAGE_REMOVED", 2));
		permissions.add(new PermissionEntry("android.permission.BROADCAST_SMS", 3));
		permissions.add(new PermissionEntry("android.permission.BROADCAST_STICKY", 3));
		permissions.add(new PermissionEntry("android.permission.BROADCAST_WAP_PUSH", 3));
		permissions.add(new PermissionEntry("android.permission.CALL_PHONE", 7));
		permissions.add(new PermissionEntry("android.permission.CALL_PRIVILEGED", 8));
		permissions.add(new PermissionEntry("android.permission.CAMERA", 5));
		permissions.add(new PermissionEntry("android.permission.CAPTURE_AUDIO_OUTPUT", 5));
		permissions.add(new PermissionEntry("android.permission.CHANGE_COMPONENT_ENABLED_STATE", 6));
		permissions.add(new PermissionEntry("android.permission.CHANGE_CONFIGURATION", 7));
		permissions.add(new PermissionEntry("android.permission.CHANGE_NETWORK_STATE", 7));
		permissions.add(new PermissionEntry("android.permission.CHANGE_WIFI_MULTICAST_STATE", 7));
		permissions.add(new PermissionEntry("android.permission.CHANGE_WIFI_STATE", 7));
		permissions.add(new PermissionEntry("android.permission.CLEAR_APP_CACHE", 6));
		permissions.add(new PermissionEntry("android.permission.CONTROL_LOCATION_UPDATES", 7));
		permissions.add(new PermissionEntry("android.permission.DELETE_CACHE_FILES", 5));
		permissions.add(new PermissionEntry("android.permission.DELETE_PACKAGES", 8));
		permissions.add(new PermissionEntry("android.permission.DIAGNOSTIC", 4));
		permissions.add(new PermissionEntry("android.permission.DISABLE_KEYGUARD", 3));
		permissions.add(new PermissionEntry("android.permission.DUMP", 2));
		permissions.add(new PermissionEntry("android.permission.EXPAND_STATUS_BAR", 2));
		permissions.add(new PermissionEntry("android.permission.FACTORY_TEST", 8));
		permissions.add(new PermissionEntry("android.permission.GET_ACCOUNTS", 7));
		permissions.add(new PermissionEntry("android.permission.GET_PACKAGE_SIZE", 2));
		permissions.add(new PermissionEntry("android.permission.GET_TASKS", 2));
		permissions.add(new PermissionEntry("android.permission.GLOBAL_SEARCH", 2));
		permissions.add(new PermissionEntry("android.permission.INSTALL_LOCATION_PROVIDER", 4));
		permissions.add(new PermissionEntry("android.permission.INSTALL_PACKAGES", 3));
		permissions.add(new PermissionEntry("com.android.launcher.permission.INSTALL_SHORTCUT", 3));
		permissions.add(new PermissionEntry("android.permission.INTERNET", 4));
		permissions.add(new PermissionEntry("android.permission.KILL_BACKGROUND_PROCESSES", 2));
		// Weights in the table run from 1, as here, up to 9; an entry weighted 0 would still be
		// checked but would never change the score.
		permissions.add(new PermissionEntry("android.permission.LOCATION_HARDWARE", 1));
		permissions.add(new PermissionEntry("android.permission.MANAGE_DOCUMENTS", 2));
		permissions.add(new PermissionEntry("android.permission.MASTER_CLEAR", 3));
		permissions.add(new PermissionEntry("android.permission.MEDIA_CONTENT_CONTROL", 2));
		permissions.add(new PermissionEntry("android.permission.MODIFY_AUDIO_SETTINGS", 2));
		permissions.add(new PermissionEntry("android.permission.MODIFY_PHONE_STATE", 2));
		permissions.add(new PermissionEntry("android.permission.MOUNT_FORMAT_FILESYSTEMS", 8));
		permissions.add(new PermissionEntry("android.permission.MOUNT_UNMOUNT_FILESYSTEMS", 7));
		permissions.add(new PermissionEntry("android.permission.NFC", 6));
		// Shares the highest weight in the table, 9, with ACCESS_FINE_LOCATION and
		// BIND_ACCESSIBILITY_SERVICE.
		permissions.add(new PermissionEntry("android.permission.PERSISTENT_ACTIVITY", 9));
		permissions.add(new PermissionEntry("android.permission.PROCESS_OUTGOING_CALLS", 7));
		permissions.add(new PermissionEntry("android.permission.READ_CALENDAR", 6));
		permissions.add(new PermissionEntry("android.permission.READ_CALL_LOG", 8));
		permissions.add(new PermissionEntry("android.permission.READ_CONTACTS", 8));
		permissions.add(new PermissionEntry("android.permission.READ_EXTERNAL_STORAGE", 4));
		permissions.add(new PermissionEntry("android.permission.READ_INPUT_STATE", 8));
		permissions.add(new PermissionEntry("android.permission.READ_LOGS", 6));
		permissions.add(new PermissionEntry("android.permission.READ_PHONE_STATE", 6));
		permissions.add(new PermissionEntry("android.permission.READ_SMS", 6));
		permissions.add(new PermissionEntry("android.permission.READ_SYNC_SETTINGS", 6));
		permissions.add(new PermissionEntry("android.permission.READ_SYNC_STATS", 6));
		permissions.add(new PermissionEntry("com.android.voicemail.permission.READ_VOICEMAIL", 6));
		permissions.add(new PermissionEntry("android.permission.REBOOT", 8));
		permissions.add(new PermissionEntry("android.permission.RECEIVE_BOOT_COMPLETED", 4));
		permissions.add(new PermissionEntry("android.permission.RECEIVE_MMS", 4));
		permissions.add(new PermissionEntry("android.permission.RECEIVE_SMS", 4));
		permissions.add(new PermissionEntry("android.permission.RECEIVE_WAP_PUSH", 4));
		permissions.add(new PermissionEntry("android.permission.RECORD_AUDIO", 5));
		permissions.add(new PermissionEntry("android.permission.REORDER_TASKS", 5));
		permissions.add(new PermissionEntry("android.permission.RESTART_PACKAGES", 5));
		permissions.add(new PermissionEntry("android.permission.SEND_RESPOND_VIA_MESSAGE", 6));
		permissions.add(new PermissionEntry("android.permission.SEND_SMS", 8));
		permissions.add(new PermissionEntry("com.android.alarm.permission.SET_ALARM", 3));
		permissions.add(new PermissionEntry("android.permission.SET_ALWAYS_FINISH", 2));
		permissions.add(new PermissionEntry("android.permission.SET_ANIMATION_SCALE", 3));
		permissions.add(new PermissionEntry("android.permission.SET_DEBUG_APP", 2));
		permissions.add(new PermissionEntry("android.permission.SET_PREFERRED_APPLICATIONS", 2));
		permissions.add(new PermissionEntry("android.permission.SET_PROCESS_LIMIT", 2));
		permissions.add(new PermissionEntry("android.permission.SET_TIME", 4));
		permissions.add(new PermissionEntry("android.permission.SET_TIME_ZONE", 4));
		permissions.add(new PermissionEntry("android.permission.SET_WALLPAPER", 2));
		permissions.add(new PermissionEntry("android.permission.SET_WALLPAPER_HINTS", 1));
		permissions.add(new PermissionEntry("android.permission.SIGNAL_PERSISTENT_PROCESSES", 4));
		permissions.add(new PermissionEntry("android.permission.STATUS_BAR", 2));
		permissions.add(new PermissionEntry("android.permission.SYSTEM_ALERT_WINDOW", 2));
		permissions.add(new PermissionEntry("android.permission.TRANSMIT_IR", 3));
		// If the same name were added twice, both entries would be counted, so a held permission
		// would add its weight twice; keep each name to a single line.
		permissions.add(new PermissionEntry("com.android.launcher.permission.UNINSTALL_SHORTCUT", 1));
		permissions.add(new PermissionEntry("android.permission.UPDATE_DEVICE_STATS", 4));
		permissions.add(new PermissionEntry("android.permission.USE_SIP", 4));
		permissions.add(new PermissionEntry("android.permission.VIBRATE", 2));
		permissions.add(new PermissionEntry("android.permission.WAKE_LOCK", 2));
		permissions.add(new PermissionEntry("android.permission.WRITE_APN_SETTINGS", 6));
		permissions.add(new PermissionEntry("android.permission.WRITE_CALENDAR", 6));
		permissions.add(new PermissionEntry("android.permission.WRITE_CALL_LOG", 6));
		permissions.add(new PermissionEntry("android.permission.WRITE_CONTACTS", 6));
		permissions.add(new PermissionEntry("android.permission.WRITE_EXTERNAL_STORAGE", 6));
		permissions.add(new PermissionEntry("android.permission.WRITE_GSERVICES", 6));
		permissions.add(new PermissionEntry("android.permission.WRITE_SECURE_SETTINGS", 6));
		permissions.add(new PermissionEntry("android.permission.WRITE_SETTINGS", 6));
		permissions.add(new PermissionEntry("android.permission.WRITE_SYNC_SETTINGS", 6));
		// Entries are listed in alphabetical order of the short name, but the summed score does
		// not depend on that order; it only matters to code that walks the list and expects it.
		permissions.add(new PermissionEntry("com.android.voicemail.permission.WRITE_VOICEMAIL", 6));
		
	}
	
	// All the permissions list
	public ArrayList<PermissionEntry> getPermissions() {
		// Returns the stored list itself, so anything a caller adds, removes or reorders changes
		// what later calls on this instance return.
		return permissions;
	}
	
}
