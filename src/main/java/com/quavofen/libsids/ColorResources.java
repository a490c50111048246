/*
 * Holds 262 int constants, one per color name, all inside the range 0x7f060000 to 0x7f060106.
 * Fields are listed in character-code order of their names, with uppercase before lowercase.
 * Values climb in that same order, one step per field, except that 0x7f060073 is skipped. Most
 * values are written in the declarations. Ten fields are blank finals, set instead by the static
 * initializer at the end. There is no behavior, only this table, fixed once the class has been
 * initialized.
 */
package com.quavofen.libsids;

/**
 * Declared final so it cannot be subclassed; every member is a public static final int, so it is
 * read as ColorResources.name without needing an instance.
 */
public final class ColorResources {
	/**
	 * First in the order, so it takes offset 0x0000. The low 16 bits of each later value equal the
	 * field's zero-based position in the list, up to and including highlighted_text_material_light
	 * at 0x72.
	 */
	public static final int DIVIDER_BLACK			= 0x7f060000;
	public static final int DIVIDER_WHITE			= 0x7f060001;
	/**
	 * Uppercase names come first because the order is by character code: 'L' (0x4C) sorts before
	 * every lowercase letter. LDialogs_dim_lighter_gray precedes LDialogs_transparent since 'd' <
	 * 't'.
	 */
	public static final int LDialogs_dim_lighter_gray			= 0x7f060002;
	public static final int LDialogs_transparent			= 0x7f060003;
	public static final int SHADOW_BLACK			= 0x7f060004;
	public static final int SONG_ROW_BACKGROUND_PRESSED			= 0x7f060005;
	public static final int TAB_BACKGROUND			= 0x7f060006;
	/**
	 * The lowercase block starts here at 0x7f060007, right after TAB_BACKGROUND at 0x7f060006. All
	 * 262 values share the upper half 0x7f06, so only the low 16 bits tell one field from another.
	 */
	public static final int abc_background_cache_hint_selector_material_dark			= 0x7f060007;
	public static final int abc_background_cache_hint_selector_material_light			= 0x7f060008;
	public static final int abc_btn_colored_borderless_text_material			= 0x7f060009;
	public static final int abc_btn_colored_text_material			= 0x7f06000a;
	public static final int abc_color_highlight_material			= 0x7f06000b;
	public static final int abc_hint_foreground_material_dark			= 0x7f06000c;
	public static final int abc_hint_foreground_material_light			= 0x7f06000d;
	public static final int abc_input_method_navigation_guard			= 0x7f06000e;
	public static final int abc_primary_text_disable_only_material_dark			= 0x7f06000f;
	public static final int abc_primary_text_disable_only_material_light			= 0x7f060010;
	public static final int abc_primary_text_material_dark			= 0x7f060011;
	public static final int abc_primary_text_material_light			= 0x7f060012;
	public static final int abc_search_url_text			= 0x7f060013;
	public static final int abc_search_url_text_normal			= 0x7f060014;
	public static final int abc_search_url_text_pressed			= 0x7f060015;
	public static final int abc_search_url_text_selected			= 0x7f060016;
	public static final int abc_secondary_text_material_dark			= 0x7f060017;
	public static final int abc_secondary_text_material_light			= 0x7f060018;
	public static final int abc_tint_btn_checkable			= 0x7f060019;
	public static final int abc_tint_default			= 0x7f06001a;
	public static final int abc_tint_edittext			= 0x7f06001b;
	public static final int abc_tint_seek_thumb			= 0x7f06001c;
	public static final int abc_tint_spinner			= 0x7f06001d;
	public static final int abc_tint_switch_track			= 0x7f06001e;
	public static final int accent_material_dark			= 0x7f06001f;
	public static final int accent_material_light			= 0x7f060020;
	public static final int background_floating_material_dark			= 0x7f060021;
	public static final int background_floating_material_light			= 0x7f060022;
	public static final int background_material_dark			= 0x7f060023;
	public static final int background_material_light			= 0x7f060024;
	public static final int bg_color_transparent_dark			= 0x7f060025;
	/**
	 * A name sorts before longer names that begin with it, so bg_color_transparent_dark (0x25)
	 * comes before dark0 (0x26), dark1 and dark2.
	 */
	public static final int bg_color_transparent_dark0			= 0x7f060026;
	public static final int bg_color_transparent_dark1			= 0x7f060027;
	public static final int bg_color_transparent_dark2			= 0x7f060028;
	public static final int bg_color_transparent_light			= 0x7f060029;
	public static final int bg_color_transparent_light2			= 0x7f06002a;
	public static final int black_overlay			= 0x7f06002b;
	public static final int black_overlay1			= 0x7f06002c;
	public static final int blue1			= 0x7f06002d;
	public static final int bright_foreground_disabled_material_dark			= 0x7f06002e;
	public static final int bright_foreground_disabled_material_light			= 0x7f06002f;
	public static final int bright_foreground_inverse_material_dark			= 0x7f060030;
	public static final int bright_foreground_inverse_material_light			= 0x7f060031;
	public static final int bright_foreground_material_dark			= 0x7f060032;
	public static final int bright_foreground_material_light			= 0x7f060033;
	public static final int browser_actions_bg_grey			= 0x7f060034;
	public static final int browser_actions_divider_color			= 0x7f060035;
	public static final int browser_actions_text_color			= 0x7f060036;
	public static final int browser_actions_title_color			= 0x7f060037;
	public static final int button_material_dark			= 0x7f060038;
	public static final int button_material_light			= 0x7f060039;
	public static final int cardview_dark_background			= 0x7f06003a;
	public static final int cardview_light_background			= 0x7f06003b;
	public static final int cardview_shadow_end_color			= 0x7f06003c;
	public static final int cardview_shadow_start_color			= 0x7f06003d;
	/**
	 * croutonMsg falls between the cardview_ entries and the ctmDlg entries because the second
	 * characters 'r' and 't' decide; capital letters later in a name do not change that.
	 */
	public static final int croutonMsg			= 0x7f06003e;
	public static final int ctmDlgBackgroundDarkDefault			= 0x7f06003f;
	public static final int ctmDlgBackgroundDarkSelectedDark			= 0x7f060040;
	public static final int ctmDlgBackgroundDarkSelectedLight			= 0x7f060041;
	public static final int ctmDlgBackgroundLightDefault			= 0x7f060042;
	public static final int ctmDlgButtonDarkDefault			= 0x7f060043;
	public static final int ctmDlgButtonDisabledDarkDefault			= 0x7f060044;
	public static final int ctmDlgButtonDisabledLightDefault			= 0x7f060045;
	public static final int ctmDlgButtonLightDefault			= 0x7f060046;
	public static final int ctmDlgContentDarkDefault			= 0x7f060047;
	public static final int ctmDlgContentLightDefault			= 0x7f060048;
	public static final int ctmDlgItemDarkDefault			= 0x7f060049;
	public static final int ctmDlgItemLightDefault			= 0x7f06004a;
	public static final int ctmDlgTitleDarkDefault			= 0x7f06004b;
	public static final int ctmDlgTitleLightDefault			= 0x7f06004c;
	public static final int current_track_info_artist			= 0x7f06004d;
	public static final int cyan_500			= 0x7f06004e;
	/**
	 * Digits sort below uppercase letters, so dark1 and dark3 (0x4f, 0x50) come before
	 * darkPrimaryAccent at 0x51.
	 */
	public static final int dark1			= 0x7f06004f;
	public static final int dark3			= 0x7f060050;
	public static final int darkPrimaryAccent			= 0x7f060051;
	public static final int darkPrimaryDark			= 0x7f060052;
	public static final int darkPrimaryMain			= 0x7f060053;
	public static final int design_bottom_navigation_shadow_color			= 0x7f060054;
	public static final int design_default_color_primary			= 0x7f060055;
	public static final int design_default_color_primary_dark			= 0x7f060056;
	public static final int design_error			= 0x7f060057;
	public static final int design_fab_shadow_end_color			= 0x7f060058;
	public static final int design_fab_shadow_mid_color			= 0x7f060059;
	public static final int design_fab_shadow_start_color			= 0x7f06005a;
	public static final int design_fab_stroke_end_inner_color			= 0x7f06005b;
	public static final int design_fab_stroke_end_outer_color			= 0x7f06005c;
	public static final int design_fab_stroke_top_inner_color			= 0x7f06005d;
	public static final int design_fab_stroke_top_outer_color			= 0x7f06005e;
	public static final int design_snackbar_background_color			= 0x7f06005f;
	public static final int design_tint_password_toggle			= 0x7f060060;
	public static final int dim_foreground_disabled_material_dark			= 0x7f060061;
	public static final int dim_foreground_disabled_material_light			= 0x7f060062;
	public static final int dim_foreground_material_dark			= 0x7f060063;
	public static final int dim_foreground_material_light			= 0x7f060064;
	public static final int error_color_material_dark			= 0x7f060065;
	public static final int error_color_material_light			= 0x7f060066;
	public static final int fabAccent			= 0x7f060067;
	public static final int fabAccentPressed			= 0x7f060068;
	public static final int fabRipple			= 0x7f060069;
	public static final int foreground_material_dark			= 0x7f06006a;
	public static final int foreground_material_light			= 0x7f06006b;
	/**
	 * gray0 through gray4 run from 0x6c to 0x70 without a gap. gray2 is declared below without a
	 * value and gets 0x7f06006e in the static block, which keeps the run intact.
	 */
	public static final int gray0			= 0x7f06006c;
	public static final int gray1			= 0x7f06006d;
	/**
	 * Blank final, so it is not a compile-time constant. Other classes read it at run time instead
	 * of inlining 0x7f06006e, and reading it starts initialization of this class. Unlike gray1, it
	 * cannot appear as a switch case label or an annotation value.
	 */
	public static final int gray2;
	public static final int gray3			= 0x7f06006f;
	public static final int gray4			= 0x7f060070;
	public static final int highlighted_text_material_dark			= 0x7f060071;
	public static final int highlighted_text_material_light			= 0x7f060072;
	/**
	 * The sequence skips 0x7f060073 here. From this field on, the low 16 bits are one more than
	 * the field's zero-based position: indigo_500 is field 115 but holds 0x74 (116).
	 */
	public static final int indigo_500			= 0x7f060074;
	public static final int indigo_700			= 0x7f060075;
	public static final int light1			= 0x7f060076;
	public static final int light3			= 0x7f060077;
	public static final int litePrimaryAccent			= 0x7f060078;
	public static final int litePrimaryDark			= 0x7f060079;
	public static final int litePrimaryMain			= 0x7f06007a;
	public static final int material_blue_500			= 0x7f06007b;
	public static final int material_blue_600			= 0x7f06007c;
	public static final int material_blue_grey_800			= 0x7f06007d;
	public static final int material_blue_grey_900			= 0x7f06007e;
	public static final int material_blue_grey_950			= 0x7f06007f;
	public static final int material_deep_teal_200			= 0x7f060080;
	public static final int material_deep_teal_500			= 0x7f060081;
	public static final int material_grey_100			= 0x7f060082;
	public static final int material_grey_300			= 0x7f060083;
	/**
	 * Order is by string, not by number, so grey_50 (0x84) falls between grey_300 (0x83) and
	 * grey_600 (0x85), because '5' sorts after '3' and before '6'.
	 */
	public static final int material_grey_50			= 0x7f060084;
	public static final int material_grey_600			= 0x7f060085;
	public static final int material_grey_800			= 0x7f060086;
	public static final int material_grey_850			= 0x7f060087;
	public static final int material_grey_900			= 0x7f060088;
	public static final int msgDark			= 0x7f060089;
	public static final int msgError			= 0x7f06008a;
	public static final int msgGray			= 0x7f06008b;
	public static final int msgInfo1			= 0x7f06008c;
	public static final int msgInfo2			= 0x7f06008d;
	public static final int mtrl_bottom_nav_colored_item_tint			= 0x7f06008e;
	public static final int mtrl_bottom_nav_item_tint			= 0x7f06008f;
	public static final int mtrl_btn_bg_color_disabled			= 0x7f060090;
	public static final int mtrl_btn_bg_color_selector			= 0x7f060091;
	public static final int mtrl_btn_ripple_color			= 0x7f060092;
	public static final int mtrl_btn_stroke_color_selector			= 0x7f060093;
	public static final int mtrl_btn_text_btn_ripple_color			= 0x7f060094;
	public static final int mtrl_btn_text_color_disabled			= 0x7f060095;
	public static final int mtrl_btn_text_color_selector			= 0x7f060096;
	public static final int mtrl_btn_transparent_bg_color			= 0x7f060097;
	public static final int mtrl_chip_background_color			= 0x7f060098;
	public static final int mtrl_chip_close_icon_tint			= 0x7f060099;
	public static final int mtrl_chip_ripple_color			= 0x7f06009a;
	public static final int mtrl_chip_text_color			= 0x7f06009b;
	public static final int mtrl_fab_ripple_color			= 0x7f06009c;
	public static final int mtrl_scrim_color			= 0x7f06009d;
	public static final int mtrl_tabs_colored_ripple_color			= 0x7f06009e;
	public static final int mtrl_tabs_icon_color_selector			= 0x7f06009f;
	public static final int mtrl_tabs_icon_color_selector_colored			= 0x7f0600a0;
	public static final int mtrl_tabs_legacy_text_color_selector			= 0x7f0600a1;
	public static final int mtrl_tabs_ripple_color			= 0x7f0600a2;
	public static final int mtrl_text_btn_text_color_selector			= 0x7f0600a3;
	public static final int mtrl_textinput_default_box_stroke_color			= 0x7f0600a4;
	public static final int mtrl_textinput_disabled_color			= 0x7f0600a5;
	public static final int mtrl_textinput_filled_box_default_background_color			= 0x7f0600a6;
	public static final int mtrl_textinput_hovered_box_stroke_color			= 0x7f0600a7;
	/**
	 * Most colors in the my_color family have a _transparent entry at the very next value, for
	 * example my_color_blue2 at 0xab and my_color_blue2_transparent at 0xac.
	 */
	public static final int my_color_black			= 0x7f0600a8;
	/**
	 * Another blank final, set to 0x7f0600a9 in the static block. The rules on inlining, case
	 * labels and class initialization given for gray2 hold for it and for every other field here
	 * without an initializer.
	 */
	public static final int my_color_blue1;
	public static final int my_color_blue1_transparent			= 0x7f0600aa;
	public static final int my_color_blue2			= 0x7f0600ab;
	public static final int my_color_blue2_transparent			= 0x7f0600ac;
	/**
	 * Set to 0x7f0600ad in the static block, one below my_color_brown1_transparent.
	 */
	public static final int my_color_brown1;
	public static final int my_color_brown1_transparent			= 0x7f0600ae;
	public static final int my_color_brown2			= 0x7f0600af;
	public static final int my_color_brown2_transparent			= 0x7f0600b0;
	/**
	 * Set to 0x7f0600b1 in the static block, just above my_color_brown2_transparent at 0xb0.
	 */
	public static final int my_color_dark1;
	public static final int my_color_dark1_transparent			= 0x7f0600b2;
	public static final int my_color_dark2			= 0x7f0600b3;
	public static final int my_color_dark2_transparent			= 0x7f0600b4;
	public static final int my_color_dark3			= 0x7f0600b5;
	public static final int my_color_dark4			= 0x7f0600b6;
	public static final int my_color_dark5			= 0x7f0600b7;
	public static final int my_color_dark6			= 0x7f0600b8;
	public static final int my_color_dark7			= 0x7f0600b9;
	/**
	 * Set to 0x7f0600ba in the static block, following my_color_dark7 at 0xb9.
	 */
	public static final int my_color_gold1;
	public static final int my_color_gold1_transparent			= 0x7f0600bb;
	public static final int my_color_gold2			= 0x7f0600bc;
	public static final int my_color_gold2_transparent			= 0x7f0600bd;
	public static final int my_color_gray1			= 0x7f0600be;
	public static final int my_color_gray2			= 0x7f0600bf;
	/**
	 * '_' (0x5F) sorts after the digits, so my_color_gray_transparent (0xc0) follows gray1 and
	 * gray2 instead of coming before them.
	 */
	public static final int my_color_gray_transparent			= 0x7f0600c0;
	/**
	 * Set to 0x7f0600c1 in the static block, right after my_color_gray_transparent.
	 */
	public static final int my_color_green1;
	public static final int my_color_green1_transparent			= 0x7f0600c2;
	public static final int my_color_green2			= 0x7f0600c3;
	public static final int my_color_green2_transparent			= 0x7f0600c4;
	/**
	 * Set to 0x7f0600c5 in the static block, between my_color_green2_transparent (0xc4) and
	 * my_color_light1_transparent (0xc6).
	 */
	public static final int my_color_light1;
	public static final int my_color_light1_transparent			= 0x7f0600c6;
	public static final int my_color_light2			= 0x7f0600c7;
	public static final int my_color_light2_transparent			= 0x7f0600c8;
	public static final int my_color_light3			= 0x7f0600c9;
	public static final int my_color_light4			= 0x7f0600ca;
	/**
	 * Set to 0x7f0600cb in the static block, following my_color_light4 at 0xca.
	 */
	public static final int my_color_pink1;
	public static final int my_color_pink1_transparent			= 0x7f0600cc;
	public static final int my_color_pink2			= 0x7f0600cd;
	public static final int my_color_pink2_transparent			= 0x7f0600ce;
	/**
	 * Set to 0x7f0600cf in the static block, one below my_color_silver1_transparent.
	 */
	public static final int my_color_silver1;
	public static final int my_color_silver1_transparent			= 0x7f0600d0;
	public static final int my_color_silver2			= 0x7f0600d1;
	public static final int my_color_silver2_transparent			= 0x7f0600d2;
	public static final int notification_action_color_filter			= 0x7f0600d3;
	public static final int notification_icon_bg_color			= 0x7f0600d4;
	public static final int notification_material_background_media_default_color			= 0x7f0600d5;
	/**
	 * The last blank final in the list. Its value 0x7f0600d6 sits between
	 * notification_material_background_media_default_color (0xd5) and orange2 (0xd7).
	 */
	public static final int orange1;
	public static final int orange2			= 0x7f0600d7;
	public static final int orange3			= 0x7f0600d8;
	public static final int primary_dark_material_dark			= 0x7f0600d9;
	public static final int primary_dark_material_light			= 0x7f0600da;
	public static final int primary_material_dark			= 0x7f0600db;
	public static final int primary_material_light			= 0x7f0600dc;
	public static final int primary_text_default_material_dark			= 0x7f0600dd;
	public static final int primary_text_default_material_light			= 0x7f0600de;
	public static final int primary_text_disabled_material_dark			= 0x7f0600df;
	public static final int primary_text_disabled_material_light			= 0x7f0600e0;
	/**
	 * purple0 to purple7 take eight consecutive values, 0xe1 to 0xe8, and rainbow1 to rainbow8
	 * follow at 0xe9 to 0xf0.
	 */
	public static final int purple0			= 0x7f0600e1;
	public static final int purple1			= 0x7f0600e2;
	public static final int purple2			= 0x7f0600e3;
	public static final int purple3			= 0x7f0600e4;
	public static final int purple4			= 0x7f0600e5;
	public static final int purple5			= 0x7f0600e6;
	public static final int purple6			= 0x7f0600e7;
	public static final int purple7			= 0x7f0600e8;
	public static final int rainbow1			= 0x7f0600e9;
	public static final int rainbow2			= 0x7f0600ea;
	public static final int rainbow3			= 0x7f0600eb;
	public static final int rainbow4			= 0x7f0600ec;
	public static final int rainbow5			= 0x7f0600ed;
	public static final int rainbow6			= 0x7f0600ee;
	public static final int rainbow7			= 0x7f0600ef;
	public static final int rainbow8			= 0x7f0600f0;
	public static final int ripple_material_dark			= 0x7f0600f1;
	public static final int ripple_material_light			= 0x7f0600f2;
	public static final int secondary_text_default_material_dark			= 0x7f0600f3;
	public static final int secondary_text_default_material_light			= 0x7f0600f4;
	public static final int secondary_text_disabled_material_dark			= 0x7f0600f5;
	public static final int secondary_text_disabled_material_light			= 0x7f0600f6;
	/**
	 * These four names sort before spb_default_color because their second characters, 'n' and 'p',
	 * decide the order. The capital letters inside them make no difference at that point.
	 */
	public static final int snackBarBackForDrak1			= 0x7f0600f7;
	public static final int snackBarBackForLight1			= 0x7f0600f8;
	public static final int snackBarButtonForDark1			= 0x7f0600f9;
	public static final int snackBarButtonForLight1			= 0x7f0600fa;
	public static final int spb_default_color			= 0x7f0600fb;
	public static final int switch_thumb_disabled_material_dark			= 0x7f0600fc;
	public static final int switch_thumb_disabled_material_light			= 0x7f0600fd;
	public static final int switch_thumb_material_dark			= 0x7f0600fe;
	public static final int switch_thumb_material_light			= 0x7f0600ff;
	public static final int switch_thumb_normal_material_dark			= 0x7f060100;
	public static final int switch_thumb_normal_material_light			= 0x7f060101;
	public static final int tooltip_background_dark			= 0x7f060102;
	public static final int tooltip_background_light			= 0x7f060103;
	/**
	 * yellow1_pressed comes after yellow1 as a longer name with the same start. It comes before
	 * yellow2 because '1' < '2' at that position decides first.
	 */
	public static final int yellow1			= 0x7f060104;
	public static final int yellow1_pressed			= 0x7f060105;
	/**
	 * Last field, at 0x7f060106. The offsets 0x0000 to 0x0106 give 263 slots; without the skipped
	 * 0x0073, that leaves exactly one value for each of the 262 fields, with none shared.
	 */
	public static final int yellow2			= 0x7f060106;

	static {
		// Runs once, when the class is initialized, so these ten fields hold their values before
		// any outside code can read them. Java requires each blank final to be assigned exactly
		// once here: removing or repeating one of these lines fails to compile. Each value fills
		// the slot between its declared neighbors, which keeps the ascending sequence unbroken.
		gray2			= 0x7f06006e;
		my_color_blue1			= 0x7f0600a9;
		my_color_brown1			= 0x7f0600ad;
		my_color_dark1			= 0x7f0600b1;
		my_color_gold1			= 0x7f0600ba;
		my_color_green1			= 0x7f0600c1;
		my_color_light1			= 0x7f0600c5;
		my_color_pink1			= 0x7f0600cb;
		my_color_silver1			= 0x7f0600cf;
		orange1			= 0x7f0600d6;
	}
}
