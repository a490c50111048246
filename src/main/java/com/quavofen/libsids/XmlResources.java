/*
 * Holds seven int constants for XML resources, numbered consecutively from 0x7f120000 to
 * 0x7f120006 in the same order as their names.
 */
package com.quavofen.libsids;

public final class XmlResources {
		public static final int help_general = 0x7f120000;
		public static final int help_headers = 0x7f120001;
		public static final int pref_general = 0x7f120002;
		public static final int pref_headers = 0x7f120003;
		public static final int pref_selectitem = 0x7f120004;
		public static final int pref_theme = 0x7f120005;

		public static final int searchable = 0x7f120006;		
		
}
