/*
 * Defines 415 int constants that identify views, actions and tags by number, and holds no logic
 * and no state beyond these values. Every value has the upper half 0x7f09, which no value in the
 * menu or XML constant classes shares, so ids from the three classes cannot be mistaken for one
 * another by value. Names are declared in character-code order, and the values rise strictly with
 * that order. As a result each value occurs once, and any two constants compare the same way by
 * name and by value. The numbering skips some values, so neighbouring constants cannot be assumed
 * to differ by one.
 */
package com.quavofen.libsids;

/**
 * Every field is a static final int set from a literal, so each is a compile-time constant: the
 * compiler copies the number into any class that reads it, and such classes keep the old number
 * until they are recompiled after a value here changes. Being constant expressions, the fields
 * also work as case labels in a switch, and because no two values here are equal, a switch over
 * several of them never has duplicate labels.
 */
public final class IdResources {
	/**
	 * Sorts ahead of every lowercase name because uppercase letters have lower character codes,
	 * and at 0x7f090004 it holds the smallest value in the class.
	 */
	public static final int RadioGroupClip = 0x7f090004;

	
	/**
	 * Numbering resumes at 0x7f090007 after skipping 0x7f090005 and 0x7f090006, which no constant
	 * here holds, so stepping from one id to the next by adding one would land on undefined
	 * numbers.
	 */
	public static final int accessibility_action_clickable_span = 0x7f090007;
	/**
	 * The thirty-two custom action constants run from _0 to _31 but are numbered in the text order
	 * of their names, not numeric order: _0 is 0x7f090008, _1 is 0x7f090009, then _10 through _19
	 * take 0x7f09000a to 0x7f090013 before _2 appears. A base-plus-index formula therefore gives
	 * wrong ids, and finding one by index needs a table built from these names.
	 */
	public static final int accessibility_custom_action_0 = 0x7f090008;
	public static final int accessibility_custom_action_1 = 0x7f090009;
	public static final int accessibility_custom_action_10 = 0x7f09000a;
	public static final int accessibility_custom_action_11 = 0x7f09000b;
	public static final int accessibility_custom_action_12 = 0x7f09000c;
	public static final int accessibility_custom_action_13 = 0x7f09000d;
	public static final int accessibility_custom_action_14 = 0x7f09000e;
	public static final int accessibility_custom_action_15 = 0x7f09000f;
	public static final int accessibility_custom_action_16 = 0x7f090010;
	public static final int accessibility_custom_action_17 = 0x7f090011;
	public static final int accessibility_custom_action_18 = 0x7f090012;
	public static final int accessibility_custom_action_19 = 0x7f090013;
	/**
	 * Worked case: 0x7f090008 plus 2 gives 0x7f09000a, which is _10, while _2 is actually
	 * 0x7f090014, twelve places after _0, because _1 and the ten names _10 to _19 sort before it.
	 */
	public static final int accessibility_custom_action_2 = 0x7f090014;
	public static final int accessibility_custom_action_20 = 0x7f090015;
	public static final int accessibility_custom_action_21 = 0x7f090016;
	public static final int accessibility_custom_action_22 = 0x7f090017;
	public static final int accessibility_custom_action_23 = 0x7f090018;
	public static final int accessibility_custom_action_24 = 0x7f090019;
	public static final int accessibility_custom_action_25 = 0x7f09001a;
	public static final int accessibility_custom_action_26 = 0x7f09001b;
	public static final int accessibility_custom_action_27 = 0x7f09001c;
	public static final int accessibility_custom_action_28 = 0x7f09001d;
	public static final int accessibility_custom_action_29 = 0x7f09001e;
	public static final int accessibility_custom_action_3 = 0x7f09001f;
	public static final int accessibility_custom_action_30 = 0x7f090020;
	public static final int accessibility_custom_action_31 = 0x7f090021;
	/**
	 * _4 through _9 take the last six consecutive values of the group, ending at 0x7f090027 for
	 * _9, directly followed by action0.
	 */
	public static final int accessibility_custom_action_4 = 0x7f090022;
	public static final int accessibility_custom_action_5 = 0x7f090023;
	public static final int accessibility_custom_action_6 = 0x7f090024;
	public static final int accessibility_custom_action_7 = 0x7f090025;
	public static final int accessibility_custom_action_8 = 0x7f090026;
	public static final int accessibility_custom_action_9 = 0x7f090027;
	/**
	 * The order here is digits, then uppercase letters, then the underscore, then lowercase
	 * letters, since that is their character-code order: action0 precedes actionApps, the
	 * actionSort names precede action_bar, and action_text precedes actions.
	 */
	public static final int action0 = 0x7f090028;
	public static final int actionApps = 0x7f090029;
	public static final int actionDebug1 = 0x7f09002a;
	public static final int actionSortAlphaA = 0x7f09002b;
	public static final int actionSortAlphaZ = 0x7f09002c;
	public static final int actionSortDurationLong = 0x7f09002d;
	public static final int actionSortDurationShort = 0x7f09002e;
	/**
	 * The seven action_bar names occupy 0x7f09002f to 0x7f090035 in name order, with action_bar
	 * first because it is the shortest name with that start.
	 */
	public static final int action_bar = 0x7f09002f;
	public static final int action_bar_activity_content = 0x7f090030;
	public static final int action_bar_container = 0x7f090031;
	public static final int action_bar_root = 0x7f090032;
	public static final int action_bar_spinner = 0x7f090033;
	public static final int action_bar_subtitle = 0x7f090034;
	public static final int action_bar_title = 0x7f090035;
	public static final int action_container = 0x7f090036;
	public static final int action_context_bar = 0x7f090037;
	public static final int action_divider = 0x7f090038;
	public static final int action_image = 0x7f090039;
	public static final int action_menu_divider = 0x7f09003a;
	public static final int action_menu_presenter = 0x7f09003b;
	public static final int action_mode_bar = 0x7f09003c;
	public static final int action_mode_bar_stub = 0x7f09003d;
	public static final int action_mode_close_button = 0x7f09003e;
	public static final int action_search = 0x7f09003f;
	public static final int action_settings = 0x7f090040;
	public static final int action_text = 0x7f090041;
	public static final int actions = 0x7f090042;
	public static final int activity_chooser_view_content = 0x7f090043;
	public static final int activity_expandablelistitem_card_content = 0x7f090044;
	public static final int activity_expandablelistitem_card_title = 0x7f090045;
	public static final int add = 0x7f090046;
	public static final int alertTitle = 0x7f090047;
	/**
	 * The value 0x7f090048, between alertTitle and always, is not assigned to any constant here.
	 */
	public static final int always = 0x7f090049;
	public static final int async = 0x7f09004a;
	public static final int auto = 0x7f09004b;
	public static final int beginning = 0x7f09004c;
	public static final int blocking = 0x7f09004d;
	public static final int bottom = 0x7f09004e;
	public static final int browser_actions_header_text = 0x7f09004f;
	public static final int browser_actions_menu_item_icon = 0x7f090050;
	public static final int browser_actions_menu_item_text = 0x7f090051;
	public static final int browser_actions_menu_items = 0x7f090052;
	public static final int browser_actions_menu_view = 0x7f090053;
	public static final int btnApp = 0x7f090054;
	public static final int buttonAmazonStore = 0x7f090055;
	public static final int buttonDownload = 0x7f090056;
	public static final int buttonEmail = 0x7f090057;
	public static final int buttonInfo = 0x7f090058;
	public static final int buttonNotify = 0x7f090059;
	public static final int buttonPanel = 0x7f09005a;
	public static final int buttonStore = 0x7f09005b;
	public static final int buttonUninstall = 0x7f09005c;
	public static final int buttonflat = 0x7f09005d;
	public static final int cancel_action = 0x7f09005e;
	public static final int center = 0x7f09005f;
	/**
	 * Two values, 0x7f090060 and 0x7f090061, are skipped between center and checkBoxLogCat.
	 */
	public static final int checkBoxLogCat = 0x7f090062;
	public static final int checkDoNotShow = 0x7f090063;
	public static final int checkbox = 0x7f090064;
	public static final int checked = 0x7f090065;
	public static final int chronometer = 0x7f090066;
	/**
	 * 0x7f090067 and 0x7f090068 are skipped after chronometer.
	 */
	public static final int collapseActionView = 0x7f090069;
	public static final int container = 0x7f09006a;
	public static final int content = 0x7f09006b;
	public static final int contentPanel = 0x7f09006c;
	public static final int coordinator = 0x7f09006d;
	public static final int custom = 0x7f09006e;
	public static final int customPanel = 0x7f09006f;
	public static final int decor_content_parent = 0x7f090070;
	public static final int default_activity_button = 0x7f090071;
	public static final int design_bottom_sheet = 0x7f090072;
	public static final int design_menu_item_action_area = 0x7f090073;
	public static final int design_menu_item_action_area_stub = 0x7f090074;
	public static final int design_menu_item_text = 0x7f090075;
	public static final int design_navigation_view = 0x7f090076;
	public static final int dialogIcon = 0x7f090077;
	public static final int dialogMessage = 0x7f090078;
	public static final int dialogTitle = 0x7f090079;
	public static final int dialog_button = 0x7f09007a;
	public static final int dialog_confirm_no = 0x7f09007b;
	public static final int dialog_confirm_yes = 0x7f09007c;
	public static final int dialog_custom_alongside_buttons = 0x7f09007d;
	public static final int dialog_custom_cancel = 0x7f09007e;
	public static final int dialog_custom_confirm = 0x7f09007f;
	public static final int dialog_custom_content = 0x7f090080;
	public static final int dialog_custom_neutral = 0x7f090081;
	public static final int dialog_custom_share = 0x7f090082;
	public static final int dialog_custom_title = 0x7f090083;
	public static final int dialog_list_custom_list = 0x7f090084;
	public static final int dialog_list_custom_title = 0x7f090085;
	public static final int dialog_no_textview = 0x7f090086;
	public static final int dialog_title = 0x7f090087;
	public static final int dialog_yes_textview = 0x7f090088;
	public static final int disableHome = 0x7f090089;
	public static final int dummy1 = 0x7f09008a;
	public static final int editCode = 0x7f09008b;
	public static final int editEmail = 0x7f09008c;
	public static final int editTextWordChange = 0x7f09008d;
	public static final int edit_query = 0x7f09008e;
	public static final int end = 0x7f09008f;
	public static final int end_padder = 0x7f090090;
	/**
	 * This is the widest gap in the class: 0x7f090091 through 0x7f090093 belong to no constant, so
	 * end_padder and expand_activities_button differ by four.
	 */
	public static final int expand_activities_button = 0x7f090094;
	public static final int expanded_menu = 0x7f090095;
	public static final int fabBatchUninstall = 0x7f090096;
	public static final int fabBatchUninstallCancel = 0x7f090097;
	public static final int fabNoAds = 0x7f090098;
	public static final int fill = 0x7f090099;
	/**
	 * 0x7f09009a and 0x7f09009b are skipped between fill and filled.
	 */
	public static final int filled = 0x7f09009c;
	public static final int fixed = 0x7f09009d;
	public static final int forever = 0x7f09009e;
	public static final int fullscreen_content_controls = 0x7f09009f;
	public static final int ghost_view = 0x7f0900a0;
	public static final int group_divider = 0x7f0900a1;
	public static final int highlight = 0x7f0900a2;
	public static final int home = 0x7f0900a3;
	/**
	 * homeAsUp follows home because a longer name with the same start sorts after the shorter one,
	 * and the same rule puts filled after fill and scrollView1 after scrollView.
	 */
	public static final int homeAsUp = 0x7f0900a4;
	/**
	 * The ic-prefixed names run without a gap from 0x7f0900a5 to 0x7f0900bd, and icon comes after
	 * icWallPaper at 0x7f0900be because lowercase o sorts after every uppercase letter.
	 */
	public static final int icAccounts = 0x7f0900a5;
	public static final int icApp = 0x7f0900a6;
	public static final int icAudio = 0x7f0900a7;
	public static final int icBattery = 0x7f0900a8;
	public static final int icBluetooth = 0x7f0900a9;
	public static final int icCamera = 0x7f0900aa;
	public static final int icCoin = 0x7f0900ab;
	public static final int icDisplay = 0x7f0900ac;
	public static final int icLocation = 0x7f0900ad;
	public static final int icMessages = 0x7f0900ae;
	public static final int icMicrophone = 0x7f0900af;
	public static final int icNetwork = 0x7f0900b0;
	public static final int icPersonalInfo = 0x7f0900b1;
	public static final int icPhone = 0x7f0900b2;
	public static final int icScreenLock = 0x7f0900b3;
	public static final int icSocialInfo = 0x7f0900b4;
	public static final int icStatusBar = 0x7f0900b5;
	public static final int icStorage = 0x7f0900b6;
	public static final int icSync = 0x7f0900b7;
	public static final int icSystem = 0x7f0900b8;
	public static final int icSystemClock = 0x7f0900b9;
	public static final int icSystemTools = 0x7f0900ba;
	public static final int icUserDictRead = 0x7f0900bb;
	public static final int icUserDictWrite = 0x7f0900bc;
	public static final int icWallPaper = 0x7f0900bd;
	public static final int icon = 0x7f0900be;
	public static final int iconInfo = 0x7f0900bf;
	public static final int icon_group = 0x7f0900c0;
	public static final int ifRoom = 0x7f0900c1;
	public static final int image = 0x7f0900c2;
	public static final int imageAppIcon = 0x7f0900c3;
	public static final int imageHandle = 0x7f0900c4;
	public static final int imagePr = 0x7f0900c5;
	public static final int imageView1 = 0x7f0900c6;
	/**
	 * The suffixes 2_1, 2_2, 3_0, 3_1, 3_2, 3_21 and 3_3 recur in the same order, with consecutive
	 * values, in the tableRow and textView groups below; 3_21 falls between 3_2 and 3_3 because
	 * names compare one character at a time.
	 */
	public static final int imageView2_1 = 0x7f0900c7;
	public static final int imageView2_2 = 0x7f0900c8;
	public static final int imageView3_0 = 0x7f0900c9;
	public static final int imageView3_1 = 0x7f0900ca;
	public static final int imageView3_2 = 0x7f0900cb;
	public static final int imageView3_21 = 0x7f0900cc;
	public static final int imageView3_3 = 0x7f0900cd;
	public static final int imageViewContent1 = 0x7f0900ce;
	public static final int imageViewContent2 = 0x7f0900cf;
	public static final int imageViewContent3 = 0x7f0900d0;
	public static final int imageViewLN02 = 0x7f0900d1;
	public static final int imageViewTitle = 0x7f0900d2;
	public static final int info = 0x7f0900d3;
	public static final int italic = 0x7f0900d4;
	public static final int itemDetail = 0x7f0900d5;
	public static final int item_dialog_list_item = 0x7f0900d6;
	public static final int item_touch_helper_previous_elevation = 0x7f0900d7;
	public static final int labeled = 0x7f0900d8;
	public static final int largeLabel = 0x7f0900d9;
	public static final int layoutAdLocal = 0x7f0900da;
	public static final int layoutBase = 0x7f0900db;
	public static final int layoutBase2 = 0x7f0900dc;
	public static final int layoutBatchUninstall = 0x7f0900dd;
	public static final int layoutColorPicker = 0x7f0900de;
	public static final int layoutFrameBottom = 0x7f0900df;
	public static final int layoutInputs1 = 0x7f0900e0;
	public static final int layoutRoot1 = 0x7f0900e1;
	public static final int layout_ad = 0x7f0900e2;
	public static final int left = 0x7f0900e3;
	public static final int line1 = 0x7f0900e4;
	public static final int line3 = 0x7f0900e5;
	public static final int linearLayout1 = 0x7f0900e6;
	public static final int linearLayout2 = 0x7f0900e7;
	public static final int listMode = 0x7f0900e8;
	public static final int list_item = 0x7f0900e9;
	public static final int masked = 0x7f0900ea;
	public static final int media_actions = 0x7f0900eb;
	public static final int menuHelp = 0x7f0900ec;
	public static final int menuInstructions = 0x7f0900ed;
	public static final int menuRefresh = 0x7f0900ee;
	public static final int menuShareProviderAction = 0x7f0900ef;
	public static final int menuSpinnerSort = 0x7f0900f0;
	public static final int message = 0x7f0900f1;
	public static final int middle = 0x7f0900f2;
	public static final int mini = 0x7f0900f3;
	public static final int mtrl_child_content_container = 0x7f0900f4;
	public static final int mtrl_internal_children_alpha_tag = 0x7f0900f5;
	public static final int multiply = 0x7f0900f6;
	public static final int navigation_header_container = 0x7f0900f7;
	public static final int never = 0x7f0900f8;
	public static final int none = 0x7f0900f9;
	public static final int normal = 0x7f0900fa;
	public static final int notification_background = 0x7f0900fb;
	public static final int notification_main_column = 0x7f0900fc;
	public static final int notification_main_column_container = 0x7f0900fd;
	public static final int number_indicator_spinner_content = 0x7f0900fe;
	public static final int off = 0x7f0900ff;
	public static final int on = 0x7f090100;
	public static final int outline = 0x7f090101;
	public static final int parallax = 0x7f090102;
	public static final int parentPanel = 0x7f090103;
	public static final int parent_matrix = 0x7f090104;
	public static final int pin = 0x7f090105;
	public static final int playlist_middle_imageview = 0x7f090106;
	public static final int progress_circular = 0x7f090107;
	public static final int progress_horizontal = 0x7f090108;
	public static final int ptr_progressS = 0x7f090109;
	public static final int radio = 0x7f09010a;
	public static final int radioButton1 = 0x7f09010b;
	public static final int radioButton2 = 0x7f09010c;
	public static final int right = 0x7f09010d;
	public static final int right_icon = 0x7f09010e;
	public static final int right_side = 0x7f09010f;
	public static final int rootLayout1 = 0x7f090110;
	public static final int rootLayout2 = 0x7f090111;
	public static final int rootView = 0x7f090112;
	public static final int save_image_matrix = 0x7f090113;
	public static final int save_non_transition_alpha = 0x7f090114;
	public static final int save_scale_type = 0x7f090115;
	public static final int screen = 0x7f090116;
	/**
	 * 0x7f090117 is skipped between screen and scrollIndicatorDown.
	 */
	public static final int scrollIndicatorDown = 0x7f090118;
	public static final int scrollIndicatorUp = 0x7f090119;
	public static final int scrollView = 0x7f09011a;
	public static final int scrollView1 = 0x7f09011b;
	public static final int scrollView2 = 0x7f09011c;
	public static final int scrollable = 0x7f09011d;
	public static final int search_badge = 0x7f09011e;
	public static final int search_bar = 0x7f09011f;
	public static final int search_button = 0x7f090120;
	public static final int search_close_btn = 0x7f090121;
	public static final int search_edit_frame = 0x7f090122;
	public static final int search_go_btn = 0x7f090123;
	public static final int search_mag_icon = 0x7f090124;
	public static final int search_plate = 0x7f090125;
	public static final int search_src_text = 0x7f090126;
	public static final int search_voice_btn = 0x7f090127;
	public static final int seekBar1 = 0x7f090128;
	public static final int seekBar2 = 0x7f090129;
	public static final int select_dialog_listview = 0x7f09012a;
	public static final int selected = 0x7f09012b;
	public static final int sepa1 = 0x7f09012c;
	public static final int shape_bacground = 0x7f09012d;
	public static final int shortcut = 0x7f09012e;
	public static final int showCustom = 0x7f09012f;
	public static final int showHome = 0x7f090130;
	public static final int showTitle = 0x7f090131;
	public static final int slider1 = 0x7f090132;
	public static final int slider2 = 0x7f090133;
	public static final int smallLabel = 0x7f090134;
	public static final int snackbar = 0x7f090135;
	public static final int snackbar_action = 0x7f090136;
	public static final int snackbar_text = 0x7f090137;
	/**
	 * spacer sits alone at 0x7f09013a after 0x7f090138 and 0x7f090139 are skipped, and the run
	 * that follows is contiguous from 0x7f09013b.
	 */
	public static final int spacer = 0x7f09013a;

