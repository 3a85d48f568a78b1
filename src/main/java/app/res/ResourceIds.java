/*
 * Holds a flat table of named int identifiers as public static final fields of one holder class,
 * which other code reads by field name; the class has no methods and no instance state. Most
 * fields get their number in the declaration, which makes them compile-time constants that javac
 * copies into every class that uses them. The remaining fields are declared blank and receive
 * their number once, in the static initializer at the end, so callers read them from this class at
 * run time. Names are listed in ASCII order, and the numbers rise with that order across both
 * styles: for example, action0 is 2131296402 and action_bar is 2131296406.
 */
package app.res;

/**
 * Every field is static, so callers reach the numbers as ResourceIds.name and nothing depends on
 * an instance; final only blocks subclassing. Names are resolved at compile time, so a misspelled
 * or removed field breaks the build of the referring class instead of failing at run time.
 */
public final class ResourceIds {
    /**
     * In ASCII, capital letters sort ahead of all lowercase ones, which is why these five names
     * come first and hold the smallest numbers in the class. A new name that starts with a capital
     * belongs in this block.
     */
    public static final int AccelerateDecelerateInterpolator = 2131296259;
    public static final int AccelerateInterpolator = 2131296260;
    public static final int DecelerateInterpolator = 2131296269;
    public static final int LinearInterpolator = 2131296288;
    public static final int OvershootInterpolator = 2131296292;
    public static final int accessibility_action_clickable_span = 2131296369;
    /**
     * The 32 entries _0 to _31 take the consecutive numbers 2131296370 through 2131296401, but in
     * text order, not numeric order. So _1 is 2131296371, _10 is 2131296372 and _2 is only
     * 2131296382. Code that derives entry n as accessibility_custom_action_0 + n lands on the
     * wrong field: for n = 2 it gets 2131296372, which is _10. Refer to the named fields, for
     * example through an array, rather than doing arithmetic on them.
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
     * The suffix drops back from _19 to _2 because the list is sorted as text, while the number
     * keeps climbing: 2131296382 directly follows _19 at 2131296381.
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
     * action0 comes before action_bar because the digit 0 (48) is below the underscore (95) in
     * ASCII. It therefore takes the lower number, 2131296402.
     */
    public static final int action0 = 2131296402;
    /**
     * No field in the class holds 2131296403 to 2131296405, so numbers that sit next to each other
     * in the list are not always adjacent integers. From action_bar to actions, however, the
     * numbers do run without a break, from 2131296406 to 2131296423.
     */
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
    /**
     * The spacing is uneven: adjust_height is 2131296438 and adjust_width is 2131296448, ten apart
     * with no field between them. A field's number therefore cannot be computed from its
     * neighbour's.
     */
    public static final int adjust_height = 2131296438;
    public static final int adjust_width = 2131296448;
    public static final int alertTitle = 2131296451;
    public static final int alwaysHide = 2131296456;
    public static final int alwaysShow = 2131296457;
    public static final int alwaysShowAfterTouch = 2131296458;
    public static final int async = 2131296468;
    public static final int auto = 2131296469;
    public static final int auto_btn = 2131296475;
    public static final int auto_exclude_btn = 2131296476;
    public static final int auto_exclude_layout = 2131296477;
    public static final int auto_exclude_text = 2131296478;
    public static final int auto_layout = 2131296479;
    public static final int auto_text = 2131296481;
    public static final int back_btn = 2131296483;
    /**
     * Declared without a value. As a blank static final, it must be assigned exactly once in the
     * static initializer below, or the class does not compile. Its number, 2131296484, still falls
     * between back_btn (2131296483) and back_to_home (2131296488), matching its place in the list.
     */
    public static final int back_button;
    public static final int back_to_home = 2131296488;
    /**
     * back_to_up (2131296492) and back_up (2131296493) differ only by the word to, and back_btn
     * and back_button differ only by a suffix. Each is a separate number, so the exact spelling
     * decides which identifier a caller gets.
     */
    public static final int back_to_up;
    public static final int back_up = 2131296493;
    public static final int background = 2131296495;
    public static final int barrier = 2131296505;
    public static final int below_section_mark = 2131296515;
    public static final int blocking = 2131296562;
    public static final int body = 2131296586;
    public static final int bottom = 2131296596;
    public static final int bottom_bar = 2131296597;
    public static final int bottom_sides = 2131296607;
    public static final int bt_continue = 2131296622;
    public static final int buttonLayout = 2131296709;
    public static final int buttonPanel = 2131296710;
    /**
     * cancel, cancelBtn and cancel_action are three separate fields. The first two are assigned in
     * the static initializer, so unlike cancel_action they are not constant expressions and using
     * them as switch case labels is a compile error.
     */
    public static final int cancel;
    public static final int cancelBtn;
    public static final int cancel_action = 2131296720;
    public static final int cb_not_show = 2131296729;
    public static final int center = 2131296730;
    public static final int chains = 2131296737;
    public static final int chaye_ad_loading = 2131296739;
    public static final int checkbox = 2131296743;
    public static final int checked = 2131296744;
    /**
     * Mixed-case names still sort character by character. chroma_seekBar (2131296752) precedes
     * chronometer (2131296753) because m comes before n at the fifth letter.
     */
    public static final int chroma_seekBar;
    public static final int chronometer = 2131296753;
    public static final int close = 2131296770;
    public static final int coin_layout = 2131296775;
    public static final int coin_text = 2131296776;
    public static final int compare_btn;
    public static final int compare_icon;
    public static final int compare_view;
    public static final int content = 2131296802;
    public static final int contentPanel = 2131296803;
    public static final int contentView = 2131296804;
    public static final int content_layout = 2131296805;
    public static final int crop_seekBar;
    public static final int cta = 2131296850;
    public static final int cta_layout = 2131296851;
    /**
     * Every curve_ field from curve_bar_blue to curve_view is blank and set in the static
     * initializer. Their numbers span 2131296856 to 2131296870 but are not contiguous:
     * curve_rgb_bar is 2131296868 and curve_view is 2131296870, and no field holds 2131296869.
     */
    public static final int curve_bar_blue;
    public static final int curve_bar_blue_selected;
    public static final int curve_bar_green;
    public static final int curve_bar_green_selected;
    public static final int curve_bar_red;
    public static final int curve_bar_red_selected;
    public static final int curve_bar_resetBtn;
    public static final int curve_bar_rgb;
    public static final int curve_bar_rgb_selected;
    public static final int curve_button;
    public static final int curve_rgb_bar;
    public static final int curve_view;
    public static final int custom = 2131296872;
    public static final int customPanel = 2131296873;
    public static final int cutout_guide_exit = 2131296881;
    public static final int cutout_guide_img = 2131296882;
    public static final int cutout_guide_layout = 2131296883;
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
    public static final int divider = 2131296928;
    /**
     * doneBtn and done_or_cancel get 2131296931 and 2131296933 in the static initializer. The
     * constant divider (2131296928) comes before them because i sorts before o.
     */
    public static final int doneBtn;
    public static final int done_or_cancel;
    public static final int dragSeekBar;
    /**
     * These five names differ only in letter case or an added word: drawView 2131296975,
     * drawViewEdit 2131296976, drawViewLayout 2131296977, drawVieweditlayout 2131296978 and
     * drawViewlayout 2131296979. Java names are case-sensitive, so drawViewLayout and
     * drawViewlayout are different fields with different numbers. Capitals sort first, which
     * produces this order.
     */
    public static final int drawView = 2131296975;
    public static final int drawViewEdit = 2131296976;
    public static final int drawViewLayout = 2131296977;
    public static final int drawVieweditlayout = 2131296978;
    public static final int drawViewlayout = 2131296979;
    public static final int edit_query = 2131296995;
    public static final int end = 2131297013;
    public static final int end_padder = 2131297015;
    public static final int exit;
    public static final int exit_msg;
    public static final int expand_activities_button = 2131297027;
    public static final int expanded_menu = 2131297028;
    public static final int facebook = 2131297038;
    public static final int fl_root = 2131297135;
    public static final int forever = 2131297161;
    public static final int frame_ad_layout = 2131297165;
    /**
     * func_1_ll through function_select_bar are all blank finals. func_ sorts before function_
     * because the underscore (95) is below t (116).
     */
    public static final int func_1_ll;
    public static final int func_1_tv;
    public static final int func_2_ll;
    public static final int func_2_tv;
    public static final int function_select_bar;
    public static final int go_rate = 2131297206;
    public static final int go_rate_text = 2131297207;
    public static final int go_to_gp = 2131297209;
    public static final int gone = 2131297211;
    public static final int google_tip = 2131297212;
    public static final int gpuimage;
    public static final int group_divider = 2131297225;
    public static final int guide_btn = 2131297228;
    public static final int guide_set_default_view = 2131297229;
    public static final int headline = 2131297234;
    /**
     * history_redo and history_undo are adjacent numbers, 2131297240 and 2131297241. They are
     * ordered only by their spelling.
     */
    public static final int history_redo;
    public static final int history_undo;
    public static final int home = 2131297242;
    public static final int horizontal = 2131297245;
    public static final int horizontalSeekBar;
    /**
     * In the hsl_choose_ group, only hsl_choose_color_range gets its number in the declaration.
     * Its neighbours hsl_choose_blue (2131297253) and hsl_choose_green (2131297255) are assigned
     * later, yet the three numbers are consecutive. Whether a field is a compile-time constant can
     * be seen only from its declaration, not from its prefix or its number.
     */
    public static final int hsl_bar;
    public static final int hsl_button;
    public static final int hsl_choose_blue;
    public static final int hsl_choose_color_range = 2131297254;
    public static final int hsl_choose_green;
    public static final int hsl_choose_indigo;
    public static final int hsl_choose_orange;
    public static final int hsl_choose_pink;
    public static final int hsl_choose_purple;
    public static final int hsl_choose_red;
    public static final int hsl_choose_yellow;
    /**
     * The three hsl_control_ fields hold the consecutive numbers 2131297262 to 2131297264, in hue,
     * lightness, saturation order, which is simply alphabetical.
     */
    public static final int hsl_control_hue_seekBar;
    public static final int hsl_control_lightness_seekBar;
    public static final int hsl_control_saturation_seekBar;
    public static final int hsl_view;
    public static final int hsl_view_layout;
    public static final int hue_bar;
    public static final int hue_button;
    public static final int hue_seekBar;
    public static final int icon = 2131297327;
    public static final int icon_group = 2131297328;
    public static final int icon_only = 2131297329;
    public static final int image = 2131297336;
    public static final int info = 2131297355;
    public static final int inside = 2131297356;
    public static final int instagram = 2131297357;
    public static final int invisible = 2131297363;
    public static final int italic = 2131297365;
    public static final int item_touch_helper_previous_elevation = 2131297370;
    public static final int iv_background = 2131297373;
    public static final int iv_finger = 2131297392;
    public static final int iv_foreground = 2131297394;
    public static final int iv_logo = 2131297402;
    /**
     * The four lasso_ fields are constants with consecutive numbers, 2131297419 to 2131297422, so
     * all of them can appear in switch case labels.
     */
    public static final int lasso_btn = 2131297419;
    public static final int lasso_go = 2131297420;
    public static final int lasso_layout = 2131297421;
    public static final int lasso_text = 2131297422;
    public static final int later = 2131297424;
    public static final int layout = 2131297425;
    public static final int left = 2131297430;
    public static final int light = 2131297435;
    /**
     * line1 (2131297437) and line3 (2131297438) are adjacent numbers although the names skip a
     * digit. The numbers follow the list, not the digits inside names.
     */
    public static final int line1 = 2131297437;
    public static final int line3 = 2131297438;
    public static final int listMode = 2131297445;
    public static final int list_item = 2131297446;
    public static final int ll_center = 2131297460;
    public static final int ll_jpg_format = 2131297473;
    public static final int ll_low = 2131297475;
    public static final int ll_middle = 2131297476;
    public static final int ll_original = 2131297477;
    public static final int ll_png_format = 2131297482;
    public static final int ll_root = 2131297487;
    public static final int ll_vivo = 2131297498;
    public static final int ll_zoom = 2131297500;
    public static final int loading = 2131297501;
    /**
     * loading_image (2131297513) is assigned in the static initializer, while loading, just above
     * it, is the constant 2131297501.
     */
    public static final int loading_image;
    public static final int logo = 2131297527;
    public static final int low_resolution = 2131297533;
    public static final int magnifier_view = 2131297536;
    public static final int make_again = 2131297540;
    public static final int make_again_icon = 2131297541;
    public static final int manual_btn = 2131297543;
    public static final int manual_layout = 2131297544;
    public static final int manual_text = 2131297545;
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
    public static final int more_share = 2131297615;
    public static final int msg = 2131297621;
    public static final int multiply = 2131297649;
    public static final int native_ad_view = 2131297654;
    public static final int no = 2131297669;
    public static final int none = 2131297673;
    public static final int normal = 2131297674;
    public static final int not_show_layout = 2131297677;
    public static final int notification_background = 2131297678;
    public static final int notification_main_column = 2131297679;
    public static final int notification_main_column_container = 2131297680;
    public static final int number = 2131297681;
    public static final int number_bar = 2131297682;
    public static final int off = 2131297683;
    public static final int offset_size = 2131297684;
    public static final int offset_size_layout = 2131297685;
    public static final int offset_text = 2131297686;
    public static final int on = 2131297691;
    public static final int onAttachStateChangeListener = 2131297692;
    public static final int onDateChanged = 2131297693;
    public static final int original_resolution = 2131297707;
    public static final int other = 2131297708;
    public static final int outside = 2131297711;
    public static final int packed = 2131297714;
    public static final int paint_size = 2131297722;
    public static final int paint_size_layout = 2131297723;
    public static final int paint_text = 2131297732;
    public static final int parent = 2131297734;
    public static final int parentPanel = 2131297735;
    /**
     * All twenty partial_ fields, from partial_adjust_seekBar to partial_view_layout, are blank
     * finals. The static initializer sets them to the unbroken run 2131297738 to 2131297757.
     */
    public static final int partial_adjust_seekBar;
    public static final int partial_bar;
    public static final int partial_brightness;
    public static final int partial_brightness_iv;
    public static final int partial_brightness_tv;
    public static final int partial_button;
    public static final int partial_redo_btn;
    public static final int partial_redo_layout;
    public static final int partial_redo_text;
    public static final int partial_saturation;
    public static final int partial_saturation_iv;
    public static final int partial_saturation_tv;
    public static final int partial_temperature;
    public static final int partial_temperature_iv;
    public static final int partial_temperature_tv;
    public static final int partial_undo_btn;
    public static final int partial_undo_layout;
    public static final int partial_undo_text;
    public static final int partial_view;
    public static final int partial_view_layout;
    public static final int percent = 2131297762;
    public static final int perspective_view;
    public static final int perspective_view_layout;
    public static final int pic = 2131297772;
    public static final int pivot = 2131297777;
    public static final int primary = 2131297797;
    public static final int prime = 2131297798;
    public static final int prime_unlock = 2131297806;
    public static final int profile_image = 2131297816;
    public static final int progress = 2131297817;
    public static final int progress_circular = 2131297820;
    /**
     * progress_dialog_progress (2131297821) is the only blank final among the progress_ names. It
     * sits between progress_circular (2131297820) and progress_dialog_title_tv (2131297822).
     */
    public static final int progress_dialog_progress;
    public static final int progress_dialog_title_tv = 2131297822;
    public static final int progress_horizontal = 2131297823;
    public static final int quality1 = 2131297830;
    public static final int quality2 = 2131297831;
    public static final int quality3 = 2131297832;
    public static final int radio = 2131297837;
    public static final int range = 2131297838;
    /**
     * rate_star_1 to rate_star_5 are consecutive, 2131297841 to 2131297845, so here rate_star_1 +
     * (n − 1) gives star n for n from 1 to 5. This works only because no two-digit suffix exists:
     * a rate_star_10 would sort between _1 and _2.
     */
    public static final int rate_star_1 = 2131297841;
    public static final int rate_star_2 = 2131297842;
    public static final int rate_star_3 = 2131297843;
    public static final int rate_star_4 = 2131297844;
    public static final int rate_star_5 = 2131297845;
    public static final int rating_bar = 2131297846;
    public static final int recommend_close = 2131297855;
    public static final int recommend_logo = 2131297856;
    public static final int recommend_logo_title = 2131297857;
    public static final int recommend_sum = 2131297858;
    public static final int recommend_title = 2131297859;
    public static final int redo_btn = 2131297867;
    public static final int redo_layout = 2131297868;
    public static final int remove_ad = 2131297869;
    /**
     * The repair_ group mixes both styles. repair_btn, repair_layout, repair_redo_layout,
     * repair_text and repair_undo_layout are constants, while repair_bar, repair_button,
     * repair_paint_size, the repair_redo_ and repair_undo_ button and text fields, and both
     * repair_view fields are set in the static initializer.
     */
    public static final int repair_bar;
    public static final int repair_btn = 2131297873;
    public static final int repair_button;
    public static final int repair_layout = 2131297876;
    public static final int repair_paint_size;
    public static final int repair_redo_btn;
    public static final int repair_redo_layout = 2131297879;
    public static final int repair_redo_text;
    public static final int repair_text = 2131297881;
    public static final int repair_undo_btn;
    public static final int repair_undo_layout = 2131297883;
    public static final int repair_undo_text;
    public static final int repair_view;
    public static final int repair_view_layout;
    public static final int reset_msg = 2131297888;
    public static final int reward_unlock = 2131297894;
    public static final int reward_vip = 2131297895;
    public static final int right = 2131297896;
    public static final int right_icon = 2131297898;
    public static final int right_side = 2131297899;
    public static final int row_two = 2131297924;
    /**
     * save, save_btn, save_button, save_format and save_quality are distinct. Only save_button
     * (2131297953) is a blank final; the others are constants.
     */
    public static final int save = 2131297950;
    public static final int save_btn = 2131297952;
    public static final int save_button;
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
    public static final int secondSeekBar;
    public static final int secondary = 2131298000;
    public static final int seekBar;
    public static final int select_dialog_listview = 2131298013;
    /**
     * The three select_ fields from select_highlight_shadow onward are blank, while
     * select_dialog_listview just above is the constant 2131298013.
     */
    public static final int select_highlight_shadow;
    public static final int select_sharpness;
    public static final int select_white_balance;
    public static final int selected_kind_tv;
    public static final int shortcut = 2131298055;
    public static final int showWhenTouch = 2131298060;
    public static final int sides = 2131298064;
    public static final int single = 2131298067;
    public static final int skew_button;
    public static final int spacer = 2131298111;
    public static final int split_action_bar = 2131298151;
    public static final int spread = 2131298152;
    public static final int spread_inside = 2131298153;
    public static final int src_atop = 2131298157;
    public static final int src_in = 2131298158;
    public static final int src_over = 2131298159;
    /**
     * In the stamp_ group, only stamp_radius_tv, stamp_redo_layout and stamp_undo_layout are
     * constants. Every other stamp_ field is set in the static initializer.
     */
    public static final int stamp_bar;
    public static final int stamp_blur_size;
    public static final int stamp_button;
    public static final int stamp_change_button;
    public static final int stamp_change_img;
    public static final int stamp_change_tv;
    public static final int stamp_erase_button;
    public static final int stamp_erase_img;
    public static final int stamp_erase_tv;
    public static final int stamp_paint_size;
    public static final int stamp_radius_tv = 2131298170;
    public static final int stamp_redo_btn;
    public static final int stamp_redo_layout = 2131298172;
    public static final int stamp_redo_text;
    public static final int stamp_select_button;
    public static final int stamp_select_img;
    public static final int stamp_select_tv;
    public static final int stamp_undo_btn;
    public static final int stamp_undo_layout = 2131298178;
    public static final int stamp_undo_text;
    public static final int stamp_view;
    public static final int stamp_view_layout;
    public static final int standard = 2131298182;
    /**
     * The star_ fields alternate with their _slt partners, so star_n is star_1 + 2 × (n − 1). For
     * example, star_3 = 2131298183 + 4 = 2131298187, and star_n_slt is one more than star_n.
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
    public static final int submenuarrow = 2131298224;
    public static final int submit_area = 2131298225;
    public static final int surface_view = 2131298229;
    public static final int tabMode = 2131298237;
    /**
     * The tag_ numbers are not contiguous: tag_accessibility_pane_title is 2131298249 and
     * tag_on_apply_window_listener is 2131298251.
     */
    public static final int tag_accessibility_actions = 2131298246;
    public static final int tag_accessibility_clickable_spans = 2131298247;
    public static final int tag_accessibility_heading = 2131298248;
    public static final int tag_accessibility_pane_title = 2131298249;
    public static final int tag_on_apply_window_listener = 2131298251;
    public static final int tag_on_receive_content_listener = 2131298252;
    public static final int tag_on_receive_content_mime_types = 2131298253;
    public static final int tag_screen_reader_focusable = 2131298255;
    public static final int tag_state_description = 2131298256;
    public static final int tag_transition_group = 2131298259;
    public static final int tag_unhandled_key_event_manager = 2131298260;
    public static final int tag_unhandled_key_listeners = 2131298261;
    public static final int tag_window_insets_animation_callback = 2131298262;
    public static final int temperature_seekBar;
    /**
     * text, text1 and text2 are consecutive, 2131298282 to 2131298284. The bare name sorts first
     * because it is a prefix of the other two.
     */
    public static final int text = 2131298282;
    public static final int text1 = 2131298283;
    public static final int text2 = 2131298284;
    public static final int textSpacerNoButtons = 2131298291;
    public static final int textSpacerNoTitle = 2131298292;
    public static final int textWatcher = 2131298296;
    public static final int texture_view = 2131298345;
    public static final int time = 2131298357;
    public static final int tint_seekBar;
    public static final int title = 2131298362;
    public static final int titleDividerNoCustom = 2131298363;
    public static final int title_template = 2131298367;
    /**
     * toast_icon, toast_root and toast_text are consecutive numbers, 2131298369 to 2131298371, but
     * only toast_root is a compile-time constant; the other two are set in the static initializer.
     */
    public static final int toast_icon;
    public static final int toast_root = 2131298370;
    public static final int toast_text;
    public static final int top = 2131298388;
    public static final int topPanel = 2131298389;
    public static final int top_bar = 2131298390;
    public static final int tv_got_it = 2131298434;
    public static final int tv_name = 2131298441;
    public static final int tv_save_path = 2131298445;
    public static final int twitter = 2131298457;
    public static final int unchecked = 2131298459;
    public static final int undo_btn = 2131298461;
    public static final int undo_layout = 2131298462;
    public static final int uniform = 2131298463;
    public static final int up = 2131298465;
    public static final int update = 2131298466;
    /**
     * The four utv fields follow Bottom, Left, Right, Top alphabetically, with consecutive numbers
     * 2131298468 to 2131298471.
     */
    public static final int utvBottomIconView = 2131298468;
    public static final int utvLeftIconView = 2131298469;
    public static final int utvRightIconView = 2131298470;
    public static final int utvTopIconView = 2131298471;
    public static final int vertical = 2131298473;
    public static final int verticalSeekBar;
    public static final int view_tree_view_model_store_owner = 2131298514;
    public static final int visible = 2131298524;
    public static final int whatsapp = 2131298532;
    public static final int white_balance_bar;
    public static final int wide = 2131298539;
    public static final int wrap = 2131298548;
    public static final int wrap_content = 2131298549;
    public static final int yes = 2131298553;
    public static final int zoom_btn = 2131298556;
    public static final int zoom_layout = 2131298557;
    /**
     * zoom_text, 2131298559, is the largest number in the class. It is 16185088 below
     * Integer.MAX_VALUE (2147483647); an int literal above that limit would not compile.
     */
    public static final int zoom_text = 2131298559;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // Each blank final declared above is assigned here exactly once, and Java rejects the
        // class if one is missed or assigned twice. These assignments run when the class is
        // initialized, which happens before any of these fields is first read. Reading a constant
        // field such as action_bar does not trigger that, because its number is already copied
        // into the caller. The assignments follow the same ASCII order as the declarations.
        back_button = 2131296484;
        back_to_up = 2131296492;
        cancel = 2131296718;
        cancelBtn = 2131296719;
        chroma_seekBar = 2131296752;
        // A number changed in this block takes effect in referring classes without recompiling
        // them, because they read the field. A number in a declaration above is copied into
        // callers at compile time, so they keep the old value until they are rebuilt.
        compare_btn = 2131296793;
        compare_icon = 2131296794;
        compare_view = 2131296796;
        crop_seekBar = 2131296849;
        curve_bar_blue = 2131296856;
        curve_bar_blue_selected = 2131296857;
        curve_bar_green = 2131296858;
        curve_bar_green_selected = 2131296859;
        curve_bar_red = 2131296860;
        curve_bar_red_selected = 2131296861;
        curve_bar_resetBtn = 2131296862;
        curve_bar_rgb = 2131296863;
        curve_bar_rgb_selected = 2131296864;
        curve_button = 2131296865;
        curve_rgb_bar = 2131296868;
        curve_view = 2131296870;
        doneBtn = 2131296931;
        done_or_cancel = 2131296933;
        dragSeekBar = 2131296972;
        exit = 2131297023;
        exit_msg = 2131297026;
        func_1_ll = 2131297190;
        func_1_tv = 2131297191;
        func_2_ll = 2131297192;
        func_2_tv = 2131297193;
        function_select_bar = 2131297194;
        // gpuimage (2131297215) falls between the constants google_tip (2131297212) and
        // group_divider (2131297225). The numbers set here merge with the declared ones into a
        // single ascending order.
        gpuimage = 2131297215;
        history_redo = 2131297240;
        history_undo = 2131297241;
        horizontalSeekBar = 2131297248;
        // The hsl_choose_ assignments skip 2131297254, which belongs to hsl_choose_color_range,
        // the one hsl_choose_ field given its number in its declaration.
        hsl_bar = 2131297251;
        hsl_button = 2131297252;
        hsl_choose_blue = 2131297253;
        hsl_choose_green = 2131297255;
        hsl_choose_indigo = 2131297256;
        hsl_choose_orange = 2131297257;
        hsl_choose_pink = 2131297258;
        hsl_choose_purple = 2131297259;
        hsl_choose_red = 2131297260;
        hsl_choose_yellow = 2131297261;
        hsl_control_hue_seekBar = 2131297262;
        hsl_control_lightness_seekBar = 2131297263;
        hsl_control_saturation_seekBar = 2131297264;
        hsl_view = 2131297267;
        hsl_view_layout = 2131297268;
        hue_bar = 2131297270;
        hue_button = 2131297271;
        hue_seekBar = 2131297273;
        // Moving loading_image's number into its declaration and deleting this line would keep the
        // number but make the field a compile-time constant. It could then be used in switch
        // labels and annotation values and would be inlined into callers.
        loading_image = 2131297513;
        partial_adjust_seekBar = 2131297738;
        partial_bar = 2131297739;
        partial_brightness = 2131297740;
        partial_brightness_iv = 2131297741;
        partial_brightness_tv = 2131297742;
        partial_button = 2131297743;
        partial_redo_btn = 2131297744;
        partial_redo_layout = 2131297745;
        partial_redo_text = 2131297746;
        partial_saturation = 2131297747;
        partial_saturation_iv = 2131297748;
        partial_saturation_tv = 2131297749;
        partial_temperature = 2131297750;
        partial_temperature_iv = 2131297751;
        partial_temperature_tv = 2131297752;
        partial_undo_btn = 2131297753;
        partial_undo_layout = 2131297754;
        partial_undo_text = 2131297755;
        partial_view = 2131297756;
        partial_view_layout = 2131297757;
        perspective_view = 2131297768;
        perspective_view_layout = 2131297769;
        progress_dialog_progress = 2131297821;
        // The repair_ numbers are split between the two styles. This block holds 2131297872,
        // 2131297874, 2131297877, 2131297878, 2131297880 and 2131297882 onward, while 2131297873,
        // 2131297876, 2131297879, 2131297881 and 2131297883 are in declarations.
        repair_bar = 2131297872;
        repair_button = 2131297874;
        repair_paint_size = 2131297877;
        repair_redo_btn = 2131297878;
        repair_redo_text = 2131297880;
        repair_undo_btn = 2131297882;
        repair_undo_text = 2131297884;
        repair_view = 2131297885;
        repair_view_layout = 2131297886;
        save_button = 2131297953;
        // secondSeekBar (2131297997) precedes the constant secondary (2131298000) because the
        // capital S sorts before a. seekBar (2131298001) follows both.
        secondSeekBar = 2131297997;
        seekBar = 2131298001;
        select_highlight_shadow = 2131298014;
        select_sharpness = 2131298016;
        select_white_balance = 2131298019;
        selected_kind_tv = 2131298022;
        skew_button = 2131298070;
        // These stamp_ assignments skip 2131298170, 2131298172 and 2131298178, which are held by
        // stamp_radius_tv, stamp_redo_layout and stamp_undo_layout in their declarations.
        stamp_bar = 2131298160;
        stamp_blur_size = 2131298161;
        stamp_button = 2131298162;
        stamp_change_button = 2131298163;
        stamp_change_img = 2131298164;
        stamp_change_tv = 2131298165;
        stamp_erase_button = 2131298166;
        stamp_erase_img = 2131298167;
        stamp_erase_tv = 2131298168;
        stamp_paint_size = 2131298169;
        stamp_redo_btn = 2131298171;
        stamp_redo_text = 2131298173;
        stamp_select_button = 2131298174;
        stamp_select_img = 2131298175;
        stamp_select_tv = 2131298176;
        stamp_undo_btn = 2131298177;
        stamp_undo_text = 2131298179;
        stamp_view = 2131298180;
        stamp_view_layout = 2131298181;
        temperature_seekBar = 2131298277;
        tint_seekBar = 2131298358;
        // toast_icon and toast_text enclose 2131298370, the constant toast_root, so one run of
        // three numbers mixes both styles.
        toast_icon = 2131298369;
        toast_text = 2131298371;
        verticalSeekBar = 2131298474;
        // white_balance_bar (2131298534) is the highest number set in this block. Its constant
        // neighbours are whatsapp (2131298532) and wide (2131298539).
        white_balance_bar = 2131298534;
    }
}
