/*
 * Maps string resource names to fixed int identifiers, so other code can refer to a string by a
 * named constant instead of a raw number. Every member is a public static final int, and there are
 * no methods. Most fields get a literal value where they are declared, sixteen are declared blank
 * and set in the static block, and the last ten copy their values from R.string in the
 * camera.os.cam.editor package. From Continue down to yes, the values rise strictly in declaration
 * order, and the names are sorted by character code with capitals first. No field changes after
 * class initialization, so each read returns the same number.
 */
package app.res;

/**
 * Declared final, so it can't be subclassed. It declares no constructor, so Java supplies a public
 * no-argument one, but an instance carries nothing because every field is static and is read as
 * StringRes.name.
 */
public final class StringRes {
  /**
   * Continue, like every field given a literal in its own declaration, is a compile-time constant.
   * javac copies the number into each class that reads it, and such a read neither loads nor
   * initializes StringRes. A changed value therefore reaches callers only after they are
   * recompiled as well.
   */
  public static final int Continue = 2131689472;
  
  public static final int Exit = 2131689473;
  
  public static final int High = 2131689474;
  
  public static final int Middle = 2131689475;
  
  /**
   * NoFaceDetected is a separate field from no_face and no_face_detect further down. The three
   * hold 2131689476, 2131689911 and 2131689912, so they are three distinct keys.
   */
  public static final int NoFaceDetected = 2131689476;
  
  public static final int Normal = 2131689477;
  
  public static final int Original = 2131689478;
  
  /**
   * Save and save further down are distinct fields, because Java identifiers are case-sensitive.
   * They hold 2131689479 and 2131690066, so the wrong casing still compiles and quietly names a
   * different string.
   */
  public static final int Save = 2131689479;
  
  public static final int Store = 2131689480;
  
  /**
   * The twenty-seven names starting with abc_ form one unbroken run from 2131689481 to 2131689507.
   * Since 2131689507 minus 2131689481 is 26, the twenty-seven entries step by exactly one with no
   * gap.
   */
  public static final int abc_action_bar_home_description = 2131689481;
  
  public static final int abc_action_bar_up_description = 2131689482;
  
  public static final int abc_action_menu_overflow_description = 2131689483;
  
  public static final int abc_action_mode_done = 2131689484;
  
  public static final int abc_activity_chooser_view_see_all = 2131689485;
  
  public static final int abc_activitychooserview_choose_application = 2131689486;
  
  public static final int abc_capital_off = 2131689487;
  
  public static final int abc_capital_on = 2131689488;
  
  public static final int abc_menu_alt_shortcut_label = 2131689489;
  
  public static final int abc_menu_ctrl_shortcut_label = 2131689490;
  
  public static final int abc_menu_delete_shortcut_label = 2131689491;
  
  public static final int abc_menu_enter_shortcut_label = 2131689492;
  
  public static final int abc_menu_function_shortcut_label = 2131689493;
  
  public static final int abc_menu_meta_shortcut_label = 2131689494;
  
  public static final int abc_menu_shift_shortcut_label = 2131689495;
  
  public static final int abc_menu_space_shortcut_label = 2131689496;
  
  public static final int abc_menu_sym_shortcut_label = 2131689497;
  
  public static final int abc_prepend_shortcut_label = 2131689498;
  
  public static final int abc_search_hint = 2131689499;
  
  public static final int abc_searchview_description_clear = 2131689500;
  
  public static final int abc_searchview_description_query = 2131689501;
  
  public static final int abc_searchview_description_search = 2131689502;
  
  public static final int abc_searchview_description_submit = 2131689503;
  
  public static final int abc_searchview_description_voice = 2131689504;
  
  public static final int abc_shareactionprovider_share_with = 2131689505;
  
  public static final int abc_shareactionprovider_share_with_application = 2131689506;
  
  public static final int abc_toolbar_collapse_description = 2131689507;
  
  public static final int add_sticker_tips_1 = 2131689508;
  
  public static final int add_sticker_tips_2 = 2131689509;
  
  public static final int add_successfully = 2131689510;
  
  public static final int add_to_text = 2131689511;
  
  public static final int adjust = 2131689512;
  
