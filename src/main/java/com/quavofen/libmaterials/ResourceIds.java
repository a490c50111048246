/*
 * Holds a flat table of named integer identifiers that other code reads as ResourceIds.name, with
 * no methods, so the class is only a lookup of fixed numbers. Most fields get their value where
 * they are declared, which makes them compile-time constants. Thirteen are declared blank and are
 * filled in by the static initializer at the end. The two kinds look the same to a caller but
 * differ in when the number is fixed: a constant is copied into the calling class when that class
 * is compiled, while a blank one is read from this class at run time. The values rise strictly in
 * declaration order and the names follow character-code order, so no two fields share a number.
 */
package com.quavofen.libmaterials;

/**
 * Final and made only of static fields, so callers go through the class name and never need an
 * instance. The field names are the whole interface, and renaming one breaks every reference to
 * it.
 */
public final class ResourceIds {
    /**
     * Comes first because names are ordered by character code, and the capital R sorts before
     * every lowercase letter. Its 2131296260 is the smallest value here, and the numbers climb
     * from it to wrap_content.
     */
    public static final int RadioGroupClip = 2131296260;
    public static final int accessibility_action_clickable_span = 2131296263;
    /**
     * The 32 accessibility_custom_action fields take the unbroken run 2131296264 to 2131296295,
     * one per suffix 0 through 31. The run is numbered in text order of the names, not by the
     * value of the suffix.
     */
    public static final int accessibility_custom_action_0 = 2131296264;
    public static final int accessibility_custom_action_1 = 2131296265;
    public static final int accessibility_custom_action_10 = 2131296266;
    public static final int accessibility_custom_action_11 = 2131296267;
    public static final int accessibility_custom_action_12 = 2131296268;
    public static final int accessibility_custom_action_13 = 2131296269;
    public static final int accessibility_custom_action_14 = 2131296270;
    public static final int accessibility_custom_action_15 = 2131296271;
    public static final int accessibility_custom_action_16 = 2131296272;
    public static final int accessibility_custom_action_17 = 2131296273;
    public static final int accessibility_custom_action_18 = 2131296274;
    public static final int accessibility_custom_action_19 = 2131296275;
    /**
     * Shows that text order: _19 is 2131296275 and _2 is 2131296276, because '1' sorts before '2'
     * whatever follows. Code that wants action n must therefore name the field. For example,
     * 2131296264 + 2 gives 2131296266, which is the value of _10, not _2.
     */
    public static final int accessibility_custom_action_2 = 2131296276;
    public static final int accessibility_custom_action_20 = 2131296277;
    public static final int accessibility_custom_action_21 = 2131296278;
    public static final int accessibility_custom_action_22 = 2131296279;
    public static final int accessibility_custom_action_23 = 2131296280;
    public static final int accessibility_custom_action_24 = 2131296281;
    public static final int accessibility_custom_action_25 = 2131296282;
    public static final int accessibility_custom_action_26 = 2131296283;
    public static final int accessibility_custom_action_27 = 2131296284;
    public static final int accessibility_custom_action_28 = 2131296285;
    public static final int accessibility_custom_action_29 = 2131296286;
    public static final int accessibility_custom_action_3 = 2131296287;
    public static final int accessibility_custom_action_30 = 2131296288;
    public static final int accessibility_custom_action_31 = 2131296289;
    public static final int accessibility_custom_action_4 = 2131296290;
    public static final int accessibility_custom_action_5 = 2131296291;
    public static final int accessibility_custom_action_6 = 2131296292;
    public static final int accessibility_custom_action_7 = 2131296293;
    public static final int accessibility_custom_action_8 = 2131296294;
    public static final int accessibility_custom_action_9 = 2131296295;
    /**
     * The numbering skips here, from 2131296296 to 2131296303, so ids are not dense and can't be
     * worked out from a field's position in the list.
     */
    public static final int action0 = 2131296296;
    public static final int action_bar = 2131296303;
    public static final int action_bar_activity_content = 2131296304;
    public static final int action_bar_container = 2131296305;
    public static final int action_bar_root = 2131296306;
    public static final int action_bar_spinner = 2131296307;
    public static final int action_bar_subtitle = 2131296308;
    public static final int action_bar_title = 2131296309;
    public static final int action_container = 2131296310;
    public static final int action_context_bar = 2131296311;
    public static final int action_divider = 2131296312;
    public static final int action_image = 2131296313;
    public static final int action_menu_divider = 2131296314;
    public static final int action_menu_presenter = 2131296315;
    public static final int action_mode_bar = 2131296316;
    public static final int action_mode_bar_stub = 2131296317;
    public static final int action_mode_close_button = 2131296318;
    public static final int action_text = 2131296321;
    public static final int actions = 2131296322;
    public static final int activity_chooser_view_content = 2131296323;
    public static final int add = 2131296326;
    public static final int alertTitle = 2131296327;
    public static final int always = 2131296329;
    public static final int async = 2131296330;
    public static final int auto = 2131296331;
    public static final int beginning = 2131296332;
    public static final int blocking = 2131296333;
    public static final int bottom = 2131296334;
    /**
     * Blank final, so it is not a constant variable. Java requires the static initializer to
     * assign it exactly once, and deleting that assignment or adding a second one fails
     * compilation. Each read is a real field access at run time, and the first one triggers
     * initialization of ResourceIds.
     */
    public static final int buttonDownload;
    public static final int buttonEmail;
    public static final int buttonPanel = 2131296346;
    public static final int buttonflat = 2131296349;
    public static final int cancel_action = 2131296350;
    public static final int center = 2131296351;
    public static final int checkbox = 2131296356;
    public static final int checked = 2131296357;
    public static final int chronometer = 2131296358;
    public static final int collapseActionView = 2131296361;
    public static final int container = 2131296362;
    public static final int content = 2131296363;
    public static final int contentPanel = 2131296364;
    public static final int coordinator = 2131296365;
    public static final int custom = 2131296366;
    public static final int customPanel = 2131296367;
    public static final int decor_content_parent = 2131296368;
    public static final int default_activity_button = 2131296369;
    public static final int design_bottom_sheet = 2131296370;
    public static final int design_menu_item_action_area = 2131296371;
    public static final int design_menu_item_action_area_stub = 2131296372;
    public static final int design_menu_item_text = 2131296373;
    public static final int design_navigation_view = 2131296374;
    public static final int dialog_button = 2131296378;
    /**
     * Six of the seven dialog_custom fields are blank finals set in the static block. None of
     * these six can appear as a switch case label or in another constant expression, so code that
     * dispatches on them needs if comparisons or a map.
     */
    public static final int dialog_custom_alongside_buttons;
    public static final int dialog_custom_cancel;
    public static final int dialog_custom_confirm;
    public static final int dialog_custom_content;
    public static final int dialog_custom_neutral;
    /**
     * Unlike its dialog_custom neighbours, this is a constant variable, and 2131296386 is compiled
     * into each class that reads it. Changing the number here has no effect on those classes until
     * they are recompiled too.
     */
    public static final int dialog_custom_share = 2131296386;
    public static final int dialog_custom_title;
    public static final int dialog_list_custom_list = 2131296388;
    public static final int dialog_list_custom_title = 2131296389;
    public static final int dialog_title = 2131296391;
    public static final int disableHome = 2131296393;
    public static final int dummy1 = 2131296394;
    public static final int editCode = 2131296395;
    public static final int editEmail = 2131296396;
    public static final int editTextWordChange = 2131296397;
    public static final int edit_query = 2131296398;
    public static final int end = 2131296399;
    public static final int end_padder = 2131296400;
    public static final int expand_activities_button = 2131296404;
    public static final int expanded_menu = 2131296405;
    public static final int fill = 2131296409;
    public static final int filled = 2131296412;
    public static final int fixed = 2131296413;
    public static final int forever = 2131296414;
    public static final int ghost_view = 2131296416;
    public static final int group_divider = 2131296417;
    public static final int highlight = 2131296418;
    public static final int home = 2131296419;
    public static final int homeAsUp = 2131296420;
    public static final int icon = 2131296446;
    public static final int iconInfo = 2131296447;
    public static final int icon_group = 2131296448;
    public static final int ifRoom = 2131296449;
    public static final int image = 2131296450;
    /**
     * Set to 2131296451 in the static block, the number right after image's 2131296450. This keeps
     * the climb in declaration order even though the value is written further down.
     */
    public static final int imageAppIcon;
    public static final int imageView1 = 2131296454;
    public static final int imageViewContent1 = 2131296462;
    public static final int imageViewContent2 = 2131296463;
    public static final int imageViewContent3 = 2131296464;
    public static final int imageViewTitle = 2131296466;
    public static final int info = 2131296467;
    public static final int italic = 2131296468;
    public static final int itemDetail = 2131296469;
    public static final int item_dialog_list_item = 2131296470;
    public static final int item_touch_helper_previous_elevation = 2131296471;
    public static final int labeled = 2131296472;
    public static final int largeLabel = 2131296473;
    public static final int layoutInputs1 = 2131296480;
    public static final int layoutRoot1 = 2131296481;
    public static final int left = 2131296483;
    public static final int line1 = 2131296484;
    public static final int line3 = 2131296485;
    public static final int listMode = 2131296488;
    public static final int list_item = 2131296489;
    public static final int masked = 2131296490;
    public static final int media_actions = 2131296491;
    public static final int message = 2131296497;
    public static final int middle = 2131296498;
    public static final int mini = 2131296499;
    public static final int mtrl_child_content_container = 2131296500;
    public static final int mtrl_internal_children_alpha_tag = 2131296501;
    public static final int multiply = 2131296502;
    public static final int navigation_header_container = 2131296503;
    public static final int never = 2131296504;
    public static final int none = 2131296505;
    public static final int normal = 2131296506;
    public static final int notification_background = 2131296507;
    public static final int notification_main_column = 2131296508;
    public static final int notification_main_column_container = 2131296509;
    /**
     * Gets 2131296510 from the static block, between notification_main_column_container at
     * 2131296509 and off at 2131296511. With no free number on either side, a field added here
     * without renumbering would duplicate a neighbour.
     */
    public static final int number_indicator_spinner_content;
    public static final int off = 2131296511;
    public static final int on = 2131296512;
    public static final int outline = 2131296513;
    public static final int parallax = 2131296514;
    public static final int parentPanel = 2131296515;
    public static final int parent_matrix = 2131296516;
    public static final int pin = 2131296517;
    public static final int progress_circular = 2131296519;
    public static final int progress_horizontal = 2131296520;
    public static final int radio = 2131296522;
    public static final int radioButton1 = 2131296523;
    public static final int radioButton2 = 2131296524;
    public static final int right = 2131296525;
    public static final int right_icon = 2131296526;
    public static final int right_side = 2131296527;
    public static final int rootLayout1 = 2131296528;
    /**
     * Blank, unlike rootLayout1 and rootView around it. Its 2131296529 falls between their
     * 2131296528 and 2131296530.
     */
    public static final int rootLayout2;
    public static final int rootView = 2131296530;
    public static final int save_image_matrix = 2131296531;
    public static final int save_non_transition_alpha = 2131296532;
    public static final int save_scale_type = 2131296533;
    public static final int screen = 2131296534;
    public static final int scrollIndicatorDown = 2131296536;
    public static final int scrollIndicatorUp = 2131296537;
    public static final int scrollView = 2131296538;
    public static final int scrollable = 2131296541;
    public static final int search_badge = 2131296542;
    public static final int search_bar = 2131296543;
    public static final int search_button = 2131296544;
    public static final int search_close_btn = 2131296545;
    public static final int search_edit_frame = 2131296546;
    public static final int search_go_btn = 2131296547;
    public static final int search_mag_icon = 2131296548;
    public static final int search_plate = 2131296549;
    public static final int search_src_text = 2131296550;
    public static final int search_voice_btn = 2131296551;
    public static final int seekBar1 = 2131296552;
    public static final int seekBar2 = 2131296553;
    public static final int select_dialog_listview = 2131296554;
    public static final int selected = 2131296555;
    /**
     * Value 2131296557 comes from the static block; no field in this class holds 2131296556, the
     * number between selected and this one.
     */
    public static final int shape_bacground;
    public static final int shortcut = 2131296558;
    public static final int showCustom = 2131296559;
    public static final int showHome = 2131296560;
    public static final int showTitle = 2131296561;
    public static final int slider1 = 2131296562;
    public static final int slider2 = 2131296563;
    public static final int smallLabel = 2131296564;
    public static final int snackbar = 2131296565;
    public static final int snackbar_action = 2131296566;
    public static final int snackbar_text = 2131296567;
    public static final int spacer = 2131296570;
    public static final int spinner1 = 2131296575;
    public static final int spinner2 = 2131296576;
    public static final int split_action_bar = 2131296577;
    public static final int src_atop = 2131296578;
    public static final int src_in = 2131296579;
    public static final int src_over = 2131296580;
    public static final int start = 2131296581;
    public static final int status_bar_latest_event_content = 2131296582;
    public static final int stretch = 2131296583;
    public static final int submenuarrow = 2131296584;
    public static final int submit_area = 2131296585;
    public static final int tabMode = 2131296586;
    public static final int tableRow1 = 2131296587;
    /**
     * Another skip in the numbering, from tableRow1's 2131296587 to 2131296594. The tag_ fields
     * below then take the unbroken run 2131296606 to 2131296613.
     */
    public static final int tableRow2 = 2131296594;
    public static final int tag_accessibility_actions = 2131296606;
    public static final int tag_accessibility_clickable_spans = 2131296607;
    public static final int tag_accessibility_heading = 2131296608;
    public static final int tag_accessibility_pane_title = 2131296609;
    public static final int tag_screen_reader_focusable = 2131296610;
    public static final int tag_transition_group = 2131296611;
    public static final int tag_unhandled_key_event_manager = 2131296612;
    public static final int tag_unhandled_key_listeners = 2131296613;
    public static final int text = 2131296615;
    public static final int text2 = 2131296616;
    /**
     * The last blank final in declaration order. Its 2131296617 from the static block directly
     * follows text2's 2131296616.
     */
    public static final int textAppTitle;
    public static final int textFunctions = 2131296621;
    public static final int textInfo = 2131296622;
    public static final int textInstruction = 2131296623;
    public static final int textSpacerNoButtons = 2131296626;
    public static final int textSpacerNoTitle = 2131296627;
    public static final int textView1 = 2131296630;
    /**
     * The widest skip between neighbours in the file: textView1 is 2131296630 and textView2 is
     * 2131296651.
     */
    public static final int textView2 = 2131296651;
    public static final int text_input_password_toggle = 2131296664;
    public static final int textinput_counter = 2131296665;
    public static final int textinput_error = 2131296666;
    public static final int textinput_helper_text = 2131296667;
    public static final int time = 2131296668;
    public static final int title = 2131296669;
    public static final int titleDividerNoCustom = 2131296670;
    public static final int titleSpinner1 = 2131296671;
    public static final int titleSpinner2 = 2131296672;
    public static final int title_template = 2131296673;
    public static final int top = 2131296674;
    public static final int topPanel = 2131296675;
    public static final int touch_outside = 2131296676;
    public static final int transition_current_scene = 2131296677;
    public static final int transition_layout_save = 2131296678;
    public static final int transition_position = 2131296679;
    public static final int transition_scene_layoutid_cache = 2131296680;
    public static final int transition_transform = 2131296681;
    public static final int unchecked = 2131296682;
    public static final int uniform = 2131296683;
    public static final int unlabeled = 2131296684;
    public static final int up = 2131296685;
    public static final int useLogo = 2131296686;
    public static final int view_offset_helper = 2131296687;
    public static final int visible = 2131296688;
    public static final int withText = 2131296689;
    /**
     * The largest value here, so the fields span 2131296260 to 2131296690, a range wider than the
     * number of fields declared.
     */
    public static final int wrap_content = 2131296690;

    static {
        // Runs once, when ResourceIds is initialized, and assigns each blank final. These thirteen
        // are not constants, so callers read the current value on every access. Editing a number
        // here changes what callers see without recompiling them, the reverse of the inline
        // fields.
        buttonDownload = 2131296342;
        buttonEmail = 2131296343;
        dialog_custom_alongside_buttons = 2131296381;
        dialog_custom_cancel = 2131296382;
        dialog_custom_confirm = 2131296383;
        dialog_custom_content = 2131296384;
        dialog_custom_neutral = 2131296385;
        dialog_custom_title = 2131296387;
        imageAppIcon = 2131296451;
        number_indicator_spinner_content = 2131296510;
        rootLayout2 = 2131296529;
        shape_bacground = 2131296557;
        // The assigned values climb in the same order as the assignments, from 2131296342 up to
        // this 2131296617, which matches the declaration order of their fields.
        textAppTitle = 2131296617;
    }
}
