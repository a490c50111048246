/*
 * Turns one package's permissions into on/off flags for a fixed set of categories plus a weighted
 * score, using PermissionProbe for every lookup. scan must run before the flags, penalties or
 * score mean anything: until then every flag is false and the score is 0. Each scan overwrites all
 * flags and the score, so an instance reflects only the latest package scanned.
 */
package com.quavofen.libsids;

import android.content.Context;

public class PrivacyScanner {
	
	public enum Category {
		Coin,
		Accounts,
		Battery,
		AppInfo,
		AudioSettings,
		Bluetooth,
		Camera,
		Display,
		Location,
		Messages,
		Microphone,
		Network,
		PersonalInfo,
		Phone,
		ScreenLock,
		SocialInfo,
		StatusBar,
		Storage,
		Sync,
		SystemClock,
		SystemTools,
		UserDictRead,
		UserDictWrite,
		WallPaper;
		
		/**
		 * Sizes categoryFlags; it is declared after the constants, so values() already holds all
		 * of them when this is set.
		 */
		public static final int COUNT = Category.values().length;
	}
	
	// Score
	private int score;
	
	// Categories
	private boolean[] categoryFlags = new boolean[Category.COUNT];	
	
	// Checks the package's permissions per category and returns its score
	public int scan(Context context, String packageName) {

		// Each scan builds a new probe that queries the package manager afresh; its constructor
		// has already computed the score read below.
		PermissionProbe probe = new PermissionProbe(context, packageName);
		setCategory(Category.Coin, probe.sendsSmsOrCalls());
		setCategory(Category.Accounts, probe.accessesAccounts());
		setCategory(Category.Battery, probe.usesHardwareControl());
		setCategory(Category.AppInfo, probe.managesTasks());
		setCategory(Category.AudioSettings, probe.modifiesAudioSettings());
		setCategory(Category.Bluetooth, probe.usesBluetooth());
		setCategory(Category.Camera, probe.usesCamera());
		setCategory(Category.Display, probe.usesOverlay());
		setCategory(Category.Location, probe.usesLocation());
		setCategory(Category.Messages, probe.accessesMessages());
		setCategory(Category.Microphone, probe.usesMicrophone());
		setCategory(Category.Network, probe.usesNetwork());
		setCategory(Category.PersonalInfo, probe.accessesPersonalData());
		setCategory(Category.Phone, probe.usesPhoneState());
		setCategory(Category.ScreenLock, probe.disablesKeyguard());
		setCategory(Category.SocialInfo, probe.accessesContacts());
		setCategory(Category.StatusBar, probe.expandsStatusBar());
		setCategory(Category.Storage, probe.accessesStorage());
		setCategory(Category.Sync, probe.accessesSyncSettings());
		setCategory(Category.SystemClock, probe.changesTimeZone());
		setCategory(Category.SystemTools, probe.usesSystemTools());
		setCategory(Category.UserDictRead, probe.canReadUserDictionary());
		setCategory(Category.UserDictWrite, probe.canWriteUserDictionary());
		// Every category needs its own line in this sequence; a constant added to the enum without
		// one keeps its previous value, which is false on a new scanner.
		setCategory(Category.WallPaper, probe.setsWallpaper());		
		
		score = probe.getScore();
		
		return score;
		
	}

	public boolean isCategoryEnabled(Category category) {
		// Indexed by ordinal, so reordering the enum only moves slots, and the array size follows
		// COUNT automatically.
		return categoryFlags[category.ordinal()];
	}

	private void setCategory(Category category, boolean isEnabled) {
		categoryFlags[category.ordinal()] = isEnabled;
	}
	
	/**
	 * An enabled category costs 0 and a disabled one costs 8; before any scan, every category
	 * returns 8.
	 */
	public int categoryPenalty(Category category) {
		if (isCategoryEnabled(category)) {
			return 0;
		} else {
			return 8;
		}
	}

	public int getScore() {
		return score;
	}
	
}