  /**
   * Neighbours are not always one apart. aero_glass is 2131689513 and all_pictures is 2131689515,
   * so 2131689514 belongs to no field here. Nothing in this class checks a value, so a mistyped
   * digit compiles and simply yields another int.
   */
  public static final int aero_glass = 2131689513;
  
  public static final int all_pictures = 2131689515;
  
  public static final int already_add = 2131689518;
  
  public static final int already_select = 2131689519;
  
  public static final int androidx_startup = 2131689520;
  
  public static final int app_name = 2131689523;
  
  public static final int apply = 2131689525;
  
  public static final int area = 2131689526;
  
  public static final int auto = 2131689527;
  
  public static final int auto_newline = 2131689528;
  
  public static final int background = 2131689529;
  
  public static final int base_magnifier = 2131689530;
  
  public static final int base_next = 2131689531;
  
  public static final int beauty_abs = 2131689533;
  
  public static final int beauty_arm = 2131689534;
  
  public static final int beauty_blush = 2131689535;
  
  public static final int beauty_contacts = 2131689536;
  
  public static final int beauty_eye_brow = 2131689538;
  
  public static final int beauty_eye_lash = 2131689539;
  
  public static final int beauty_eye_shadow = 2131689540;
  
  public static final int beauty_filter = 2131689542;
  
  public static final int beauty_pecs = 2131689543;
  
  public static final int beauty_to_bodyshape = 2131689545;
  
  public static final int bg_color = 2131689547;
  
  public static final int bg_dream = 2131689548;
  
  public static final int bg_flower = 2131689549;
  
  public static final int bg_fruit = 2131689550;
  
  public static final int bg_gallery = 2131689551;
  
  public static final int bg_geometry = 2131689552;
  
  public static final int bg_graphic = 2131689553;
  
  public static final int bg_light = 2131689554;
  
  public static final int bg_morandi = 2131689555;
  
  public static final int bg_ornamentation = 2131689556;
  
  public static final int bg_texture = 2131689557;
  
  public static final int big_eyes = 2131689558;
  
  public static final int blur = 2131689559;
  
  public static final int blur_with_mask = 2131689560;
  
  public static final int blur_with_paint = 2131689561;
  
  public static final int border = 2131689562;
  
  public static final int border_background_color = 2131689563;
  
  public static final int border_size = 2131689564;
  
  public static final int bright_color = 2131689567;
  
  public static final int bright_eyes = 2131689568;
  
  public static final int brightness = 2131689569;
  
  public static final int btn_eraser = 2131689570;
  
  public static final int btn_paint = 2131689571;
  
  public static final int btn_share = 2131689572;
  
  /**
   * cancel is 2131689596, which is 24 above btn_share at 2131689572. The ascending order still
   * holds across the jump; only the numbers in between have no field here.
   */
  public static final int cancel = 2131689596;
  
  public static final int chaye_loading_sponsored = 2131689604;
  
  public static final int choose_image = 2131689606;
  
  public static final int circular_bead_size = 2131689607;
  
  public static final int clean = 2131689608;
  
  public static final int click_to_erase = 2131689610;
  
  public static final int click_to_input_text = 2131689611;
  
  public static final int clipboard = 2131689612;
  
  public static final int collage_album = 2131689613;
  
  public static final int collage_camera = 2131689614;
  
  public static final int collage_mirror = 2131689615;
  
  public static final int collage_reversal = 2131689616;
  
  public static final int collage_rotate = 2131689617;
  
  public static final int collage_save = 2131689618;
  
  public static final int com_crashlytics_android_build_id = 2131689619;
  
  /**
   * The eighteen common_ entries from here run consecutively from 2131689620 to 2131689637, each
   * one above the last.
   */
  public static final int common_google_play_services_enable_button = 2131689620;
  
  public static final int common_google_play_services_enable_text = 2131689621;
  
  public static final int common_google_play_services_enable_title = 2131689622;
  
  public static final int common_google_play_services_install_button = 2131689623;
  
  public static final int common_google_play_services_install_text = 2131689624;
  
  public static final int common_google_play_services_install_title = 2131689625;
  
  public static final int common_google_play_services_notification_channel_name = 2131689626;
  
  public static final int common_google_play_services_notification_ticker = 2131689627;
  
  public static final int common_google_play_services_unknown_issue = 2131689628;
  
