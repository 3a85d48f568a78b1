/*
 * Holds a flat table of named int constants and nothing else: there are no methods, and no code in
 * the class reads any of the values, so callers look each one up by field name. Of the 787 fields,
 * most get their number inline, while 82 are declared blank and get theirs from the static
 * initializer at the end. Both forms give the same value at run time but behave differently at
 * compile time, as the comments below explain. Numbers rise with the names in ASCII order, so the
 * two forms interleave in one sequence, with some numbers between neighbours left unused.
 */
package app.blend;

/**
 * Declared final, so it cannot be subclassed, and every declared field is static, so callers use
 * ResourceIds.name without an instance. The name is the only stable handle. As the
 * accessibility_custom_action run shows, numbers cannot be computed from a suffix except inside
 * the small runs noted below.
 */
public final class ResourceIds {
    /**
     * This is the first field and the smallest value in the table. The last field, zoom_text,
     * holds 2131298559, so the numbers span 2131298559 - 2131296369 = 2190, yet only 787 fields
     * exist, which leaves many numbers in that range with no field here. A field written with an
     * inline constant, like this one, is a constant variable: javac copies the number into every
     * class that uses it. Changing a value here therefore has no effect on callers that are
     * already compiled until they are rebuilt.
     */
    public static final int accessibility_action_clickable_span = 2131296369;
    /**
     * The 32 fields accessibility_custom_action_0 through _31 occupy the consecutive numbers
     * 2131296370 to 2131296401. They follow the ASCII order of their names, not the numeric order
     * of the suffix: _1 is 2131296371, then _10 through _19 take 2131296372 to 2131296381 before
     * _2 appears. A caller mapping an index n to a field therefore cannot use 2131296370 + n; for
     * n = 2 that gives 2131296372, which is the value of _10.
     */
    public static final int accessibility_custom_action_0 = 2131296370;
    public static final int accessibility_custom_action_1 = 2131296371;
    public static final int accessibility_custom_action_10 = 2131296372;
    public static final int accessibility_custom_action_11 = 2131296373;
    public static final int accessibility_custom_action_12 = 2131296374;
    public static final int accessibility_custom_action_13 = 2131296375;
    public static final int accessibility_custom_action_14 = 2131296376;
    public static final int accessibility_custom_action_15 = 2131296377;
    public static final int accessibility_custom_action_16 = 2131296378;
    public static final int accessibility_custom_action_17 = 2131296379;
    public static final int accessibility_custom_action_18 = 2131296380;
    public static final int accessibility_custom_action_19 = 2131296381;
    /**
     * This is a worked check of the string ordering. _19 ends at 2131296381, so _2 gets the next
     * number, 2131296382, and _20 follows at 2131296383. The same happens at _3 (2131296393, after
     * _29) and _4 (2131296396, after _31), and _4 through _9 then run one apart up to 2131296401.
     */
    public static final int accessibility_custom_action_2 = 2131296382;
    public static final int accessibility_custom_action_20 = 2131296383;
    public static final int accessibility_custom_action_21 = 2131296384;
    public static final int accessibility_custom_action_22 = 2131296385;
    public static final int accessibility_custom_action_23 = 2131296386;
    public static final int accessibility_custom_action_24 = 2131296387;
    public static final int accessibility_custom_action_25 = 2131296388;
    public static final int accessibility_custom_action_26 = 2131296389;
    public static final int accessibility_custom_action_27 = 2131296390;
    public static final int accessibility_custom_action_28 = 2131296391;
    public static final int accessibility_custom_action_29 = 2131296392;
    public static final int accessibility_custom_action_3 = 2131296393;
    public static final int accessibility_custom_action_30 = 2131296394;
    public static final int accessibility_custom_action_31 = 2131296395;
    public static final int accessibility_custom_action_4 = 2131296396;
    public static final int accessibility_custom_action_5 = 2131296397;
    public static final int accessibility_custom_action_6 = 2131296398;
    public static final int accessibility_custom_action_7 = 2131296399;
    public static final int accessibility_custom_action_8 = 2131296400;
    public static final int accessibility_custom_action_9 = 2131296401;
    /**
     * action0 sorts before action_bar because the character '0' (48) is below '_' (95) in ASCII.
     * The jump from 2131296402 here to 2131296406 on the next line leaves 2131296403 to 2131296405
     * held by no field in this class. Code that tests for an id inside a numeric range across
     * these fields would also accept numbers that match none of them.
     */
    public static final int action0 = 2131296402;
    public static final int action_bar = 2131296406;
    public static final int action_bar_activity_content = 2131296407;
    public static final int action_bar_container = 2131296408;
    public static final int action_bar_root = 2131296409;
    public static final int action_bar_spinner = 2131296410;
    public static final int action_bar_subtitle = 2131296411;
    public static final int action_bar_title = 2131296412;
    public static final int action_container = 2131296413;
    public static final int action_context_bar = 2131296414;
    public static final int action_divider = 2131296415;
    public static final int action_image = 2131296416;
    public static final int action_menu_divider = 2131296417;
    public static final int action_menu_presenter = 2131296418;
    public static final int action_mode_bar = 2131296419;
    public static final int action_mode_bar_stub = 2131296420;
    public static final int action_mode_close_button = 2131296421;
    public static final int action_text = 2131296422;
    public static final int actions = 2131296423;
    public static final int activity_chooser_view_content = 2131296424;
    public static final int ad_layout = 2131296425;
    public static final int ad_notification_view = 2131296426;
    public static final int ad_root_layout = 2131296427;
    public static final int add = 2131296428;
    public static final int add_custom_sticker_tip = 2131296429;
    public static final int add_tab = 2131296431;
    /**
     * Both forms share one numbering. This inline field holds 2131296433, the blank
     * adjust_brightness and adjust_btn get 2131296434 and 2131296435 from the static block,
     * adjust_contrast gets 2131296437, and adjust_height holds 2131296438 inline. Nothing in a
     * value reveals which form its field uses, so the declaration must be checked whenever the
     * form matters.
     */
    public static final int adjust_back_to_type = 2131296433;
    /**
     * This is the first blank final: it has no initializer here, and the static block assigns it
     * 2131296434. Without a constant initializer it is not a constant variable. It cannot serve as
     * a case label in a switch, as an annotation element value, or anywhere else Java demands a
     * constant expression, so callers that need one must compare with if statements instead.
     */
    public static final int adjust_brightness;
    public static final int adjust_btn;
    public static final int adjust_contrast;
    /**
     * adjust_height returns to an inline value, 2131296438, right after the blank adjust_contrast
     * at 2131296437. The numbers 2131296436 and 2131296439 lie between neighbours and belong to no
     * field here. adjust_progress_text (2131296440) shares no number with ex_adjust_progress_text,
     * which sorts under e and holds 2131297022.
     */
    public static final int adjust_height = 2131296438;
    public static final int adjust_progress_text = 2131296440;
    public static final int adjust_saturation;
    /**
     * adjust_seekbar, adjust_seekbar_layout and adjust_seekbar_touch_layout are blank here and
     * receive 2131296442, 2131296443 and 2131296444 in the static block. They are consecutive
     * because each name extends the previous one and no other name sorts between them.
     */
    public static final int adjust_seekbar;
    public static final int adjust_seekbar_layout;
    public static final int adjust_seekbar_touch_layout;
    public static final int adjust_tone;
    public static final int adjust_width = 2131296448;
    public static final int alertTitle = 2131296451;
    public static final int apply = 2131296463;
    public static final int async = 2131296468;
    public static final int auto = 2131296469;
    public static final int auto_btn = 2131296475;
    public static final int auto_exclude_btn = 2131296476;
    public static final int auto_exclude_layout = 2131296477;
    public static final int auto_exclude_text = 2131296478;
    public static final int auto_layout = 2131296479;
    public static final int auto_text = 2131296481;
    /**
     * back_btn and back_image are blank finals holding 2131296483 and 2131296486. Reading either
     * one from another class, unlike reading an inline field, triggers initialization of
     * ResourceIds the first time. That runs the static block once before the value is returned.
     */
    public static final int back_btn;
    public static final int back_image;
    public static final int back_to_home = 2131296488;
    public static final int back_to_main = 2131296489;
    public static final int back_to_select_tag = 2131296491;
    public static final int back_up = 2131296493;
    public static final int background = 2131296495;
    public static final int background_btn;
    public static final int background_image;
    public static final int background_list = 2131296498;
    public static final int background_panel = 2131296499;
    public static final int background_tab_layout = 2131296501;
    public static final int background_text = 2131296502;
    public static final int banner = 2131296503;
    public static final int barrier = 2131296505;
    public static final int bg = 2131296521;
    /**
     * Names in this group come in pairs, a base and a _text name, on consecutive numbers: bg_color
     * is 2131296524 and bg_color_text 2131296525, bg_dream is 2131296526 and bg_dream_text
     * 2131296527. The pattern holds only within each pair. 2131296530, between bg_flower_text and
     * bg_fruit, belongs to no field, so a text value is found as base + 1, not by counting
     * positions from the start of the group.
     */
    public static final int bg_color = 2131296524;
    public static final int bg_color_text = 2131296525;
    public static final int bg_dream = 2131296526;
    public static final int bg_dream_text = 2131296527;
    public static final int bg_flower = 2131296528;
    public static final int bg_flower_text = 2131296529;
    public static final int bg_fruit = 2131296531;
    public static final int bg_fruit_text = 2131296532;
    public static final int bg_geometry = 2131296533;
    public static final int bg_geometry_text = 2131296534;
    public static final int bg_graphic = 2131296535;
    public static final int bg_graphic_text = 2131296536;
    public static final int bg_light = 2131296537;
    public static final int bg_light_text = 2131296538;
    /**
     * bg_list sits among inline pairs yet takes its number, 2131296539, from the static block. It
     * lands between bg_light_text (2131296538) and bg_morandi (2131296540), exactly where its name
     * sorts.
     */
    public static final int bg_list;
    public static final int bg_morandi = 2131296540;
    public static final int bg_morandi_text = 2131296541;
    public static final int bg_ornamentation = 2131296542;
    public static final int bg_ornamentation_text = 2131296543;
    public static final int blocking = 2131296562;
    /**
     * Each colour seek bar and its tool tip hold adjacent numbers: blue at 2131296563 and
     * 2131296564, green at 2131297221 and 2131297222, red at 2131297863 and 2131297864. The three
     * pairs sit far apart because they are placed by name, so code that loops over the colours
     * needs its own list of these fields.
     */
    public static final int blueSeekBar = 2131296563;
    public static final int blueToolTip = 2131296564;
    public static final int body = 2131296586;
    public static final int bookstore_text = 2131296587;
    public static final int border_background = 2131296589;
    public static final int border_bg_layout = 2131296591;
    public static final int border_bg_list = 2131296592;
    public static final int border_panel = 2131296595;
    public static final int bottom = 2131296596;
    public static final int bottom_bar = 2131296597;
    public static final int bottom_btn_layout = 2131296598;
    public static final int bottom_gallery = 2131296602;
    public static final int bottom_layout = 2131296604;
    public static final int bottom_view = 2131296608;
    public static final int brightness_image;
    public static final int brightness_text;
    public static final int bt_continue = 2131296622;
    /**
     * The btn_ names are sorted but not contiguous. btn_background is 2131296630 and btn_border
     * 2131296637, with six numbers between them held by no field in this class. Code must refer to
     * each button field by name rather than step from one to the next.
     */
    public static final int btn_background = 2131296630;
    public static final int btn_border = 2131296637;
    public static final int btn_clipboard = 2131296642;
    public static final int btn_colormatrix = 2131296645;
    public static final int btn_commit = 2131296646;
    public static final int btn_crop = 2131296650;
    public static final int btn_effect = 2131296654;
    public static final int btn_exit = 2131296655;
    public static final int btn_flare = 2131296657;
    public static final int btn_fliter = 2131296658;
    public static final int btn_mirror = 2131296674;
    public static final int btn_paint = 2131296676;
    public static final int btn_pro = 2131296679;
    public static final int btn_rotate = 2131296682;
    public static final int btn_shape = 2131296688;
    public static final int btn_stickers = 2131296695;
    public static final int btn_tag = 2131296696;
    public static final int btn_text = 2131296697;
    public static final int btn_tiltshift = 2131296698;
    public static final int btn_vignette = 2131296700;
    public static final int buttonLayout = 2131296709;
    public static final int buttonPanel = 2131296710;
    public static final int button_layout = 2131296711;
    /**
     * cancel is a blank final set to 2131296718 in the static block, while cancel_action on the
     * next line is inline at 2131296720. The two fields are independent, and moving either one to
     * the other form changes whether callers may use it as a switch label.
     */
    public static final int cancel;
    public static final int cancel_action = 2131296720;
    public static final int cb_not_show = 2131296729;
    public static final int chains = 2131296737;
    public static final int chaye_ad_loading = 2131296739;
    public static final int check_auto_newline = 2131296741;
    public static final int checkbox = 2131296743;
    public static final int checked = 2131296744;
    public static final int chronometer = 2131296753;
    public static final int close;
    /**
     * codHex (2131296774) follows close (2131296770) because 'l' sorts before 'o'. The three
     * numbers between them belong to no field in this class.
     */
    public static final int codHex = 2131296774;
    public static final int coin_layout = 2131296775;
    public static final int coin_text = 2131296776;
    /**
     * color, colorView, color_matrix_panel and colorlist_layout show the ASCII ordering rule.
     * Uppercase letters (V = 86) come before the underscore (95), which comes before lowercase
     * letters (l = 108). So color is 2131296779, colorView 2131296780, the color_ names 2131296785
     * to 2131296790, and colorlist_layout 2131296791.
     */
    public static final int color = 2131296779;
    public static final int colorView = 2131296780;
    public static final int color_matrix_panel = 2131296785;
    public static final int color_panel_more = 2131296786;
    public static final int color_panel_view = 2131296787;
    public static final int color_picker_view = 2131296788;
    public static final int color_select = 2131296789;
    public static final int color_selected_frame = 2131296790;
    public static final int colorlist_layout = 2131296791;
    public static final int compare_btn = 2131296793;
    public static final int compare_icon = 2131296794;
    public static final int compare_image = 2131296795;
    public static final int compare_view = 2131296796;
    public static final int content;
    public static final int contentPanel = 2131296803;
    public static final int contentView = 2131296804;
    public static final int content_layout = 2131296805;
    public static final int contrast_image;
    public static final int contrast_text;
    /**
     * Each crop ratio uses three consecutive numbers: the base, _image and _text. crop_16_9 holds
     * 2131296814 to 2131296816 and crop_1_1 holds 2131296817 to 2131296819; crop_16_9 sorts first
     * because '6' (54) is below '_' (95). Across the nine ratios the base follows 2131296814 + 3k
     * for k = 0 to 8. For k = 8 that gives 2131296838, the value of crop_9_16.
     */
    public static final int crop_16_9 = 2131296814;
    public static final int crop_16_9_image = 2131296815;
    public static final int crop_16_9_text = 2131296816;
    public static final int crop_1_1 = 2131296817;
    public static final int crop_1_1_image = 2131296818;
    public static final int crop_1_1_text = 2131296819;
    public static final int crop_2_1 = 2131296820;
    public static final int crop_2_1_image = 2131296821;
    public static final int crop_2_1_text = 2131296822;
    public static final int crop_2_3 = 2131296823;
    public static final int crop_2_3_image = 2131296824;
    public static final int crop_2_3_text = 2131296825;
    public static final int crop_3_2 = 2131296826;
    public static final int crop_3_2_image = 2131296827;
    public static final int crop_3_2_text = 2131296828;
    public static final int crop_3_4 = 2131296829;
    public static final int crop_3_4_image = 2131296830;
    public static final int crop_3_4_text = 2131296831;
    public static final int crop_4_3 = 2131296832;
    public static final int crop_4_3_image = 2131296833;
    public static final int crop_4_3_text = 2131296834;
    public static final int crop_4_5 = 2131296835;
    public static final int crop_4_5_image = 2131296836;
    public static final int crop_4_5_text = 2131296837;
    public static final int crop_9_16 = 2131296838;
    public static final int crop_9_16_image = 2131296839;
    public static final int crop_9_16_text = 2131296840;
    /**
     * crop_btn_layout (2131296841) ends the ratio run. crop_cover and crop_custom then repeat the
     * three-number pattern from 2131296842 and 2131296845, and crop_panel takes 2131296848. The 3k
     * formula does not extend past the ratios: k = 9 would give 2131296841, which is
     * crop_btn_layout.
     */
    public static final int crop_btn_layout = 2131296841;
    public static final int crop_cover = 2131296842;
    public static final int crop_cover_image = 2131296843;
    public static final int crop_cover_text = 2131296844;
    public static final int crop_custom = 2131296845;
    public static final int crop_custom_image = 2131296846;
    public static final int crop_custom_text = 2131296847;
    public static final int crop_panel = 2131296848;
    public static final int cta = 2131296850;
    public static final int cta_layout = 2131296851;
    public static final int current_color = 2131296853;
    public static final int current_edit_name = 2131296854;
    public static final int custom = 2131296872;
    public static final int customPanel = 2131296873;
    public static final int custom_paint_view = 2131296874;
    public static final int cutout = 2131296879;
    /**
     * cutout_btn is blank and assigned 2131296880, which falls between cutout (2131296879) and
     * cutout_guide_exit (2131296881). cutout_icon, also blank, gets 2131296884, after the three
     * cutout_guide_ fields.
     */
    public static final int cutout_btn;
    public static final int cutout_guide_exit = 2131296881;
    public static final int cutout_guide_img = 2131296882;
    public static final int cutout_guide_layout = 2131296883;
    public static final int cutout_icon;
    public static final int dark = 2131296885;
    public static final int dataBinding = 2131296887;
    public static final int decor_content_parent = 2131296894;
    public static final int default_activity_button = 2131296896;
    public static final int default_launcher_container_1 = 2131296897;
    public static final int default_launcher_logo = 2131296898;
    public static final int default_launcher_tap_1 = 2131296899;
    public static final int default_launcher_tap_1_tv = 2131296900;
    public static final int default_launcher_tap_2 = 2131296901;
    public static final int delete = 2131296902;
    public static final int delete_msg = 2131296905;
    public static final int detail_text = 2131296915;
    public static final int detail_title = 2131296916;
    public static final int dialog_button = 2131296917;
    public static final int dimensions = 2131296919;
    public static final int direct = 2131296920;
    public static final int dismiss_colorlist = 2131296926;
    public static final int dismiss_fontlist = 2131296927;
    public static final int divider = 2131296928;
    public static final int download = 2131296938;
    /**
     * The download_ names are ordered by name but skip several numbers. 2131296943 (between
     * download_blackwhite and download_dream), 2131296949 (before download_graphic) and 2131296961
     * (before download_seaside_a) belong to no field here. Some suffixes differ from the filters_
     * fields, for example download_life_f against filters_life, so pairing the two groups by
     * identical suffix does not work for every name.
     */
    public static final int download_architecture_m = 2131296940;
    public static final int download_art = 2131296941;
    public static final int download_blackwhite = 2131296942;
    public static final int download_dream = 2131296944;
    public static final int download_flower = 2131296945;
    public static final int download_foodie_a = 2131296946;
    public static final int download_fruit = 2131296947;
    public static final int download_geometry = 2131296948;
    public static final int download_graphic = 2131296950;
    public static final int download_halo = 2131296951;
    public static final int download_icon = 2131296952;
    public static final int download_life_f = 2131296953;
    public static final int download_light = 2131296954;
    public static final int download_morandi = 2131296955;
    public static final int download_ornamentation = 2131296956;
    public static final int download_outside_r = 2131296957;
    public static final int download_outside_v = 2131296958;
    public static final int download_portrait_b = 2131296959;
    public static final int download_portrait_m = 2131296960;
    public static final int download_seaside_a = 2131296962;
    public static final int download_season = 2131296963;
    public static final int download_simple = 2131296964;
    public static final int download_stilllife_c = 2131296965;
    /**
     * Java identifiers are case-sensitive, so drawViewLayout, drawVieweditlayout and
     * drawViewlayout are three separate fields. In ASCII order they run drawView 2131296975,
     * drawViewEdit 2131296976, drawViewLayout 2131296977, drawVieweditlayout 2131296978 and
     * drawViewlayout 2131296979, because 'E' and 'L' come before 'e' and 'l'.
     */
    public static final int drawView = 2131296975;
    public static final int drawViewEdit = 2131296976;
    public static final int drawViewLayout = 2131296977;
    public static final int drawVieweditlayout = 2131296978;
    /**
     * This name differs from drawViewLayout only in the case of one letter, yet holds a different
     * number: 2131296979 against 2131296977. The compiler accepts either name, so using one in
     * place of the other shows up only as a wrong value at run time.
     */
    public static final int drawViewlayout = 2131296979;
    /**
     * edit_btn is blank and holds 2131296991; it sits before the inline edit_query at 2131296995.
     * edit_seekbar and edit_seekbar_layout, also blank, get 2131296996 and 2131296997.
     */
    public static final int edit_btn;
    public static final int edit_query = 2131296995;
    public static final int edit_seekbar;
    public static final int edit_seekbar_layout;
    public static final int end = 2131297013;
    public static final int end_padder = 2131297015;
    public static final int erase_image = 2131297019;
    public static final int erase_layout;
    public static final int erase_text = 2131297021;
    public static final int ex_adjust_progress_text;
    /**
     * exit and exit_msg are blank, at 2131297023 and 2131297026. The inline
     * expand_activities_button and expanded_menu follow at 2131297027 and 2131297028, then
     * exposure, blank again, at 2131297029, so blank and inline fields alternate within one short
     * run of numbers.
     */
    public static final int exit;
    public static final int exit_msg;
    public static final int expand_activities_button = 2131297027;
    public static final int expanded_menu = 2131297028;
    public static final int exposure;
    public static final int facebook = 2131297038;
    public static final int feather_image = 2131297053;
    public static final int feather_text = 2131297054;
    public static final int filter_alpha_seekbar = 2131297077;
    public static final int filter_alpha_seekbar_touch_layout = 2131297078;
    public static final int filter_alpha_text = 2131297079;
    public static final int filter_group_lists = 2131297081;
    public static final int filter_new = 2131297083;
    public static final int filter_seekbar_layout = 2131297085;
    public static final int filter_shop = 2131297086;
    public static final int filter_tab_layout = 2131297087;
    /**
     * Filter names pair a base with _text on consecutive numbers, as filters_architecture_m at
     * 2131297090 and its text at 2131297091. Unpaired names that sort among them take single
     * numbers in between: filters_back_to_type 2131297094, filters_layout 2131297103 and
     * filters_list 2131297106. So a filter's text id is base + 1, but the next filter is not
     * always at base + 2.
     */
    public static final int filters_architecture_m = 2131297090;
    public static final int filters_architecture_m_text = 2131297091;
    public static final int filters_art = 2131297092;
    public static final int filters_art_text = 2131297093;
    public static final int filters_back_to_type = 2131297094;
    public static final int filters_blackwhite = 2131297095;
    public static final int filters_blackwhite_text = 2131297096;
    public static final int filters_foodie_a = 2131297097;
    public static final int filters_foodie_a_text = 2131297098;
    public static final int filters_fruit = 2131297099;
    public static final int filters_fruit_text = 2131297100;
    public static final int filters_halo = 2131297101;
    public static final int filters_halo_text = 2131297102;
    public static final int filters_layout = 2131297103;
    public static final int filters_life = 2131297104;
    public static final int filters_life_text = 2131297105;
    public static final int filters_list = 2131297106;
    public static final int filters_outside_r = 2131297107;
    public static final int filters_outside_r_text = 2131297108;
    public static final int filters_outside_v = 2131297109;
    public static final int filters_outside_v_text = 2131297110;
    public static final int filters_portrait_b = 2131297111;
    public static final int filters_portrait_b_text = 2131297112;
    public static final int filters_portrait_m = 2131297113;
    public static final int filters_portrait_m_text = 2131297114;
    public static final int filters_seaside_a = 2131297115;
    public static final int filters_seaside_a_text = 2131297116;
    public static final int filters_season = 2131297117;
    public static final int filters_season_text = 2131297118;
    public static final int filters_stilllife_c = 2131297119;
    public static final int filters_stilllife_c_text = 2131297120;
    public static final int filters_vintage = 2131297121;
    public static final int filters_vintage_text = 2131297122;
    /**
     * finish_image, finish_layout and finish_text are blank and are assigned 2131297123 to
     * 2131297125 in sequence, directly after filters_vintage_text at 2131297122.
     */
    public static final int finish_image;
    public static final int finish_layout;
    public static final int finish_text;
    public static final int fl_root = 2131297135;
    /**
     * flare_1 to flare_6 take 2131297137 to 2131297142, so here flare_n equals 2131297136 + n; for
     * n = 4 that is 2131297140. Putting n = 7 into the formula would give flare_alpha_seekbar at
     * 2131297143, so code computing flare ids from n must keep n within 1 to 6.
     */
    public static final int flare_1 = 2131297137;
    public static final int flare_2 = 2131297138;
    public static final int flare_3 = 2131297139;
    public static final int flare_4 = 2131297140;
    public static final int flare_5 = 2131297141;
    public static final int flare_6 = 2131297142;
    public static final int flare_alpha_seekbar = 2131297143;
    public static final int flare_alpha_text = 2131297144;
    public static final int flare_panel = 2131297145;
    public static final int flipper = 2131297148;
    public static final int font_panel_view = 2131297155;
    public static final int fontlist_layout = 2131297159;
    public static final int forever = 2131297161;
    /**
     * fragment_container is blank and receives 2131297163. It sorts before the frame_ fields
     * because 'g' precedes 'm', and frame_ad_layout follows at 2131297165.
     */
    public static final int fragment_container;
    public static final int frame_ad_layout = 2131297165;
    public static final int frame_alpha_text = 2131297166;
    public static final int frame_color = 2131297167;
    public static final int frame_color_text = 2131297168;
    public static final int frame_list = 2131297171;
    public static final int frame_panel = 2131297172;
    public static final int frame_seekbar = 2131297173;
    public static final int frame_seekbar_layout = 2131297174;
    public static final int frame_seekbar_touch_layout = 2131297175;
    public static final int frame_simple = 2131297176;
    public static final int frame_simple_text = 2131297177;
    public static final int frame_tab_layout = 2131297178;
    public static final int free = 2131297180;
    public static final int go_rate = 2131297206;
    public static final int go_rate_text = 2131297207;
    public static final int go_to_gp = 2131297209;
    public static final int gone = 2131297211;
    public static final int google_tip = 2131297212;
    public static final int goto_beauty = 2131297213;
    public static final int greenSeekBar = 2131297221;
    public static final int greenToolTip = 2131297222;
    public static final int grid = 2131297223;
    public static final int group_class = 2131297224;
    public static final int group_divider = 2131297225;
    public static final int guide_btn = 2131297228;
    public static final int guide_set_default_view = 2131297229;
    public static final int headline = 2131297234;
    public static final int hex_val = 2131297237;
    public static final int home = 2131297242;
    public static final int horizontal = 2131297245;
    public static final int horizontal_mirror = 2131297249;
    public static final int ic_border = 2131297319;
    public static final int ic_color = 2131297321;
    public static final int ic_corner = 2131297323;
    public static final int icon = 2131297327;
    public static final int icon_group = 2131297328;
    public static final int icon_only = 2131297329;
    public static final int icon_select = 2131297330;
    /**
     * icons, image and image_select are blank, at 2131297331, 2131297336 and 2131297346. image and
     * img are distinct names whose numbers, 2131297336 and 2131297350, are fourteen apart.
     */
    public static final int icons;
    public static final int image;
    public static final int image_select;
    public static final int img = 2131297350;
    public static final int info = 2131297355;
    public static final int inside = 2131297356;
    public static final int instagram = 2131297357;
    public static final int intensity_image = 2131297359;
    public static final int intensity_text = 2131297360;
    public static final int invert_image = 2131297361;
    public static final int invert_layout;
    public static final int invisible = 2131297363;
    public static final int italic = 2131297365;
    public static final int item;
    public static final int item_bg = 2131297367;
    public static final int item_layout = 2131297368;
    public static final int item_select;
    public static final int item_touch_helper_previous_elevation = 2131297370;
    public static final int iv_background = 2131297373;
    public static final int iv_delete = 2131297388;
    public static final int iv_finger = 2131297392;
    public static final int iv_foreground = 2131297394;
    public static final int iv_in = 2131297397;
    public static final int iv_logo = 2131297402;
    public static final int iv_out = 2131297406;
    public static final int iv_rotate = 2131297410;
    public static final int lasso_btn = 2131297419;
    public static final int lasso_go = 2131297420;
    public static final int lasso_layout = 2131297421;
    public static final int lasso_text = 2131297422;
    public static final int later = 2131297424;
    public static final int layout;
    public static final int layout_blur = 2131297426;
    public static final int layout_edit;
    public static final int layout_opacity;
    public static final int layout_seekbar;
    public static final int left = 2131297430;
    public static final int light = 2131297435;
    public static final int line1 = 2131297437;
    public static final int line3 = 2131297438;
    public static final int line_view = 2131297441;
    public static final int linear_image = 2131297443;
    public static final int linear_text = 2131297444;
    public static final int listMode = 2131297445;
    public static final int list_item = 2131297446;
    public static final int ll_border = 2131297454;
    public static final int ll_center = 2131297460;
    public static final int ll_corner = 2131297463;
    public static final int ll_eraser = 2131297464;
    public static final int ll_jpg_format = 2131297473;
    public static final int ll_low = 2131297475;
    public static final int ll_middle = 2131297476;
    public static final int ll_original = 2131297477;
    public static final int ll_paint = 2131297478;
    public static final int ll_png_format = 2131297482;
    public static final int ll_root = 2131297487;
    public static final int ll_stickers_type = 2131297494;
    public static final int ll_vivo = 2131297498;
    public static final int ll_zoom = 2131297500;
    public static final int loading = 2131297501;
    /**
     * loading_bg, loading_more, loading_thumb and loading_thumb_progress are blank and take
     * 2131297503, 2131297517, 2131297524 and 2131297525 from the static block. They interleave by
     * name with the inline loading_ fields around them.
     */
    public static final int loading_bg;
    public static final int loading_dream = 2131297505;
    public static final int loading_flower = 2131297507;
    public static final int loading_fruit = 2131297508;
    public static final int loading_geometry = 2131297509;
    public static final int loading_graphic = 2131297512;
    public static final int loading_image = 2131297513;
    public static final int loading_layout = 2131297514;
    public static final int loading_light = 2131297515;
    public static final int loading_morandi = 2131297516;
    public static final int loading_more;
    public static final int loading_ornamentation = 2131297518;
    public static final int loading_simple = 2131297519;
    public static final int loading_sticker = 2131297521;
    public static final int loading_tag = 2131297522;
    public static final int loading_thumb;
    public static final int loading_thumb_progress;
    public static final int logo;
    public static final int logo_layout = 2131297528;
    public static final int low_resolution = 2131297533;
    public static final int magnifier_view = 2131297536;
    public static final int main_image = 2131297539;
    public static final int make_again = 2131297540;
    public static final int make_again_icon = 2131297541;
    public static final int manual_btn = 2131297543;
    public static final int manual_layout = 2131297544;
    public static final int manual_text = 2131297545;
    public static final int mask;
    public static final int material_background = 2131297555;
    public static final int media_actions = 2131297576;
    public static final int media_error = 2131297577;
    public static final int media_gif = 2131297578;
    public static final int media_iv = 2131297579;
    public static final int media_video = 2131297580;
    public static final int media_view = 2131297581;
    public static final int media_web_gif = 2131297582;
    public static final int medium = 2131297583;
    public static final int message = 2131297587;
    public static final int message_content_view = 2131297588;
    public static final int middle = 2131297589;
    public static final int middle_resolution = 2131297590;
    /**
     * The mirror_ fields run from mirror_bottom_left at 2131297592 to mirror_type_3 at 2131297604
     * with no gaps, sorted by name, so mirror_layout (2131297594) sits between mirror_bottom_right
     * and mirror_left. The blank mixed_btn follows directly at 2131297605.
     */
    public static final int mirror_bottom_left = 2131297592;
    public static final int mirror_bottom_right = 2131297593;
    public static final int mirror_layout = 2131297594;
    public static final int mirror_left = 2131297595;
    public static final int mirror_right = 2131297596;
    public static final int mirror_square_bottom_layout = 2131297597;
    public static final int mirror_square_layout = 2131297598;
    public static final int mirror_square_top_layout = 2131297599;
    public static final int mirror_top_left = 2131297600;
    public static final int mirror_top_right = 2131297601;
    public static final int mirror_type_1 = 2131297602;
    public static final int mirror_type_2 = 2131297603;
    public static final int mirror_type_3 = 2131297604;
    public static final int mixed_btn;
    public static final int mixed_list;
    public static final int mode_btn;
    public static final int mode_icon;
    public static final int more_share = 2131297615;
    public static final int move_bg_btn;
    public static final int move_bg_icon;
    public static final int move_bg_text;
    public static final int msg = 2131297621;
    public static final int multi_icon;
    public static final int multiply = 2131297649;
    public static final int native_ad_view = 2131297654;
    public static final int new_color_panel = 2131297667;
    public static final int no = 2131297669;
    public static final int none = 2131297673;
    public static final int normal = 2131297674;
    public static final int not_show_layout = 2131297677;
    public static final int notification_background = 2131297678;
    public static final int notification_main_column = 2131297679;
    public static final int notification_main_column_container = 2131297680;
    public static final int number_bar;
    public static final int off = 2131297683;
    public static final int offset_size = 2131297684;
    public static final int offset_size_layout = 2131297685;
    public static final int offset_text = 2131297686;
    public static final int ok = 2131297687;
    public static final int okColorButton = 2131297688;
    public static final int old_color_panel = 2131297690;
    public static final int on = 2131297691;
    public static final int onAttachStateChangeListener = 2131297692;
    public static final int onDateChanged = 2131297693;
    /**
     * opacity_btn, opacity_image, opacity_seekbar and opacity_text are blank and are assigned
     * 2131297696 to 2131297699 in order. The inline original_compare_btn follows at 2131297705.
     */
    public static final int opacity_btn;
    public static final int opacity_image;
    public static final int opacity_seekbar;
    public static final int opacity_text;
    public static final int original_compare_btn = 2131297705;
    public static final int original_compare_icon = 2131297706;
    public static final int original_resolution = 2131297707;
    public static final int outside = 2131297711;
    public static final int packed = 2131297714;
    public static final int paint = 2131297715;
    public static final int paint_btn_layout;
    public static final int paint_color_list = 2131297717;
    public static final int paint_eraser = 2131297718;
    public static final int paint_font_list = 2131297719;
    public static final int paint_gestureView = 2131297720;
    public static final int paint_layout;
    public static final int paint_size = 2131297722;
    public static final int paint_size_layout = 2131297723;
    public static final int paint_stokewidth_seekbar = 2131297724;
    public static final int paint_stokewidth_seekbar_layout = 2131297725;
    public static final int paint_stokewidth_seekbar_touch_layout = 2131297726;
    public static final int paint_text = 2131297732;
    public static final int parent = 2131297734;
    public static final int parentPanel = 2131297735;
    public static final int percent = 2131297762;
    public static final int pic = 2131297772;
    public static final int pivot = 2131297777;
    public static final int primary = 2131297797;
    public static final int prime = 2131297798;
    public static final int prime_banner_close = 2131297799;
    public static final int prime_banner_layout = 2131297800;
    public static final int prime_icon;
    public static final int prime_icon_layout = 2131297803;
    public static final int prime_unlock = 2131297806;
    public static final int profile_image = 2131297816;
    public static final int progress = 2131297817;
    public static final int progress_circular = 2131297820;
    public static final int progress_horizontal = 2131297823;
    /**
     * quality1 to quality3 hold 2131297830 to 2131297832. With no underscore before the digit, the
     * three names sort directly one after another.
     */
    public static final int quality1 = 2131297830;
    public static final int quality2 = 2131297831;
    public static final int quality3 = 2131297832;
    public static final int radial_image = 2131297834;
    public static final int radial_text = 2131297835;
    public static final int radio = 2131297837;
    /**
     * rate_star_1 to rate_star_5 are consecutive, 2131297841 to 2131297845, and rating_bar comes
     * next at 2131297846. So rate_star_n = 2131297840 + n holds for n from 1 to 5, and n = 6 would
     * give rating_bar.
     */
    public static final int rate_star_1 = 2131297841;
    public static final int rate_star_2 = 2131297842;
    public static final int rate_star_3 = 2131297843;
    public static final int rate_star_4 = 2131297844;
    public static final int rate_star_5 = 2131297845;
    public static final int rating_bar = 2131297846;
    public static final int ratio_list_group = 2131297849;
    public static final int recommend_close = 2131297855;
    public static final int recommend_logo = 2131297856;
    public static final int recommend_logo_title = 2131297857;
    public static final int recommend_sum = 2131297858;
    public static final int recommend_title = 2131297859;
    public static final int redSeekBar = 2131297863;
    public static final int redToolTip = 2131297864;
    public static final int redo_btn = 2131297867;
    public static final int redo_layout = 2131297868;
    public static final int remove_ad = 2131297869;
    public static final int repair_btn = 2131297873;
    public static final int repair_image = 2131297875;
    /**
     * repair_layout is blank at 2131297876, between repair_image (2131297875) and repair_text
     * (2131297881). Four numbers after it belong to no field here, so _layout and _text are not
     * adjacent the way the bg_ pairs are.
     */
    public static final int repair_layout;
    public static final int repair_text = 2131297881;
    public static final int reset_btn = 2131297887;
    public static final int reset_msg = 2131297888;
    public static final int resource_recycler;
    public static final int reward_unlock = 2131297894;
    public static final int reward_vip = 2131297895;
    public static final int right = 2131297896;
    public static final int right_icon = 2131297898;
    public static final int right_side = 2131297899;
    public static final int rl = 2131297900;
    public static final int root = 2131297908;
    public static final int rotate_back_to_type = 2131297911;
    public static final int rotate_ccw = 2131297912;
    public static final int rotate_cw = 2131297913;
    public static final int rotate_degree_text = 2131297914;
    public static final int rotate_panel = 2131297915;
    public static final int rotate_seekbar = 2131297916;
    public static final int rotate_seekbar_layout = 2131297917;
    public static final int rotate_seekbar_touch_layout = 2131297918;
    public static final int row_two = 2131297924;
    public static final int saturation_image;
    public static final int saturation_text;
    public static final int save = 2131297950;
    public static final int save_btn;
    public static final int save_format = 2131297954;
    public static final int save_quality = 2131297958;
    public static final int screen = 2131297981;
    public static final int scrollIndicatorDown = 2131297983;
    public static final int scrollIndicatorUp = 2131297984;
    public static final int scrollView = 2131297985;
    public static final int search_badge = 2131297987;
    public static final int search_bar = 2131297988;
    public static final int search_button = 2131297989;
    public static final int search_close_btn = 2131297990;
    public static final int search_edit_frame = 2131297991;
    public static final int search_go_btn = 2131297992;
    public static final int search_mag_icon = 2131297993;
    public static final int search_plate = 2131297994;
    public static final int search_src_text = 2131297995;
    public static final int search_voice_btn = 2131297996;
    public static final int secondary = 2131298000;
    public static final int seekbar_border = 2131298005;
    public static final int seekbar_border_touch_layout = 2131298006;
    public static final int seekbar_corner = 2131298007;
    public static final int seekbar_corner_touch_layout = 2131298008;
    public static final int select_dialog_listview = 2131298013;
    public static final int shape_btn;
    public static final int shape_list;
    public static final int shortcut = 2131298055;
    public static final int spacer = 2131298111;
    public static final int split_action_bar = 2131298151;
    public static final int spread = 2131298152;
    public static final int spread_inside = 2131298153;
    public static final int src_atop = 2131298157;
    public static final int src_in = 2131298158;
    public static final int src_over = 2131298159;
    public static final int standard = 2131298182;
    /**
     * Each star_n and star_n_slt pair is adjacent, and the pairs alternate: star_n = 2131298183 +
     * 2(n - 1), and star_n_slt is one more. For n = 3 that gives 2131298187 and 2131298188. After
     * star_5_slt at 2131298192 comes start at 2131298193, because '_' (95) sorts before 't' (116).
     */
    public static final int star_1 = 2131298183;
    public static final int star_1_slt = 2131298184;
    public static final int star_2 = 2131298185;
    public static final int star_2_slt = 2131298186;
    public static final int star_3 = 2131298187;
    public static final int star_3_slt = 2131298188;
    public static final int star_4 = 2131298189;
    public static final int star_4_slt = 2131298190;
    public static final int star_5 = 2131298191;
    public static final int star_5_slt = 2131298192;
    public static final int start = 2131298193;
    public static final int status_bar_latest_event_content = 2131298199;
    public static final int sticker_item_layout = 2131298200;
    public static final int sticker_list = 2131298201;
    public static final int sticker_pager = 2131298202;
    public static final int sticker_panel = 2131298203;
    public static final int sticker_store = 2131298207;
    public static final int stickers_list = 2131298215;
    public static final int stickers_type_list = 2131298216;
    public static final int submenuarrow = 2131298224;
    public static final int submit_area = 2131298225;
    public static final int tabMode = 2131298237;
    /**
     * tab_layout is blank and takes 2131298241. It sorts after tabMode (2131298237) because 'M'
     * precedes '_'.
     */
    public static final int tab_layout;
    /**
     * The tag_ fields are mostly consecutive from 2131298246, but tag_item_layout (2131298250) and
     * tag_sticker_panel (2131298258) sort into the middle, and 2131298254 and 2131298257 belong to
     * no field here. A range check from 2131298246 to 2131298262 would therefore also match those
     * two names and the two unused numbers.
     */
    public static final int tag_accessibility_actions = 2131298246;
    public static final int tag_accessibility_clickable_spans = 2131298247;
    public static final int tag_accessibility_heading = 2131298248;
    public static final int tag_accessibility_pane_title = 2131298249;
    public static final int tag_item_layout = 2131298250;
    public static final int tag_on_apply_window_listener = 2131298251;
    public static final int tag_on_receive_content_listener = 2131298252;
    public static final int tag_on_receive_content_mime_types = 2131298253;
    public static final int tag_screen_reader_focusable = 2131298255;
    public static final int tag_state_description = 2131298256;
    public static final int tag_sticker_panel = 2131298258;
    public static final int tag_transition_group = 2131298259;
    public static final int tag_unhandled_key_event_manager = 2131298260;
    public static final int tag_unhandled_key_listeners = 2131298261;
    public static final int tag_window_insets_animation_callback = 2131298262;
    /**
     * text is blank at 2131298282, while text1 and text2 are inline at 2131298283 and 2131298284.
     * A switch over these three may name text1 and text2 as case labels, but not text.
     */
    public static final int text;
    public static final int text1 = 2131298283;
    public static final int text2 = 2131298284;
    public static final int textSpacerNoButtons = 2131298291;
    public static final int textSpacerNoTitle = 2131298292;
    public static final int textWatcher = 2131298296;
    public static final int text_clear = 2131298311;
    public static final int text_color = 2131298312;
    public static final int text_confirm = 2131298313;
    public static final int text_font = 2131298314;
    public static final int text_hex_wrapper = 2131298317;
    public static final int text_input = 2131298318;
    public static final int text_sticker_edit_layout = 2131298329;
    public static final int text_sticker_panel = 2131298330;
    /**
     * The tilt_shift_blur_ seek bar, its layout, its touch layout and its text are consecutive at
     * 2131298348 to 2131298351, followed by tilt_shift_panel and tilt_shift_panel_layout. The
     * tiltshift_ names without the underscore sort after them, from 2131298354, because '_' comes
     * before 's'.
     */
    public static final int tilt_shift_blur_seekbar = 2131298348;
    public static final int tilt_shift_blur_seekbar_layout = 2131298349;
    public static final int tilt_shift_blur_seekbar_touch_layout = 2131298350;
    public static final int tilt_shift_blur_text = 2131298351;
    public static final int tilt_shift_panel = 2131298352;
    public static final int tilt_shift_panel_layout = 2131298353;
    public static final int tiltshift_icon = 2131298354;
    public static final int tiltshift_linear = 2131298355;
    public static final int tiltshift_radial = 2131298356;
    public static final int time = 2131298357;
    public static final int title = 2131298362;
    public static final int titleDividerNoCustom = 2131298363;
    public static final int title_template = 2131298367;
    public static final int title_text = 2131298368;
    /**
     * tone_image (2131298376) and tone_text (2131298385) are blank and nine apart, with no field
     * in this class holding the numbers between them.
     */
    public static final int tone_image;
    public static final int tone_text;
    public static final int tools = 2131298387;
    public static final int top = 2131298388;
    public static final int topPanel = 2131298389;
    public static final int top_bar = 2131298390;
    public static final int top_view = 2131298393;
    public static final int touch_btn;
    public static final int touch_icon;
    public static final int tv_doodle_eraser = 2131298423;
    public static final int tv_doodle_paint = 2131298424;
    public static final int tv_filter_group_class = 2131298427;
    public static final int tv_filter_group_name = 2131298428;
    public static final int tv_filter_group_size = 2131298429;
    public static final int tv_got_it = 2131298434;
    public static final int tv_name = 2131298441;
    public static final int tv_save_path = 2131298445;
    public static final int tv_tag = 2131298451;
    public static final int twitter = 2131298457;
    public static final int unchecked = 2131298459;
    public static final int undo_btn = 2131298461;
    public static final int undo_layout = 2131298462;
    public static final int uniform = 2131298463;
    public static final int up = 2131298465;
    public static final int update = 2131298466;
    /**
     * The four utv icon views are consecutive in alphabetical order of the side name: Bottom
     * 2131298468, Left 2131298469, Right 2131298470 and Top 2131298471. Their numbers therefore
     * follow neither a clockwise nor a top-first order.
     */
    public static final int utvBottomIconView = 2131298468;
    public static final int utvLeftIconView = 2131298469;
    public static final int utvRightIconView = 2131298470;
    public static final int utvTopIconView = 2131298471;
    public static final int vertical = 2131298473;
    public static final int vertical_mirror = 2131298475;
    /**
     * view_root and view_root_bitmapview are blank (2131298506 and 2131298507), view_root_gesture
     * two lines down is inline at 2131298508, and view_root_gesture_bitmapview is blank again at
     * 2131298509. These four consecutive numbers mix both forms: the three blank ones cannot be
     * switch labels, and only the inline one is copied into callers at compile time.
     */
    public static final int view_root;
    public static final int view_root_bitmapview;
    public static final int view_root_gesture = 2131298508;
    public static final int view_root_gesture_bitmapview;
    public static final int view_tree_view_model_store_owner = 2131298514;
    public static final int vignette_back_to_type = 2131298516;
    public static final int vignette_feather = 2131298517;
    public static final int vignette_intensity = 2131298518;
    public static final int vignette_panel = 2131298519;
    public static final int vignette_seekbar = 2131298520;
    public static final int vignette_seekbar_layout = 2131298521;
    public static final int vignette_seekbar_touch_layout = 2131298522;
    public static final int visible = 2131298524;
    public static final int watch_video = 2131298528;
    public static final int watch_video_layout = 2131298529;
    public static final int whatsapp = 2131298532;
    public static final int wide = 2131298539;
    public static final int work_space = 2131298546;
    public static final int wrap = 2131298548;
    public static final int wrap_content = 2131298549;
    public static final int yes = 2131298553;
    public static final int zoom_btn = 2131298556;
    public static final int zoom_layout = 2131298557;
    /**
     * This is the last field and the largest number in the table. An int literal can go up to
     * Integer.MAX_VALUE, 2147483647, which leaves 2147483647 - 2131298559 = 16185088 larger
     * values; a literal beyond that does not compile as an int.
     */
    public static final int zoom_text = 2131298559;

