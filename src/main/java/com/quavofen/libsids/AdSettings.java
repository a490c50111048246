package com.quavofen.libsids;

import ads.Theme;

/**
 * How the ads are shown on the current theme.
 */
public class AdSettings {
	/**
	 * Fixed at construction; a changed theme needs a new instance.
	 */
	private final Theme style;

	public AdSettings(Theme style) {
		this.style = style;
	}

	public Theme getStyle() {
		return style;
	}
}
