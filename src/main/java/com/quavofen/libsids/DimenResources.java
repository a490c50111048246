package com.quavofen.libsids;

/**
 * Dimension resource ids; each is the generated R value.
 */
public final class DimenResources {
	/**
	 * Holds the generated id of the pull-to-refresh progress bar stroke width.
	 */
	public static final int ptr_progress_bar_stroke_width = R.dimen.ptr_progress_bar_stroke_width;
}
