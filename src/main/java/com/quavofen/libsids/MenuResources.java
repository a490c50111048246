/*
 * Holds three int menu resource constants, consecutive from 0x7f0d0000 in name order.
 */
package com.quavofen.libsids;

public final class MenuResources {
	public static final int menu_base_no_share = 0x7f0d0000;
		public static final int menu_base_share = 0x7f0d0001;
		public static final int menu_main = 0x7f0d0002;
		
}
