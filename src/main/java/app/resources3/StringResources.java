/*
 * Holds int constants only, with no methods or lookups. Most are compile-time constants given
 * their value at the declaration. The six camera_mode_ fields and the two
 * camera_permissions_request fields are blank finals that the static initializer assigns. Values
 * rise in declaration order through the whole class, no two fields share one, and gaps separate
 * many groups.
 */
package app.resources3;

/**
 * The class is final, so it cannot be extended. With no constructor declared, Java supplies a
 * public no-argument one, though every field is static and needs no instance.
 */
public final class StringResources {
    /**
     * The 27 abc_ fields take consecutive values from 2131689481 to 2131689507, one step per line.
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

    /**
     * The abc_ block is followed by a gap: 2131689507 jumps to 2131689524. bottom_sheet_behavior,
     * at 2131689565, is 41 above that, and bottomsheet_action_expand_halfway comes next at
     * 2131689566.
     */
    public static final int appbar_scrolling_view_behavior = 2131689524;
    public static final int bottom_sheet_behavior = 2131689565;
    public static final int bottomsheet_action_expand_halfway = 2131689566;

    /**
     * These six are blank finals with no initializer. Java requires the static block at the end of
     * the class to assign each one exactly once, and compilation fails if one is missed or
     * assigned twice.
     */
    public static final int camera_mode_auto;
    public static final int camera_mode_bokeh;
    public static final int camera_mode_face_retouch;
    public static final int camera_mode_hdr;
    public static final int camera_mode_night;
    public static final int camera_mode_none;
    /**
     * camera_permissions_action, at 2131689585, falls between the blank finals. The camera_mode_
     * values end at 2131689582, and the two request fields go on at 2131689586 and 2131689587.
     */
    public static final int camera_permissions_action = 2131689585;

    /**
     * Two more blank finals, assigned in the static block like the camera_mode_ fields above.
     */
    public static final int camera_permissions_request;
    public static final int camera_permissions_request_with_rationale;
    /**
     * The three character_counter_ fields run from 2131689601 to 2131689603. chip_text skips
     * 2131689604 and takes 2131689605.
     */
    public static final int character_counter_content_description = 2131689601;
    public static final int character_counter_overflowed_content_description = 2131689602;
    public static final int character_counter_pattern = 2131689603;
    public static final int chip_text = 2131689605;

    /**
     * These five are spread out from 2131689609 to 2131689680. Only the two fab_ fields,
     * 2131689679 and 2131689680, are adjacent.
     */
    public static final int clear_text_end_icon_content_description = 2131689609;
    public static final int error_icon_content_description = 2131689673;
    public static final int exposed_dropdown_menu_content_description = 2131689677;
    public static final int fab_transformation_scrim_behavior = 2131689679;
    public static final int fab_transformation_sheet_behavior = 2131689680;

    /**
     * hide_bottom_view_on_scroll_behavior, icon_content_description, item_view_role_description
     * and label are scattered: 2131689751, 2131689756, 2131689774 and 2131689776.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131689751;
    public static final int icon_content_description = 2131689756;
    public static final int item_view_role_description = 2131689774;
    public static final int label = 2131689776;
    /**
     * The 15 m3_ fields run consecutively from 2131689784 to 2131689798.
     */
    public static final int m3_ref_typeface_brand_medium = 2131689784;
    public static final int m3_ref_typeface_brand_regular = 2131689785;
    public static final int m3_ref_typeface_plain_medium = 2131689786;
    public static final int m3_ref_typeface_plain_regular = 2131689787;
    public static final int m3_sys_motion_easing_emphasized = 2131689788;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2131689789;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2131689790;
    public static final int m3_sys_motion_easing_emphasized_path_data = 2131689791;
    public static final int m3_sys_motion_easing_legacy = 2131689792;
    public static final int m3_sys_motion_easing_legacy_accelerate = 2131689793;
    public static final int m3_sys_motion_easing_legacy_decelerate = 2131689794;
    public static final int m3_sys_motion_easing_linear = 2131689795;
    public static final int m3_sys_motion_easing_standard = 2131689796;
    public static final int m3_sys_motion_easing_standard_accelerate = 2131689797;
    public static final int m3_sys_motion_easing_standard_decelerate = 2131689798;

