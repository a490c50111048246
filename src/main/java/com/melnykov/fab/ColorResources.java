/*
 * Holds a flat table of named int constants in one final class with no methods, meant to be read
 * by name from other code. Every value except two is a compile-time constant. The two exceptions,
 * material_blue_500 and material_blue_600, are blank finals filled in by the static initializer,
 * so they behave differently when other classes reference them. The values rise in the same order
 * as the declarations but are not contiguous, so callers must look each one up by its name rather
 * than derive it from a neighbour.
 */
package com.melnykov.fab;

/**
 * Declared final so no subclass can add or shadow entries; every member is static, so the class is
 * used without creating an instance.
 */
public final class ColorResources {
	/**
	 * Each initialised field here is a constant variable, so javac copies its value into every
	 * class that reads it; changing a value means recompiling those readers, not just this file.
	 */
	public static final int abc_background_cache_hint_selector_material_dark = 2131099655;
	public static final int abc_background_cache_hint_selector_material_light = 2131099656;
	public static final int abc_btn_colored_borderless_text_material = 2131099657;
	public static final int abc_btn_colored_text_material = 2131099658;
	public static final int abc_color_highlight_material = 2131099659;
	public static final int abc_hint_foreground_material_dark = 2131099660;
	public static final int abc_hint_foreground_material_light = 2131099661;
	public static final int abc_input_method_navigation_guard = 2131099662;
	public static final int abc_primary_text_disable_only_material_dark = 2131099663;
	public static final int abc_primary_text_disable_only_material_light = 2131099664;
	public static final int abc_primary_text_material_dark = 2131099665;
	public static final int abc_primary_text_material_light = 2131099666;
	public static final int abc_search_url_text = 2131099667;
	public static final int abc_search_url_text_normal = 2131099668;
	public static final int abc_search_url_text_pressed = 2131099669;
	public static final int abc_search_url_text_selected = 2131099670;
	public static final int abc_secondary_text_material_dark = 2131099671;
	public static final int abc_secondary_text_material_light = 2131099672;
	public static final int abc_tint_btn_checkable = 2131099673;
	public static final int abc_tint_default = 2131099674;
	public static final int abc_tint_edittext = 2131099675;
	public static final int abc_tint_seek_thumb = 2131099676;
	public static final int abc_tint_spinner = 2131099677;
	public static final int abc_tint_switch_track = 2131099678;
	public static final int accent_material_dark = 2131099679;
	public static final int accent_material_light = 2131099680;
	public static final int background_floating_material_dark = 2131099681;
	public static final int background_floating_material_light = 2131099682;
	public static final int background_material_dark = 2131099683;
	public static final int background_material_light = 2131099684;
	public static final int bg_color_transparent_dark0 = 2131099686;
	public static final int bg_color_transparent_dark1 = 2131099687;
	public static final int bg_color_transparent_dark2 = 2131099688;
	public static final int bg_color_transparent_light = 2131099689;
	public static final int bg_color_transparent_light2 = 2131099690;
	/**
	 * The sequence has real gaps: bg_color_transparent_light is 2131099689 and
	 * bg_color_transparent_light2 is 2131099690, but this field jumps to 2131099694, so adding 1
	 * to the last value of a run does not reach the next name.
	 */
	public static final int bright_foreground_disabled_material_dark = 2131099694;
	public static final int bright_foreground_disabled_material_light = 2131099695;
	public static final int bright_foreground_inverse_material_dark = 2131099696;
	public static final int bright_foreground_inverse_material_light = 2131099697;
	public static final int bright_foreground_material_dark = 2131099698;
	public static final int bright_foreground_material_light = 2131099699;
	public static final int button_material_dark = 2131099704;
	public static final int button_material_light = 2131099705;
	public static final int croutonMsg = 2131099710;
	public static final int dim_foreground_disabled_material_dark = 2131099745;
	public static final int dim_foreground_disabled_material_light = 2131099746;
	public static final int dim_foreground_material_dark = 2131099747;
	public static final int dim_foreground_material_light = 2131099748;
	public static final int error_color_material_dark = 2131099749;
	public static final int error_color_material_light = 2131099750;
	public static final int foreground_material_dark = 2131099754;
	public static final int foreground_material_light = 2131099755;
	public static final int highlighted_text_material_dark = 2131099761;
	public static final int highlighted_text_material_light = 2131099762;
	/**
	 * Has no initializer here and is assigned once in the static block below; because it is not a
	 * constant expression, it cannot be a switch case label or an annotation value, and readers
	 * load it at run time after this class initialises.
	 */
	public static final int material_blue_500;
	public static final int material_blue_600;
	public static final int material_blue_grey_800 = 2131099773;
	public static final int material_blue_grey_900 = 2131099774;
	public static final int material_blue_grey_950 = 2131099775;
	public static final int material_deep_teal_200 = 2131099776;
	public static final int material_deep_teal_500 = 2131099777;
	public static final int material_grey_100 = 2131099778;
	public static final int material_grey_300 = 2131099779;
	public static final int material_grey_50 = 2131099780;
	public static final int material_grey_600 = 2131099781;
	public static final int material_grey_800 = 2131099782;
	public static final int material_grey_850 = 2131099783;
	public static final int material_grey_900 = 2131099784;
	public static final int msgDark = 2131099785;
	public static final int msgError = 2131099786;
	public static final int msgGray = 2131099787;
	public static final int msgInfo1 = 2131099788;
	public static final int msgInfo2 = 2131099789;
	/**
	 * my_color_black (2131099816) sits well below my_color_dark1 (2131099825), so the my_color_
	 * names do not form one unbroken range either.
	 */
	public static final int my_color_black = 2131099816;
	public static final int my_color_dark1 = 2131099825;
	public static final int my_color_dark1_transparent = 2131099826;
	public static final int my_color_dark2 = 2131099827;
	public static final int my_color_dark2_transparent = 2131099828;
	public static final int my_color_dark3 = 2131099829;
	public static final int my_color_dark4 = 2131099830;
	public static final int my_color_dark5 = 2131099831;
	public static final int my_color_dark6 = 2131099832;
	public static final int my_color_dark7 = 2131099833;
	public static final int my_color_gray1 = 2131099838;
	public static final int my_color_gray_transparent = 2131099840;
	public static final int my_color_light1 = 2131099845;
	public static final int my_color_light1_transparent = 2131099846;
	public static final int my_color_light2 = 2131099847;
	public static final int my_color_light2_transparent = 2131099848;
	public static final int my_color_light3 = 2131099849;
	public static final int my_color_light4 = 2131099850;
	public static final int notification_action_color_filter = 2131099859;
	public static final int notification_icon_bg_color = 2131099860;
	public static final int notification_material_background_media_default_color = 2131099861;
	public static final int primary_dark_material_dark = 2131099865;
	public static final int primary_dark_material_light = 2131099866;
	public static final int primary_material_dark = 2131099867;
	public static final int primary_material_light = 2131099868;
	public static final int primary_text_default_material_dark = 2131099869;
	public static final int primary_text_default_material_light = 2131099870;
	public static final int primary_text_disabled_material_dark = 2131099871;
	public static final int primary_text_disabled_material_light = 2131099872;
	/**
	 * purple0 to purple7 run without gaps from 2131099873 to 2131099880, and rainbow1 to rainbow8
	 * continue straight on from 2131099881 to 2131099888; an index such as purple0 + 8 therefore
	 * lands on rainbow1 instead of failing.
	 */
	public static final int purple0 = 2131099873;
	public static final int purple1 = 2131099874;
	public static final int purple2 = 2131099875;
	public static final int purple3 = 2131099876;
	public static final int purple4 = 2131099877;
	public static final int purple5 = 2131099878;
	public static final int purple6 = 2131099879;
	public static final int purple7 = 2131099880;
	public static final int rainbow1 = 2131099881;
	public static final int rainbow2 = 2131099882;
	public static final int rainbow3 = 2131099883;
	public static final int rainbow4 = 2131099884;
	public static final int rainbow5 = 2131099885;
	public static final int rainbow6 = 2131099886;
	public static final int rainbow7 = 2131099887;
	public static final int rainbow8 = 2131099888;
	public static final int ripple_material_dark = 2131099889;
	public static final int ripple_material_light = 2131099890;
	public static final int secondary_text_default_material_dark = 2131099891;
	public static final int secondary_text_default_material_light = 2131099892;
	public static final int secondary_text_disabled_material_dark = 2131099893;
	public static final int secondary_text_disabled_material_light = 2131099894;
	/**
	 * The switch_thumb_ block starts at 2131099900, while secondary_text_disabled_material_light
	 * ends the block before it at 2131099894, a gap of six.
	 */
	public static final int switch_thumb_disabled_material_dark = 2131099900;
	public static final int switch_thumb_disabled_material_light = 2131099901;
	public static final int switch_thumb_material_dark = 2131099902;
	public static final int switch_thumb_material_light = 2131099903;
	public static final int switch_thumb_normal_material_dark = 2131099904;
	public static final int switch_thumb_normal_material_light = 2131099905;
	public static final int tooltip_background_dark = 2131099906;
	public static final int tooltip_background_light = 2131099907;

	static {
		// Runs once when the class is first initialised; each blank final above must be assigned
		// exactly once here, or the class will not compile. material_blue_500 gets 2131099771 and
		// material_blue_600 gets 2131099772, which keeps the ascending order between
		// highlighted_text_material_light and material_blue_grey_800.
		material_blue_500 = 2131099771;
		material_blue_600 = 2131099772;
	}
}