    static {
        // The static block runs once, when ResourceIds is first initialized, and gives each blank
        // final field declared above its only value. Definite assignment rules require exactly one
        // assignment per blank static final before the block ends. Deleting one of these 82 lines,
        // assigning a field twice, or assigning a field that already has an inline value stops
        // compilation. No assignment reads another field, so reordering them changes no result.
        adjust_brightness = 2131296434;
        adjust_btn = 2131296435;
        adjust_contrast = 2131296437;
        adjust_saturation = 2131296441;
        adjust_seekbar = 2131296442;
        adjust_seekbar_layout = 2131296443;
        adjust_seekbar_touch_layout = 2131296444;
        adjust_tone = 2131296445;
        back_btn = 2131296483;
        back_image = 2131296486;
        background_btn = 2131296496;
        background_image = 2131296497;
        bg_list = 2131296539;
        brightness_image = 2131296618;
        brightness_text = 2131296620;
        // A static import of this class brings short names such as cancel, close and content into
        // scope. If another statically imported class declares the same name, the compiler rejects
        // an unqualified use, so ResourceIds.cancel is the unambiguous form.
        cancel = 2131296718;
        close = 2131296770;
        content = 2131296802;
        contrast_image = 2131296808;
        contrast_text = 2131296809;
        cutout_btn = 2131296880;
        cutout_icon = 2131296884;
        edit_btn = 2131296991;
        edit_seekbar = 2131296996;
        edit_seekbar_layout = 2131296997;
        erase_layout = 2131297020;
        ex_adjust_progress_text = 2131297022;
        exit = 2131297023;
        exit_msg = 2131297026;
        exposure = 2131297029;
        finish_image = 2131297123;
        finish_layout = 2131297124;
        finish_text = 2131297125;
        fragment_container = 2131297163;
        icons = 2131297331;
        image = 2131297336;
        image_select = 2131297346;
        invert_layout = 2131297362;
        item = 2131297366;
        item_select = 2131297369;
        layout = 2131297425;
        layout_edit = 2131297427;
        layout_opacity = 2131297428;
        layout_seekbar = 2131297429;
        loading_bg = 2131297503;
        loading_more = 2131297517;
        loading_thumb = 2131297524;
        loading_thumb_progress = 2131297525;
        logo = 2131297527;
        mask = 2131297546;
        mixed_btn = 2131297605;
        mixed_list = 2131297606;
        mode_btn = 2131297607;
        mode_icon = 2131297608;
        move_bg_btn = 2131297618;
        move_bg_icon = 2131297619;
        move_bg_text = 2131297620;
        multi_icon = 2131297645;
        number_bar = 2131297682;
        opacity_btn = 2131297696;
        opacity_image = 2131297697;
        opacity_seekbar = 2131297698;
        opacity_text = 2131297699;
        paint_btn_layout = 2131297716;
        paint_layout = 2131297721;
        prime_icon = 2131297802;
        repair_layout = 2131297876;
        // Values in this block rise from top to bottom, from 2131296434 for adjust_brightness to
        // 2131298509 for view_root_gesture_bitmapview. This matches the order of the blank
        // declarations above, which makes each assignment easy to pair with its declaration.
        resource_recycler = 2131297890;
        saturation_image = 2131297947;
        saturation_text = 2131297949;
        save_btn = 2131297952;
        shape_btn = 2131298035;
        shape_list = 2131298036;
        tab_layout = 2131298241;
        text = 2131298282;
        tone_image = 2131298376;
        tone_text = 2131298385;
        touch_btn = 2131298394;
        touch_icon = 2131298395;
        view_root = 2131298506;
        view_root_bitmapview = 2131298507;
        // This is the last assignment of the block. Once it completes, class initialization is
        // finished, and a reader in another class or thread, who waits for initialization, sees
        // the assigned number rather than the default 0.
        view_root_gesture_bitmapview = 2131298509;
    }
}
