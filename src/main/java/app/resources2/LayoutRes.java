/*
 * Gathers layout ids from the generated R class into static ints, in runs of related names.
 * Variants of one screen sit next to each other; each variant is its own layout file with its own
 * id.
 */
package app.resources2;

import camera.os.cam.editor.R;

/** Layout resource ids of layouts that the constants classes do not pin: R's own numbers. */
public final class LayoutRes {
    /**
     * operation_layout and its _for_cutbg variant are separate files. A view id added to one is
     * not in the other, and findViewById returns null for a view that the inflated layout lacks.
     */
    public static final int operation_layout = R.layout.operation_layout;
    public static final int operation_layout_for_cutbg = R.layout.operation_layout_for_cutbg;

    /**
     * The video clip screen's layouts run from here to videoclip_shadow_view_layout: the activity,
     * a detail dialog, the trim time layout and five videoclip_ parts.
     */
    public static final int activity_video_clip = R.layout.activity_video_clip;

    public static final int dialog_detail = R.layout.dialog_detail;

    public static final int trim_time_layout = R.layout.trim_time_layout;

    public static final int videoclip_left_handle_layout = R.layout.videoclip_left_handle_layout;

    public static final int videoclip_progress_layout = R.layout.videoclip_progress_layout;

    public static final int videoclip_right_handle_layout = R.layout.videoclip_right_handle_layout;

    public static final int videoclip_scroll_panel_layout = R.layout.videoclip_scroll_panel_layout;

    public static final int videoclip_shadow_view_layout = R.layout.videoclip_shadow_view_layout;

    /**
     * Clipboard fragment layouts: background, border, and a border variant for poster.
     */
    public static final int fragment_clipboard_background = R.layout.fragment_clipboard_background;

    public static final int fragment_clipboard_border = R.layout.fragment_clipboard_border;

    public static final int fragment_clipboard_border_for_poster = R.layout.fragment_clipboard_border_for_poster;

    /**
     * Three variants of activity_image_edit: no suffix, _low and _postmaker. Code that finds views
     * in whichever one is inflated needs those view ids to exist in each of them.
     */
    public static final int activity_image_edit = R.layout.activity_image_edit;
    public static final int activity_image_edit_low = R.layout.activity_image_edit_low;
    public static final int activity_image_edit_postmaker = R.layout.activity_image_edit_postmaker;
    public static final int dialog_exit = R.layout.dialog_exit;
    public static final int dialog_reset = R.layout.dialog_reset;
    public static final int view_sticker_type_item = R.layout.view_sticker_type_item;
    public static final int view_sticker_item = R.layout.view_sticker_item;
    public static final int dialog_sticker_delete = R.layout.dialog_sticker_delete;
    /**
     * The sticker store activity, its _for_poster variant, and the title and item rows that
     * follow.
     */
    public static final int activity_sticker_store = R.layout.activity_sticker_store;
    public static final int activity_sticker_store_for_poster = R.layout.activity_sticker_store_for_poster;
    public static final int view_sticker_store_title_item = R.layout.view_sticker_store_title_item;
    public static final int view_sticker_store_item = R.layout.view_sticker_store_item;

    /** The photo picker (ImageProductionActivity) and its lists. */
    public static final int production_activity_image_select = R.layout.production_activity_image_select;
    public static final int production_adapter_images_item = R.layout.production_adapter_images_item;
    public static final int time_header_view = R.layout.time_header_view;
    public static final int single_adapter_folder = R.layout.single_adapter_folder;
    public static final int dialog_delete = R.layout.dialog_delete;
    /**
     * The two filter shop item layouts: a group row and a banner.
     */
    public static final int item_filter_shop_group = R.layout.item_filter_shop_group;
    public static final int item_filter_shop_banner = R.layout.item_filter_shop_banner;
    public static final int layout_recycling_transition = R.layout.layout_recycling_transition;
    /**
     * Collage sticker fragments: a type list plus two prefixed layouts, os13 and cool_mi; no other
     * prefix has a layout of its own here.
     */
    public static final int fragment_edit_collage_sticker_type = R.layout.fragment_edit_collage_sticker_type;
    public static final int fragment_edit_collage_sticker_os13 = R.layout.fragment_edit_collage_sticker_os13;
    public static final int fragment_edit_collage_sticker_cool_mi = R.layout.fragment_edit_collage_sticker_cool_mi;
}
