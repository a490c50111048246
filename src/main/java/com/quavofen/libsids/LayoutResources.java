package com.quavofen.libsids;

/**
 * Layout resource ids; each is the generated R value.
 */
public final class LayoutResources {
	/**
	 * Holds the same id as R.layout.activity_main under its own name.
	 */
	public static final int activity_main = R.layout.activity_main;
	public static final int fragment_fast_search_index = R.layout.fragment_fast_search_index;
}