  public static final int common_google_play_services_unsupported_text = 2131689629;
  
  public static final int common_google_play_services_update_button = 2131689630;
  
  public static final int common_google_play_services_update_text = 2131689631;
  
  public static final int common_google_play_services_update_title = 2131689632;
  
  public static final int common_google_play_services_updating_text = 2131689633;
  
  public static final int common_google_play_services_wear_update_text = 2131689634;
  
  public static final int common_open_on_phone = 2131689635;
  
  public static final int common_signin_button_text = 2131689636;
  
  public static final int common_signin_button_text_long = 2131689637;
  
  public static final int confirm = 2131689639;
  
  public static final int contrast = 2131689640;
  
  public static final int crop = 2131689641;
  
  /**
   * curve is left blank here and gets its value in the static block near the end of the class, so
   * it is not a compile-time constant like its literal neighbours.
   */
  public static final int curve;
  
  public static final int delete = 2131689644;
  
  public static final int delete_sticker_tips = 2131689646;
  
  public static final int delete_tips = 2131689647;
  
  public static final int done = 2131689652;
  
  public static final int doodle = 2131689653;
  
  public static final int double_finger_move = 2131689654;
  
  public static final int double_finger_zoom = 2131689655;
  
  public static final int download_by_data = 2131689656;
  
  public static final int downloaded = 2131689657;
  
  public static final int downloading = 2131689658;
  
  public static final int edit = 2131689659;
  
  public static final int edit_background = 2131689660;
  
  public static final int edit_error = 2131689661;
  
  public static final int edit_image = 2131689662;
  
  public static final int edit_layout = 2131689663;
  
  public static final int edit_to_pro = 2131689664;
  
  public static final int effect = 2131689665;
  
  public static final int effect_blur_ = 2131689666;
  
  public static final int erase = 2131689668;
  
  public static final int erase_size = 2131689669;
  
  public static final int erase_the_details = 2131689670;
  
  public static final int eraser = 2131689671;
  
  /**
   * Like curve, error and exit_or_save below are blank here. Their numbers appear only in the
   * static block, so a search for their values must look there rather than beside the declaration.
   */
  public static final int error;
  
  public static final int exit_or_save;
  
  public static final int exit_tip = 2131689675;
  
  public static final int exit_without_save = 2131689676;
  
  public static final int face_mode1 = 2131689681;
  
  public static final int face_mode2 = 2131689682;
  
  public static final int face_mode3 = 2131689683;
  
  public static final int feather = 2131689697;
  
  public static final int fill = 2131689712;
  
  public static final int finger_blur = 2131689715;
  
  public static final int finished = 2131689716;
  
  public static final int flare = 2131689719;
  
  public static final int fliter = 2131689720;
  
  public static final int folder_text = 2131689722;
  
  public static final int frame = 2131689724;
  
  public static final int frozen_area = 2131689725;
  
  public static final int guide = 2131689734;
  
  public static final int guide_1 = 2131689735;
  
  public static final int guide_2 = 2131689736;
  
  public static final int guide_3 = 2131689737;
  
  public static final int guide_4 = 2131689738;
  
  public static final int guide_default_launcher_tip1 = 2131689739;
  
  public static final int guide_default_launcher_tip2 = 2131689740;
  
  public static final int guide_set_default_desktop_button_text = 2131689741;
  
  public static final int guide_set_default_desktop_tip1 = 2131689742;
  
  public static final int guide_set_default_desktop_tip2 = 2131689743;
  
  public static final int hair_color = 2131689744;
  
  public static final int have_not_enough_storage = 2131689745;
  
  public static final int hdr_function = 2131689749;
  
  /**
   * The four blank fields from highlight_and_shadow to hue are assigned together in the static
   * block, where their values still follow the sorted order of the names.
   */
  public static final int highlight_and_shadow;
  
  public static final int highlight_function;
  
  public static final int hsl_function;
  
  public static final int hue;
  
  public static final int image = 2131689757;
  
  public static final int image_height = 2131689759;
  
  public static final int image_info = 2131689760;
  
  public static final int image_path = 2131689762;
  
  public static final int image_select_text = 2131689763;
  
  public static final int image_select_toast = 2131689764;
  
  public static final int image_size = 2131689767;
  
