package com.quavofen.libsids;

/**
 * The theme in effect: its kind and whether the dark background is on.
 */
public class ThemeInfo {
	private final AppIconResolver.ThemeKind kind;
	private final boolean dark;

	public ThemeInfo(AppIconResolver.ThemeKind kind, boolean dark) {
		this.kind = kind;
		this.dark = dark;
	}

	/**
	 * Matches only when both the kind and the dark switch agree; null never matches.
	 */
	public boolean matches(ThemeInfo other) {
		return other != null && kind == other.kind && dark == other.dark;
	}

	/**
	 * True while the dark background is on.
	 */
	public boolean isEnabled() {
		return dark;
	}

	public AppIconResolver.ThemeKind getKind() {
		return kind;
	}
}
