/*
 * Names color resource IDs as int literals. Being static final ints with constant initializers,
 * they are constant variables that javac copies into each class reading them, so a changed value
 * reaches callers only after they are recompiled too. Nothing here looks anything up, so each
 * entry is right only while it equals the ID the build gives that name. Values rise strictly from
 * 2131099648 at the top to 2131100524 at the bottom, so no two names here share an ID, and all sit
 * above AnimRes's largest literal, 2130772065.
 */
package app.resources;

/**
 * Final with no declared constructor, so it still gets the implicit public no-argument one; an
 * instance would carry nothing, as every member is static.
 */
public final class ColorRes {
    /**
     * Holds the smallest value; the 26 names down to abc_tint_switch_track run one apart, ending
     * at 2131099673.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099648;
    public static final int abc_background_cache_hint_selector_material_light = 2131099649;
    public static final int abc_btn_colored_borderless_text_material = 2131099650;
    public static final int abc_btn_colored_text_material = 2131099651;
    public static final int abc_color_highlight_material = 2131099652;
    public static final int abc_decor_view_status_guard = 2131099653;
    public static final int abc_decor_view_status_guard_light = 2131099654;
    public static final int abc_hint_foreground_material_dark = 2131099655;
    public static final int abc_hint_foreground_material_light = 2131099656;
    public static final int abc_input_method_navigation_guard = 2131099657;
    public static final int abc_primary_text_disable_only_material_dark = 2131099658;
    public static final int abc_primary_text_disable_only_material_light = 2131099659;
    /**
     * Each _dark/_light pair in this class sits on adjacent values, dark first, here 2131099660
     * and 2131099661.
     */
    public static final int abc_primary_text_material_dark = 2131099660;
    public static final int abc_primary_text_material_light = 2131099661;
    public static final int abc_search_url_text = 2131099662;
    public static final int abc_search_url_text_normal = 2131099663;
    public static final int abc_search_url_text_pressed = 2131099664;
    public static final int abc_search_url_text_selected = 2131099665;
    public static final int abc_secondary_text_material_dark = 2131099666;
    public static final int abc_secondary_text_material_light = 2131099667;
    public static final int abc_tint_btn_checkable = 2131099668;
    public static final int abc_tint_default = 2131099669;
    public static final int abc_tint_edittext = 2131099670;
    public static final int abc_tint_seek_thumb = 2131099671;
    public static final int abc_tint_spinner = 2131099672;
    public static final int abc_tint_switch_track = 2131099673;
    public static final int accent_color = 2131099674;
    public static final int accent_material_dark = 2131099675;
    public static final int accent_material_light = 2131099676;
    /**
     * The sequence skips from 2131099676 to 2131099681, a step of 5, so a new entry's value cannot
     * be found by adding one to the line above.
     */
    public static final int androidx_core_ripple_material_light = 2131099681;
    public static final int androidx_core_secondary_text_default_material_light = 2131099682;
    /**
     * Another jump, from 2131099682 to 2131099713, a step of 31.
     */
    public static final int art_cam_editor_accent_color = 2131099713;
    public static final int background_floating_material_dark = 2131099715;
    public static final int background_floating_material_light = 2131099716;
    /**
     * An adjacent pair again, 2131099717 and 2131099718, right after the floating pair on
     * 2131099715 and 2131099716.
     */
    public static final int background_material_dark = 2131099717;
    public static final int background_material_light = 2131099718;
    public static final int beauty_zoomtip_textcolor = 2131099722;
    public static final int black_overlay = 2131099731;
    public static final int bright_foreground_disabled_material_dark = 2131099738;
    public static final int bright_foreground_disabled_material_light = 2131099739;
    public static final int bright_foreground_inverse_material_dark = 2131099740;
    public static final int bright_foreground_inverse_material_light = 2131099741;
    public static final int bright_foreground_material_dark = 2131099742;
    public static final int bright_foreground_material_light = 2131099743;
    public static final int button_material_dark = 2131099746;
    public static final int button_material_light = 2131099747;
    public static final int card_background = 2131099750;
    public static final int card_shadow = 2131099751;
    public static final int cardview_dark_background = 2131099752;
    public static final int cardview_light_background = 2131099753;
    public static final int cardview_shadow_end_color = 2131099754;
    public static final int cardview_shadow_start_color = 2131099755;
    public static final int charging_battery_bg = 2131099756;
    public static final int collage_border_bg_thumb = 2131099760;
    public static final int collage_border_color = 2131099761;
    public static final int collage_border_thumb = 2131099762;
    public static final int collage_selected_border_color = 2131099763;
    /**
     * The values jump from 2131099763 to 2131099794, again a step of 31.
     */
    public static final int cool_mi_accent_color = 2131099794;
    public static final int cool_s20_accent_color = 2131099795;
    public static final int dark_seek_divider_color = 2131099797;
    public static final int dark_text_color = 2131099798;
    public static final int dark_theme_divider_color = 2131099799;
    public static final int dark_theme_text_color = 2131099800;
    /**
     * The values jump from 2131099800 to 2131099842, a step of 42.
     */
    public static final int dim_foreground_disabled_material_dark = 2131099842;
    public static final int dim_foreground_disabled_material_light = 2131099843;
    public static final int dim_foreground_material_dark = 2131099844;
    public static final int dim_foreground_material_light = 2131099845;
    public static final int edit_checkbox_selectd = 2131099847;
    public static final int error_color_material_dark = 2131099854;
    public static final int error_color_material_light = 2131099855;
    public static final int foreground_material_dark = 2131099882;
    public static final int foreground_material_light = 2131099883;
    public static final int function_item_text_color = 2131099884;
    public static final int function_item_text_color_white = 2131099885;
    /**
     * The ten gnt_ names run one apart, 2131099890 to 2131099899, and guide_set_default_window_bg
     * continues at 2131099900.
     */
    public static final int gnt_ad_green = 2131099890;
    public static final int gnt_black = 2131099891;
    public static final int gnt_blue = 2131099892;
    public static final int gnt_gray = 2131099893;
    public static final int gnt_green = 2131099894;
    public static final int gnt_outline = 2131099895;
    public static final int gnt_red = 2131099896;
    public static final int gnt_test_background_color = 2131099897;
    public static final int gnt_test_background_color_2 = 2131099898;
    public static final int gnt_white = 2131099899;
    public static final int guide_set_default_window_bg = 2131099900;
    public static final int highlighted_text_material_dark = 2131099902;
    public static final int highlighted_text_material_light = 2131099903;
    public static final int hint_foreground_material_dark = 2131099904;
    public static final int hint_foreground_material_light = 2131099905;
    public static final int hw_accent_color = 2131099907;
    public static final int lite_blue = 2131099920;
    /**
     * The largest gap in the class, from lite_blue's 2131099920 to 2131100239, a step of 319.
     */
    public static final int main_backgroud = 2131100239;
    public static final int material_blue_grey_800 = 2131100241;
    public static final int material_blue_grey_900 = 2131100242;
    public static final int material_blue_grey_950 = 2131100243;
    public static final int material_deep_teal_200 = 2131100245;
    public static final int material_deep_teal_500 = 2131100246;
    /**
     * The seven material_grey_ values run one apart, 2131100313 to 2131100319, but in the text
     * order of the names, so material_grey_50 (2131100315) follows material_grey_300 (2131100314)
     * rather than coming first.
     */
    public static final int material_grey_100 = 2131100313;
    public static final int material_grey_300 = 2131100314;
    public static final int material_grey_50 = 2131100315;
    public static final int material_grey_600 = 2131100316;
    public static final int material_grey_800 = 2131100317;
    public static final int material_grey_850 = 2131100318;
    public static final int material_grey_900 = 2131100319;
    /**
     * The ten materialcolorpicker__ names run one apart, 2131100345 to 2131100354.
     */
    public static final int materialcolorpicker__black = 2131100345;
    public static final int materialcolorpicker__blue = 2131100346;
    public static final int materialcolorpicker__dialogcolor = 2131100347;
    public static final int materialcolorpicker__dribble = 2131100348;
    public static final int materialcolorpicker__dribbledark = 2131100349;
    public static final int materialcolorpicker__green = 2131100350;
    public static final int materialcolorpicker__grey = 2131100351;
    public static final int materialcolorpicker__lightgrey = 2131100352;
    public static final int materialcolorpicker__red = 2131100353;
    public static final int materialcolorpicker__white = 2131100354;
    public static final int middle_view_bg_color = 2131100356;
    public static final int mix_accent_color = 2131100357;
    /**
     * The values jump from 2131100357 to 2131100410, a step of 53.
     */
    public static final int nice_accent_color = 2131100410;
    public static final int nice_video_accent_color = 2131100411;
    public static final int notification_action_color_filter = 2131100414;
    public static final int notification_icon_bg_color = 2131100415;
    public static final int notification_material_background_media_default_color = 2131100416;
    public static final int os13_accent_color = 2131100417;
    public static final int os14_accent_color = 2131100418;
    public static final int poster_maker_accent_color = 2131100419;
    public static final int primary_dark_material_dark = 2131100423;
    public static final int primary_dark_material_light = 2131100424;
    public static final int primary_material_dark = 2131100425;
    public static final int primary_material_light = 2131100426;
    public static final int primary_text_default_material_dark = 2131100427;
    public static final int primary_text_default_material_light = 2131100428;
    public static final int primary_text_disabled_material_dark = 2131100429;
    public static final int primary_text_disabled_material_light = 2131100430;
    public static final int rate_star_dialog_gray = 2131100440;
    public static final int rate_star_dialog_title = 2131100441;
    public static final int rate_star_dialog_yellow = 2131100442;
    /**
     * rippelColor and ripple_color are two separate IDs, 2131100447 and 2131100448, so one cannot
     * stand in for the other.
     */
    public static final int rippelColor = 2131100447;
    public static final int ripple_color = 2131100448;
    public static final int ripple_material_dark = 2131100449;
    public static final int ripple_material_light = 2131100450;
    /**
     * s2_accent_color takes 2131100455, after s10 and s20, following the text order of the names
     * rather than the numbers in them.
     */
    public static final int s10_accent_color = 2131100453;
    public static final int s20_accent_color = 2131100454;
    public static final int s2_accent_color = 2131100455;
    public static final int save_options_description_color = 2131100456;
    public static final int save_options_save_button_color = 2131100457;
    public static final int save_options_subscript_color = 2131100458;
    public static final int save_options_title_color = 2131100459;
    public static final int save_options_underline_color = 2131100460;
    public static final int second_bottom_bar_color = 2131100462;
    public static final int secondary_text_default_material_dark = 2131100464;
    public static final int secondary_text_default_material_light = 2131100465;
    public static final int secondary_text_disabled_material_dark = 2131100466;
    public static final int secondary_text_disabled_material_light = 2131100467;
    /**
     * The six switch_thumb_ names form three adjacent dark/light pairs from 2131100476 to
     * 2131100481.
     */
    public static final int switch_thumb_disabled_material_dark = 2131100476;
    public static final int switch_thumb_disabled_material_light = 2131100477;
    public static final int switch_thumb_material_dark = 2131100478;
    public static final int switch_thumb_material_light = 2131100479;
    public static final int switch_thumb_normal_material_dark = 2131100480;
    public static final int switch_thumb_normal_material_light = 2131100481;
    public static final int text_color = 2131100489;
    public static final int text_color_white = 2131100491;
    public static final int tooltip_background_dark = 2131100493;
    public static final int tooltip_background_light = 2131100494;
    public static final int top_and_bottom_bar_color = 2131100495;
    public static final int translucent = 2131100497;
    public static final int transparent_color = 2131100506;
    public static final int video_accent_color = 2131100507;
    public static final int white = 2131100512;
    public static final int white_divider_color = 2131100513;
    public static final int white_text_color = 2131100521;
    /**
     * Holds the largest value, 2131100524, which is 16383123 below Integer.MAX_VALUE (2147483647),
     * so every value here fits in an int without wrapping negative.
     */
    public static final int window_background = 2131100524;
}