  public static final int image_time = 2131689768;
  
  public static final int image_title = 2131689769;
  
  public static final int image_width = 2131689770;
  
  public static final int images = 2131689771;
  
  public static final int input_hint = 2131689772;
  
  public static final int intensity = 2131689773;
  
  public static final int layout = 2131689779;
  
  public static final int lipstick = 2131689780;
  
  public static final int loading = 2131689781;
  
  public static final int magnifier = 2131689799;
  
  /**
   * The eleven main_ names run consecutively from 2131689800 to 2131689810.
   */
  public static final int main_beauty = 2131689800;
  
  public static final int main_blur = 2131689801;
  
  public static final int main_camera = 2131689802;
  
  public static final int main_collage = 2131689803;
  
  public static final int main_edit = 2131689804;
  
  public static final int main_gallery = 2131689805;
  
  public static final int main_makeup = 2131689806;
  
  public static final int main_pip = 2131689807;
  
  public static final int main_rate = 2131689808;
  
  public static final int main_splash = 2131689809;
  
  public static final int main_square = 2131689810;
  
  public static final int manual = 2131689811;
  
  public static final int materialcolorpicker__app_name = 2131689832;
  
  public static final int materialcolorpicker__btnSelectColor = 2131689833;
  
  public static final int materialcolorpicker__descLib = 2131689834;
  
  public static final int materialcolorpicker__errHex = 2131689835;
  
  public static final int materialcolorpicker__inputColor = 2131689836;
  
  public static final int mirror = 2131689840;
  
  public static final int mode_blur = 2131689841;
  
  public static final int month = 2131689842;
  
  public static final int more = 2131689843;
  
  public static final int more_blur = 2131689845;
  
  public static final int more_picture = 2131689852;
  
  public static final int more_video = 2131689862;
  
  public static final int mosaic_blur = 2131689865;
  
  public static final int move = 2131689866;
  
  public static final int need_download_sticker = 2131689904;
  
  public static final int network_unavailable = 2131689905;
  
  public static final int next = 2131689907;
  
  public static final int no = 2131689908;
  
  public static final int no_appgallery_toast = 2131689909;
  
  public static final int no_choose = 2131689910;
  
  public static final int no_face = 2131689911;
  
  public static final int no_face_detect = 2131689912;
  
  public static final int no_google_play_toast = 2131689913;
  
  public static final int no_images = 2131689914;
  
  public static final int no_network_tip = 2131689915;
  
  public static final int no_picture_select = 2131689916;
  
  public static final int no_picture_take = 2131689917;
  
  public static final int no_select_image_toast = 2131689918;
  
  public static final int none_picture = 2131689919;
  
  public static final int none_video = 2131689920;
  
  public static final int not_show = 2131689922;
  
  public static final int not_support_video_edit = 2131689925;
  
  public static final int ok = 2131689926;
  
  public static final int optimized_function = 2131689927;
  
  public static final int outline = 2131689929;
  
  public static final int paint_power = 2131689930;
  
  public static final int paint_size = 2131689931;
  
  /**
   * partial_paint_function is blank here. Its value, 2131689933, is assigned in the static block
   * and falls between paint_size at 2131689931 and pictures_text at 2131689942.
   */
  public static final int partial_paint_function;
  
  public static final int pictures_text = 2131689942;
  
  /**
   * premium_no_reward_video at 2131690028 is 86 above pictures_text at 2131689942, which is the
   * widest step between neighbouring fields in the sorted run.
   */
  public static final int premium_no_reward_video = 2131690028;
  
  public static final int preview = 2131690030;
  
  public static final int privacy_policy = 2131690034;
  
  public static final int rate = 2131690038;
  
  public static final int ratio = 2131690046;
  
  public static final int ratio_none = 2131690050;
  
  public static final int recognition_failure = 2131690051;
  
  public static final int recommend_install_now = 2131690052;
  
  public static final int recommend_show_gif_error = 2131690053;
  
  public static final int redo = 2131690054;
  
  public static final int redo_blur = 2131690055;
  
  public static final int repair = 2131690057;
  
  /**
   * repair_function is assigned 2131690058 in the static block, which places it between repair at
   * 2131690057 and repair_size at 2131690059 with no gap on either side.
   */
  public static final int repair_function;
  