    /**
     * The 13 material_ fields from here to material_slider_range_start run from 2131689812 to
     * 2131689824. The timepicker fields below continue with no gap, from 2131689825 to 2131689831,
     * across the blank lines.
     */
    public static final int material_clock_display_divider = 2131689812;
    public static final int material_clock_toggle_content_description = 2131689813;
    public static final int material_hour_selection = 2131689814;
    public static final int material_hour_suffix = 2131689815;
    public static final int material_minute_selection = 2131689816;
    public static final int material_minute_suffix = 2131689817;
    public static final int material_motion_easing_accelerated = 2131689818;
    public static final int material_motion_easing_decelerated = 2131689819;
    public static final int material_motion_easing_emphasized = 2131689820;
    public static final int material_motion_easing_linear = 2131689821;
    public static final int material_motion_easing_standard = 2131689822;
    public static final int material_slider_range_end = 2131689823;
    public static final int material_slider_range_start = 2131689824;

    public static final int material_timepicker_am = 2131689825;
    public static final int material_timepicker_clock_mode_description = 2131689826;
    public static final int material_timepicker_hour = 2131689827;
    public static final int material_timepicker_minute = 2131689828;

    public static final int material_timepicker_pm = 2131689829;
    public static final int material_timepicker_select_time = 2131689830;
    public static final int material_timepicker_text_input_mode_description = 2131689831;

    /**
     * The four mtrl_ badge and chip fields, 2131689867 to 2131689870, lead straight into 32
     * consecutive mtrl_picker_ and mtrl_timepicker_ values ending at 2131689902.
     */
    public static final int mtrl_badge_numberless_content_description = 2131689867;
    public static final int mtrl_chip_close_icon_content_description = 2131689868;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131689869;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131689870;

    public static final int mtrl_picker_a11y_next_month = 2131689871;
    public static final int mtrl_picker_a11y_prev_month = 2131689872;
    public static final int mtrl_picker_announce_current_selection = 2131689873;
    public static final int mtrl_picker_cancel = 2131689874;
    public static final int mtrl_picker_confirm = 2131689875;
    public static final int mtrl_picker_date_header_selected = 2131689876;
    public static final int mtrl_picker_date_header_title = 2131689877;
    public static final int mtrl_picker_date_header_unselected = 2131689878;
    public static final int mtrl_picker_day_of_week_column_header = 2131689879;
    public static final int mtrl_picker_invalid_format = 2131689880;
    public static final int mtrl_picker_invalid_format_example = 2131689881;
    public static final int mtrl_picker_invalid_format_use = 2131689882;
    public static final int mtrl_picker_invalid_range = 2131689883;
    public static final int mtrl_picker_navigate_to_year_description = 2131689884;
    public static final int mtrl_picker_out_of_range = 2131689885;
    public static final int mtrl_picker_range_header_only_end_selected = 2131689886;
    public static final int mtrl_picker_range_header_only_start_selected = 2131689887;
    public static final int mtrl_picker_range_header_selected = 2131689888;
    public static final int mtrl_picker_range_header_title = 2131689889;
    public static final int mtrl_picker_range_header_unselected = 2131689890;
    public static final int mtrl_picker_save = 2131689891;
    public static final int mtrl_picker_text_input_date_hint = 2131689892;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131689893;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131689894;
    public static final int mtrl_picker_text_input_day_abbr = 2131689895;
    public static final int mtrl_picker_text_input_month_abbr = 2131689896;
    public static final int mtrl_picker_text_input_year_abbr = 2131689897;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131689898;
    public static final int mtrl_picker_toggle_to_day_selection = 2131689899;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131689900;
    public static final int mtrl_picker_toggle_to_year_selection = 2131689901;
    public static final int mtrl_timepicker_confirm = 2131689902;

    /**
     * password_toggle_content_description and the four path_password_ fields are consecutive, from
     * 2131689934 to 2131689938, across the blank line.
     */
    public static final int password_toggle_content_description = 2131689934;
    public static final int path_password_eye = 2131689935;
    public static final int path_password_eye_mask_strike_through = 2131689936;

    public static final int path_password_eye_mask_visible = 2131689937;
    public static final int path_password_strike_through = 2131689938;

    /**
     * The last two fields sit far above the rest. search_menu_title, at 2131690075, is 137 more
     * than 2131689938, and status_bar_notification_info_overflow is 52 more again.
     */
    public static final int search_menu_title = 2131690075;

    public static final int status_bar_notification_info_overflow = 2131690127;

    static {
        // These are assigned here and not at their declaration, so they are not compile-time
        // constants. A class that reads one gets the value from this class at run time, which
        // initializes this class on the first such read. None of them can be used as a switch case
        // label.
        camera_mode_auto = 2131689577;
        camera_mode_bokeh = 2131689578;
        camera_mode_face_retouch = 2131689579;
        camera_mode_hdr = 2131689580;
        camera_mode_night = 2131689581;
        camera_mode_none = 2131689582;
        // The two request fields take 2131689586 and 2131689587, directly after
        // camera_permissions_action.
        camera_permissions_request = 2131689586;
        camera_permissions_request_with_rationale = 2131689587;
    }
}