	public static final int spb_interpolator_accelerate = 0x7f09013b;
	public static final int spb_interpolator_acceleratedecelerate = 0x7f09013c;
	public static final int spb_interpolator_decelerate = 0x7f09013d;
	public static final int spb_interpolator_linear = 0x7f09013e;
	public static final int spinner1 = 0x7f09013f;
	public static final int spinner2 = 0x7f090140;
	public static final int split_action_bar = 0x7f090141;
	public static final int src_atop = 0x7f090142;
	public static final int src_in = 0x7f090143;
	public static final int src_over = 0x7f090144;
	public static final int start = 0x7f090145;
	public static final int status_bar_latest_event_content = 0x7f090146;
	public static final int stretch = 0x7f090147;
	public static final int submenuarrow = 0x7f090148;
	public static final int submit_area = 0x7f090149;
	public static final int tabMode = 0x7f09014a;
	public static final int tableRow1 = 0x7f09014b;
	/**
	 * tableRow1_10 sorts before tableRow1_5 by character codes, so the group runs tableRow1, _10,
	 * _5, _6, _7, _8, _9 from 0x7f09014b to 0x7f090151, and _10 is not the highest value in it.
	 */
	public static final int tableRow1_10 = 0x7f09014c;
	public static final int tableRow1_5 = 0x7f09014d;
	public static final int tableRow1_6 = 0x7f09014e;
	public static final int tableRow1_7 = 0x7f09014f;
	public static final int tableRow1_8 = 0x7f090150;
	public static final int tableRow1_9 = 0x7f090151;
	public static final int tableRow2 = 0x7f090152;
	/**
	 * For the seven shared suffixes, each tableRow value exceeds the imageView value with the same
	 * suffix by 0x8c, for example 0x7f090153 against 0x7f0900c7. Each textView value exceeds the
	 * tableRow one by 0x39, so arithmetic between these groups holds only for these exact values.
	 */
	public static final int tableRow2_1 = 0x7f090153;
	public static final int tableRow2_2 = 0x7f090154;
	public static final int tableRow3_0 = 0x7f090155;
	public static final int tableRow3_1 = 0x7f090156;
	public static final int tableRow3_2 = 0x7f090157;
	public static final int tableRow3_21 = 0x7f090158;
	public static final int tableRow3_3 = 0x7f090159;