  public static final int repair_size = 2131690059;
  
  public static final int repair_the_details = 2131690060;
  
  public static final int reset_blur = 2131690061;
  
  public static final int retouch = 2131690062;
  
  public static final int rotate = 2131690063;
  
  public static final int ruddy = 2131690064;
  
  public static final int saturation = 2131690065;
  
  /**
   * save starts a run of eight consecutive values, 2131690066 to 2131690073, ending at
   * saving_image.
   */
  public static final int save = 2131690066;
  
  public static final int save_dialog_format = 2131690067;
  
  public static final int save_dialog_path = 2131690068;
  
  public static final int save_error = 2131690069;
  
  public static final int save_path = 2131690070;
  
  public static final int saved = 2131690071;
  
  public static final int saving = 2131690072;
  
  public static final int saving_image = 2131690073;
  
  public static final int search_menu_title = 2131690075;
  
  public static final int select = 2131690076;
  
  public static final int select_frozen_area = 2131690077;
  
  public static final int seniorEditorSave = 2131690080;
  
  public static final int server_busy = 2131690081;
  
  public static final int set_default_launcher_tip_1_realme = 2131690082;
  
  public static final int set_default_launcher_tip_2_realme = 2131690083;
  
  public static final int setting = 2131690084;
  
  public static final int settings = 2131690085;
  
  /**
   * shadow_function, sharpness and skew are blank here as well. The static block sets them to
   * 2131690086, 2131690094 and 2131690097, each one above the literal field declared just before
   * it.
   */
  public static final int shadow_function;
  
  public static final int shape = 2131690087;
  
  public static final int shape_color = 2131690088;
  
  public static final int shape_simple = 2131690089;
  
  public static final int share = 2131690090;
  
  public static final int share_image = 2131690091;
  
  public static final int share_subject = 2131690092;
  
  public static final int sharpen = 2131690093;
  
  public static final int sharpness;
  
  public static final int single_picture = 2131690095;
  
  public static final int single_video = 2131690096;
  
  public static final int skew;
  
  public static final int skin_color = 2131690098;
  
  public static final int slim_face = 2131690100;
  
  public static final int smoother = 2131690102;
  
  /**
   * The eighteen splash_ names run consecutively from 2131690103 to 2131690120.
   */
  public static final int splash_brush_opacity = 2131690103;
  
  public static final int splash_brush_size = 2131690104;
  
  public static final int splash_brush_tip = 2131690105;
  
  public static final int splash_brush_vagueness = 2131690106;
  
  public static final int splash_gray = 2131690107;
  
  public static final int splash_magnify = 2131690108;
  
  public static final int splash_new_color = 2131690109;
  
  public static final int splash_original = 2131690110;
  
  public static final int splash_redo = 2131690111;
  
  public static final int splash_save = 2131690112;
  
  public static final int splash_select_brush = 2131690113;
  
  public static final int splash_select_color_dialog_cancel = 2131690114;
  
  public static final int splash_select_color_dialog_confirm = 2131690115;
  
  public static final int splash_select_image = 2131690116;
  
  public static final int splash_undo = 2131690117;
  
  public static final int splash_with_mask = 2131690118;
  
  public static final int splash_with_paint = 2131690119;
  
  public static final int splash_zoom_move = 2131690120;
  
  public static final int splice = 2131690121;
  
  public static final int square_blur = 2131690122;
  
  /**
   * The three stamp_ fields are blank here and take 2131690123 to 2131690125 in the static block,
   * directly below start_collage at 2131690126.
   */
  public static final int stamp_follow;
  
  public static final int stamp_function;
  
  public static final int stamp_unfollow;
  
  public static final int start_collage = 2131690126;
  
  public static final int status_bar_notification_info_overflow = 2131690127;
  
  public static final int stickers = 2131690128;
  
  public static final int tag = 2131690132;
  
  public static final int take_photo = 2131690133;
  
  public static final int teeth_white = 2131690141;
  
  public static final int temperature = 2131690142;
  
  public static final int temperature_function = 2131690143;
  
  public static final int text = 2131690144;
  
  public static final int text_brush = 2131690145;
  
  public static final int text_eraser = 2131690146;
  
  public static final int text_paint = 2131690147;
  
