/*
 * Answers permission questions about one installed package through the platform PackageManager: a
 * weighted score and a set of yes/no category checks. The constructor captures the manager and
 * then computes the score once, walking PermissionList and adding each granted entry's weight;
 * getScore only reads that stored value. Each category method asks the manager again on every call
 * and returns true at the first granted permission in its group. Every lookup goes through
 * hasPermission, which turns a missing manager or a thrown error into "not granted".
 */
package com.quavofen.libsids;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;

public class PermissionProbe {
	
	/**
	 * Taken from the context once, in the constructor; every later check uses this instance.
	 */
	private PackageManager packageManager;
	private String packageName;
	/**
	 * Set only through setScore from computeScore; stays 0 when nothing on the list is granted.
	 */
	private int score;
	
	public PermissionProbe(Context context, String packageName) {
		this.packageName = packageName;
		packageManager = context.getPackageManager();
		// Runs last, after both fields are set, because the score loop calls hasPermission, which
		// reads them; called earlier, every check would see a null manager and the score would be
		// 0.
		computeScore();
	}

	/**
	 * Returns true only when the platform reports PERMISSION_GRANTED for this package. A denied
	 * permission, an unknown name or any exception all give false, so callers cannot tell a failed
	 * lookup from a missing permission.
	 */
	private boolean hasPermission(String androidPermission) {
		try {
			if (packageManager == null)
				return false;
			if (packageManager.checkPermission(androidPermission, packageName) == PackageManager.PERMISSION_GRANTED) {
				return true;
			}
		} catch (Exception e) {
			// The error is printed and control falls through to the final false instead of
			// propagating, so one failing name does not stop the score loop.
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Builds a fresh PermissionList on each call and adds the weight of every granted entry. For
	 * example, a package granted CAMERA (5) and INTERNET (4) and nothing else on the list scores
	 * 9. The result both replaces the stored score and is returned.
	 */
	private int computeScore() {
		// This local shadows the field; the field changes only through setScore below.
		int score = 0;
		PermissionList pl = new PermissionList();
		ArrayList<PermissionEntry> perms = pl.getPermissions();
		for (PermissionEntry pe : perms) {
			if (hasPermission(pe.getName()))
				score += pe.getWeight();
		}
		setScore(score);
		return score;
	}

	public boolean accessesAccounts() {
		if (hasPermission("android.permission.GET_ACCOUNTS"))
			return true;
		return false;
	}

	/**
	 * The checks short-circuit, so later permissions are queried only when earlier ones are not
	 * granted; the answer is the same in any order.
	 */
	public boolean managesTasks() {
		if (hasPermission("android.permission.GET_TASKS"))
			return true;
		if (hasPermission("android.permission.KILL_BACKGROUND_PROCESSES"))
			return true;
		if (hasPermission("android.permission.PERSISTENT_ACTIVITY"))
			return true;
		if (hasPermission("android.permission.RECEIVE_BOOT_COMPLETED"))
			return true;
		if (hasPermission("android.permission.REORDER_TASKS"))
			return true;
		if (hasPermission("android.permission.RESTART_PACKAGES"))
			return true;
		return false;
	}

	public boolean modifiesAudioSettings() {
		if (hasPermission("android.permission.MODIFY_AUDIO_SETTINGS"))
			return true;
		return false;
	}

	/**
	 * These groups overlap the weighted list, so one permission can both add to the score and
	 * switch on a category.
	 */
	public boolean usesHardwareControl() {
		if (hasPermission("android.permission.CHANGE_WIFI_MULTICAST_STATE"))
			return true;
		if (hasPermission("android.permission.TRANSMIT_IR"))
			return true;
		if (hasPermission("android.permission.VIBRATE"))
			return true;
		if (hasPermission("android.permission.WAKE_LOCK"))
			return true;
		return false;
	}

	public boolean usesBluetooth() {
		if (hasPermission("android.permission.BLUETOOTH"))
			return true;
		if (hasPermission("android.permission.BLUETOOTH_ADMIN"))
			return true;
		return false;
	}

	public boolean usesCamera() {
		if (hasPermission("android.permission.CAMERA"))
			return true;
		return false;
	}

	public boolean sendsSmsOrCalls() {
		if (hasPermission("android.permission.SEND_SMS"))
			return true;
		if (hasPermission("android.permission.CALL_PHONE"))
			return true;
		return false;
	}

	public boolean usesOverlay() {
		if (hasPermission("android.permission.SYSTEM_ALERT_WINDOW"))
			return true;
		return false;
	}

	public boolean usesLocation() {
		if (hasPermission("android.permission.ACCESS_COARSE_LOCATION"))
			return true;
		if (hasPermission("android.permission.ACCESS_FINE_LOCATION"))
			return true;
		return false;
	}

	public boolean accessesMessages() {
		if (hasPermission("android.permission.READ_SMS"))
			return true;
		if (hasPermission("android.permission.RECEIVE_MMS"))
			return true;
		if (hasPermission("android.permission.RECEIVE_SMS"))
			return true;
		if (hasPermission("android.permission.RECEIVE_WAP_PUSH"))
			return true;
		return false;
	}

	public boolean usesMicrophone() {
		if (hasPermission("android.permission.RECORD_AUDIO"))
			return true;
		return false;
	}

	public boolean usesNetwork() {
		if (hasPermission("android.permission.ACCESS_NETWORK_STATE"))
			return true;
		if (hasPermission("android.permission.ACCESS_WIFI_STATE"))
			return true;
		if (hasPermission("android.permission.CHANGE_NETWORK_STATE"))
			return true;
		if (hasPermission("android.permission.CHANGE_WIFI_STATE"))
			return true;
		if (hasPermission("android.permission.INTERNET"))
			return true;
		if (hasPermission("android.permission.NFC"))
			return true;
		return false;
	}

	public boolean accessesPersonalData() {
		if (hasPermission("android.permission.BODY_SENSORS"))
			return true;
		if (hasPermission("android.permission.READ_CALENDAR"))
			return true;
		if (hasPermission("android.permission.WRITE_CALENDAR"))
			return true;
		return false;
	}

	public boolean usesPhoneState() {
		if (hasPermission("android.permission.PROCESS_OUTGOING_CALLS"))
			return true;
		if (hasPermission("android.permission.READ_PHONE_STATE"))
			return true;
		if (hasPermission("android.permission.USE_SIP"))
			return true;
		return false;
	}

	public boolean disablesKeyguard() {
		if (hasPermission("android.permission.DISABLE_KEYGUARD"))
			return true;
		return false;
	}

	public boolean accessesContacts() {
		if (hasPermission("android.permission.READ_CALL_LOG"))
			return true;
		if (hasPermission("android.permission.READ_CONTACTS"))
			return true;
		if (hasPermission("android.permission.WRITE_CALL_LOG"))
			return true;
		if (hasPermission("android.permission.WRITE_CONTACTS"))
			return true;
		return false;
	}

	public boolean expandsStatusBar() {
		if (hasPermission("android.permission.EXPAND_STATUS_BAR"))
			return true;
		return false;
	}

	public boolean accessesStorage() {
		if (hasPermission("android.permission.READ_EXTERNAL_STORAGE"))
			return true;
		if (hasPermission("android.permission.WRITE_EXTERNAL_STORAGE"))
			return true;
		return false;
	}

	public boolean accessesSyncSettings() {
		if (hasPermission("android.permission.READ_SYNC_SETTINGS"))
			return true;
		if (hasPermission("android.permission.READ_SYNC_STATS"))
			return true;
		if (hasPermission("android.permission.WRITE_SYNC_SETTINGS"))
			return true;
		return false;
	}

	public boolean changesTimeZone() {
		if (hasPermission("android.permission.SET_TIME_ZONE"))
			return true;
		return false;
	}

	public boolean usesSystemTools() {
		if (hasPermission("android.permission.ACCESS_LOCATION_EXTRA_COMMANDS"))
			return true;
		if (hasPermission("android.permission.BROADCAST_STICKY"))
			return true;
		if (hasPermission("android.permission.CLEAR_APP_CACHE"))
			return true;
		if (hasPermission("android.permission.GET_PACKAGE_SIZE"))
			return true;
		if (hasPermission("android.permission.WRITE_SETTINGS"))
			return true;
		return false;
	}

	// User dictionary access is never reported
	public boolean canReadUserDictionary() {
		return false;
	}

	/**
	 * Like the read check above, this makes no permission lookup, so it is false whatever the
	 * package holds.
	 */
	public boolean canWriteUserDictionary() {
		return false;
	}

	public boolean setsWallpaper() {
		if (hasPermission("android.permission.SET_WALLPAPER"))
			return true;
		if (hasPermission("android.permission.SET_WALLPAPER_HINTS"))
			return true;
		return false;
	}

	/**
	 * Returns the value computed in the constructor without querying again, so permissions granted
	 * or revoked later show up only in a newly built probe.
	 */
	public int getScore() {
		return score;
	}

	/**
	 * Private, so after construction the score changes only through computeScore.
	 */
	private void setScore(int score) {
		this.score = score;
	}

}