	/**
	 * Numbering continues without a gap from tableRow3_3 at 0x7f090159, and because digits sort
	 * before uppercase letters, every numbered tableRow name comes before tableRowActiveProc.
	 */
	public static final int tableRowActiveProc = 0x7f09015a;
	public static final int tableRowActiveService = 0x7f09015b;
	public static final int tableRowRiskHigh = 0x7f09015c;
	public static final int tableRowRiskLow = 0x7f09015d;
	/**
	 * The eight tag_ names take the contiguous range 0x7f09015e to 0x7f090165.
	 */
	public static final int tag_accessibility_actions = 0x7f09015e;
	public static final int tag_accessibility_clickable_spans = 0x7f09015f;
	public static final int tag_accessibility_heading = 0x7f090160;
	public static final int tag_accessibility_pane_title = 0x7f090161;
	public static final int tag_screen_reader_focusable = 0x7f090162;
	public static final int tag_transition_group = 0x7f090163;
	public static final int tag_unhandled_key_event_manager = 0x7f090164;
	public static final int tag_unhandled_key_listeners = 0x7f090165;
	public static final int testFragment = 0x7f090166;
	public static final int text = 0x7f090167;
	public static final int text2 = 0x7f090168;
	public static final int textAppTitle = 0x7f090169;
	public static final int textArea1 = 0x7f09016a;
	public static final int textArea2 = 0x7f09016b;
	public static final int textArea3 = 0x7f09016c;
	public static final int textFunctions = 0x7f09016d;
	public static final int textInfo = 0x7f09016e;
	public static final int textInstruction = 0x7f09016f;
	public static final int textName = 0x7f090170;
	public static final int textPr = 0x7f090171;
	public static final int textSpacerNoButtons = 0x7f090172;
	public static final int textSpacerNoTitle = 0x7f090173;
	/**
	 * 0x7f090174 is skipped between textSpacerNoTitle and textUpdateInfo; this is the last gap,
	 * and every value from here to the end of the class is consecutive.
	 */
	public static final int textUpdateInfo = 0x7f090175;
	public static final int textView1 = 0x7f090176;
	/**
	 * Within the textView1_ group the suffixes 101 and 102 sort before 11, so textView1_101 is
	 * 0x7f090177, right after textView1, and textView1_92 ends the group at 0x7f09018a.
	 */
	public static final int textView1_101 = 0x7f090177;
	public static final int textView1_102 = 0x7f090178;
	public static final int textView1_11 = 0x7f090179;
	public static final int textView1_12 = 0x7f09017a;
	public static final int textView1_21 = 0x7f09017b;
	public static final int textView1_22 = 0x7f09017c;
	public static final int textView1_31 = 0x7f09017d;
	public static final int textView1_32 = 0x7f09017e;
	public static final int textView1_41 = 0x7f09017f;
	public static final int textView1_42 = 0x7f090180;
	public static final int textView1_51 = 0x7f090181;
	public static final int textView1_52 = 0x7f090182;
	public static final int textView1_61 = 0x7f090183;
	public static final int textView1_62 = 0x7f090184;
	public static final int textView1_71 = 0x7f090185;
	public static final int textView1_72 = 0x7f090186;
	public static final int textView1_81 = 0x7f090187;
	public static final int textView1_82 = 0x7f090188;
	public static final int textView1_91 = 0x7f090189;
	public static final int textView1_92 = 0x7f09018a;
	public static final int textView2 = 0x7f09018b;
	public static final int textView2_1 = 0x7f09018c;
	public static final int textView2_2 = 0x7f09018d;
	public static final int textView3_0 = 0x7f09018e;
	public static final int textView3_1 = 0x7f09018f;
	public static final int textView3_2 = 0x7f090190;
	public static final int textView3_21 = 0x7f090191;
	public static final int textView3_3 = 0x7f090192;
	public static final int textViewButtons = 0x7f090193;
	public static final int textViewDetail = 0x7f090194;
	public static final int textViewHandle = 0x7f090195;
	public static final int textViewRiskLevel = 0x7f090196;
	public static final int textViewSort = 0x7f090197;
	/**
	 * An underscore sorts after uppercase V and before lowercase i, which places
	 * text_input_password_toggle after every textView name and ahead of the textinput_ names.
	 */
	public static final int text_input_password_toggle = 0x7f090198;
	public static final int textinput_counter = 0x7f090199;
	public static final int textinput_error = 0x7f09019a;
	public static final int textinput_helper_text = 0x7f09019b;
	public static final int time = 0x7f09019c;
	public static final int title = 0x7f09019d;
	public static final int titleDividerNoCustom = 0x7f09019e;
	public static final int titleSpinner1 = 0x7f09019f;
	public static final int titleSpinner2 = 0x7f0901a0;
	public static final int title_template = 0x7f0901a1;
	public static final int top = 0x7f0901a2;
	public static final int topPanel = 0x7f0901a3;
	public static final int touch_outside = 0x7f0901a4;
	public static final int transition_current_scene = 0x7f0901a5;
	public static final int transition_layout_save = 0x7f0901a6;
	public static final int transition_position = 0x7f0901a7;
	public static final int transition_scene_layoutid_cache = 0x7f0901a8;
	public static final int transition_transform = 0x7f0901a9;
	public static final int unchecked = 0x7f0901aa;
	public static final int uniform = 0x7f0901ab;
	public static final int unlabeled = 0x7f0901ac;
	public static final int up = 0x7f0901ad;
	public static final int useLogo = 0x7f0901ae;
	public static final int view_offset_helper = 0x7f0901af;
	public static final int visible = 0x7f0901b0;
	public static final int withText = 0x7f0901b1;
	/**
	 * wrap_content has the highest value, 0x7f0901b2; the range from 0x7f090004 to here spans 431
	 * numbers, of which 415 are used and 16 are skipped.
	 */
	public static final int wrap_content = 0x7f0901b2;

}