  public static final int text_transparence = 2131690148;
  
  public static final int threshold = 2131690149;
  
  public static final int tile_shift_linear = 2131690150;
  
  public static final int tile_shift_round = 2131690151;
  
  public static final int tilt_shift = 2131690152;
  
  public static final int toasty_message = 2131690153;
  
  public static final int today = 2131690154;
  
  public static final int tone = 2131690155;
  
  public static final int tone_function = 2131690156;
  
  public static final int undo = 2131690159;
  
  public static final int undo_blur = 2131690160;
  
  public static final int unsupport = 2131690161;
  
  public static final int unsupport_so_file = 2131690162;
  
  /**
   * Like every field here, version_code holds only its own fixed int, 2131690163, and carries no
   * text of its own.
   */
  public static final int version_code = 2131690163;
  
  public static final int version_name = 2131690164;
  
  public static final int vignette = 2131690168;
  
  public static final int vivo_set_default_launcher_step1 = 2131690169;
  
  public static final int vivo_set_default_launcher_step2 = 2131690170;
  
  public static final int vivo_set_default_launcher_step3 = 2131690171;
  
  public static final int week = 2131690172;
  
  public static final int white = 2131690173;
  
  /**
   * white_balance is the last blank field. It is set to 2131690174 in the static block, between
   * white at 2131690173 and yes at 2131690175, which is the largest number declared in this class.
   */
  public static final int white_balance;
  
  public static final int yes = 2131690175;
  
  static {
    // The sixteen fields declared above without a value get their only assignment here. Java's
    // definite-assignment rules make the class fail to compile if any of them is left out or
    // assigned twice. Because the value is not in the declaration, these are not constant
    // variables. Callers read them at run time instead of inlining them, the first such read
    // initializes StringRes, and they can't serve as switch case labels or annotation element
    // values.
    curve = 2131689642;
    // error at 2131689672 sits between eraser at 2131689671 and exit_or_save at 2131689674,
    // leaving 2131689673 with no field here.
    error = 2131689672;
    exit_or_save = 2131689674;
    // The four assignments from highlight_and_shadow to hue run from 2131689752 to 2131689755,
    // after hdr_function at 2131689749 and before image at 2131689757.
    highlight_and_shadow = 2131689752;
    highlight_function = 2131689753;
    hsl_function = 2131689754;
    hue = 2131689755;
    // These assignments need no particular order among themselves, because none of them reads
    // another field of this class.
    partial_paint_function = 2131689933;
    repair_function = 2131690058;
    shadow_function = 2131690086;
    sharpness = 2131690094;
    skew = 2131690097;
    stamp_follow = 2131690123;
    stamp_function = 2131690124;
    stamp_unfollow = 2131690125;
    white_balance = 2131690174;
  }

  /**
   * From here on, values are not literals but copies of fields in R.string of the
   * camera.os.cam.editor package, so each field here takes the number its source field holds.
   * Renaming or removing a source field breaks compilation of this class. Whether callers inline
   * the number depends on whether the source field is itself a constant.
   */
  public static final int trim_video_fail = camera.os.cam.editor.R.string.trim_video_fail;
  public static final int trim_video_success = camera.os.cam.editor.R.string.trim_video_success;

  /** The photo picker (ImageProductionActivity). */
  public static final int albums = camera.os.cam.editor.R.string.albums;
  /**
   * Static and field initializers run in textual order, so these assignments run after the static
   * block above. No value depends on that order, because none of them reads a field of StringRes.
   */
  public static final int all_videos = camera.os.cam.editor.R.string.all_videos;
  public static final int gallery_delete_more_tips = camera.os.cam.editor.R.string.gallery_delete_more_tips;
  public static final int gallery_delete_one_tips = camera.os.cam.editor.R.string.gallery_delete_one_tips;
  public static final int image_selected = camera.os.cam.editor.R.string.image_selected;
  public static final int image_share = camera.os.cam.editor.R.string.image_share;
  public static final int my_favorite = camera.os.cam.editor.R.string.my_favorite;
  /**
   * Like the nine aliases above, this field adds no number of its own, so its value is visible
   * only in the R.string field it reads.
   */
  public static final int select_picture_tip = camera.os.cam.editor.R.string.select_picture_tip;
}
