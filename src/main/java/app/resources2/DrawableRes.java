/*
 * Gathers drawable ids from the generated R class into static ints, in runs of related names,
 * often the same name under several prefixes. These are ids, not drawables: they go to a resource
 * lookup such as ContextCompat.getDrawable. The resource build assigns their values, which can
 * change from one build to the next, so they should not be stored or compared as raw numbers.
 */
package app.resources2;

import camera.os.cam.editor.R;

/** Drawable resource ids. Drawables are not pinned, so these are R's own numbers. */
public final class DrawableRes {
    /**
     * Two plain and _pressed pairs, one for last and one for next; a new button of this kind takes
     * both ids of its pair.
     */
    public static final int btn_last = R.drawable.btn_last;
    public static final int btn_last_pressed = R.drawable.btn_last_pressed;
    public static final int btn_next = R.drawable.btn_next;
    public static final int btn_next_pressed = R.drawable.btn_next_pressed;
    /**
     * The scalerotateview ids: rotate, scale, delete, mirror, and stretch four lines down.
     */
    public static final int scalerotateview_rotate = R.drawable.scalerotateview_rotate;
    public static final int scalerotateview_scale = R.drawable.scalerotateview_scale;
    public static final int scalerotateview_delete = R.drawable.scalerotateview_delete;
    public static final int scalerotateview_mirror = R.drawable.scalerotateview_mirror;
    /**
     * This id is spelled scalerotaeview in both the field and R, so a search for scalerotateview
     * does not find it.
     */
    public static final int scalerotaeview_stretch = R.drawable.scalerotaeview_stretch;
    /**
     * Numbered 1 to 4. R does not promise that their values are consecutive, so pick one of these
     * fields by index rather than adding an offset to the first id.
     */
    public static final int muscle_skeleton_1 = R.drawable.muscle_skeleton_1;
    public static final int muscle_skeleton_2 = R.drawable.muscle_skeleton_2;
    public static final int muscle_skeleton_3 = R.drawable.muscle_skeleton_3;
    public static final int muscle_skeleton_4 = R.drawable.muscle_skeleton_4;

    /**
     * From here to s2_videoclip_btn_bg, each of the prefixes cool_mi, cool_s20, hw, mix, os13,
     * os14, s10, s20 and s2 has the same three ids: seek bar progress layer list, seek bar thumb
     * selector and videoclip button background. A new prefix needs all three.
     */
    public static final int cool_mi_layerlist_drawable_seekbar_progress = R.drawable.cool_mi_layerlist_drawable_seekbar_progress;

    public static final int cool_mi_selector_seekbar_drawable_thumb = R.drawable.cool_mi_selector_seekbar_drawable_thumb;

    public static final int cool_mi_videoclip_btn_bg = R.drawable.cool_mi_videoclip_btn_bg;

    public static final int cool_s20_layerlist_drawable_seekbar_progress = R.drawable.cool_s20_layerlist_drawable_seekbar_progress;

    public static final int cool_s20_selector_seekbar_drawable_thumb = R.drawable.cool_s20_selector_seekbar_drawable_thumb;

    public static final int cool_s20_videoclip_btn_bg = R.drawable.cool_s20_videoclip_btn_bg;

    public static final int hw_layerlist_drawable_seekbar_progress = R.drawable.hw_layerlist_drawable_seekbar_progress;

    public static final int hw_selector_seekbar_drawable_thumb = R.drawable.hw_selector_seekbar_drawable_thumb;

    public static final int hw_videoclip_btn_bg = R.drawable.hw_videoclip_btn_bg;

    /**
     * Play and stop break the run of prefixed triples: they have no prefix and appear only once.
     */
    public static final int ic_videoclip_play = R.drawable.ic_videoclip_play;

    public static final int ic_videoclip_stop = R.drawable.ic_videoclip_stop;

    public static final int mix_layerlist_drawable_seekbar_progress = R.drawable.mix_layerlist_drawable_seekbar_progress;

    public static final int mix_selector_seekbar_drawable_thumb = R.drawable.mix_selector_seekbar_drawable_thumb;

    public static final int mix_videoclip_btn_bg = R.drawable.mix_videoclip_btn_bg;

    public static final int os13_layerlist_drawable_seekbar_progress = R.drawable.os13_layerlist_drawable_seekbar_progress;

    public static final int os13_selector_seekbar_drawable_thumb = R.drawable.os13_selector_seekbar_drawable_thumb;

    public static final int os13_videoclip_btn_bg = R.drawable.os13_videoclip_btn_bg;

    public static final int os14_layerlist_drawable_seekbar_progress = R.drawable.os14_layerlist_drawable_seekbar_progress;

    public static final int os14_selector_seekbar_drawable_thumb = R.drawable.os14_selector_seekbar_drawable_thumb;

    public static final int os14_videoclip_btn_bg = R.drawable.os14_videoclip_btn_bg;

    public static final int s10_layerlist_drawable_seekbar_progress = R.drawable.s10_layerlist_drawable_seekbar_progress;

    public static final int s10_selector_seekbar_drawable_thumb = R.drawable.s10_selector_seekbar_drawable_thumb;

    public static final int s10_videoclip_btn_bg = R.drawable.s10_videoclip_btn_bg;

    public static final int s20_layerlist_drawable_seekbar_progress = R.drawable.s20_layerlist_drawable_seekbar_progress;

    public static final int s20_selector_seekbar_drawable_thumb = R.drawable.s20_selector_seekbar_drawable_thumb;

    public static final int s20_videoclip_btn_bg = R.drawable.s20_videoclip_btn_bg;

    public static final int s2_layerlist_drawable_seekbar_progress = R.drawable.s2_layerlist_drawable_seekbar_progress;

    public static final int s2_selector_seekbar_drawable_thumb = R.drawable.s2_selector_seekbar_drawable_thumb;

    public static final int s2_videoclip_btn_bg = R.drawable.s2_videoclip_btn_bg;

    /**
     * Tab backgrounds: one unselected id, item_tab_bg, and selected ids with no prefix and with
     * the art_ and poster_ prefixes.
     */
    public static final int art_item_tab_select_bg = R.drawable.art_item_tab_select_bg;

    public static final int ic_transparent_bg = R.drawable.ic_transparent_bg;

    public static final int item_tab_bg = R.drawable.item_tab_bg;

    public static final int item_tab_select_bg = R.drawable.item_tab_select_bg;

    public static final int poster_item_tab_select_bg = R.drawable.poster_item_tab_select_bg;

    /**
     * scenery_1 exists with the prefixes cool_mi, cool_s20, mix, os14, photoeditor, s10 and s2,
     * and with none; the ids between them are unrelated icons.
     */
    public static final int cool_mi_scenery_1 = R.drawable.cool_mi_scenery_1;

    public static final int cool_s20_scenery_1 = R.drawable.cool_s20_scenery_1;

    /**
     * ic_back_touch and ic_front_touch come as a back and front pair, like spiral_back and
     * spiral_front further down.
     */
    public static final int ic_back_touch = R.drawable.ic_back_touch;

    public static final int ic_bg_store = R.drawable.ic_bg_store;

    public static final int ic_cutout_icon = R.drawable.ic_cutout_icon;

    public static final int ic_front_touch = R.drawable.ic_front_touch;

    /**
     * Only modes 1 and 2 have ids here.
     */
    public static final int ic_mode_1 = R.drawable.ic_mode_1;

    public static final int ic_mode_2 = R.drawable.ic_mode_2;

    /**
     * ic_move has a select and an unselect id, kept next to each other.
     */
    public static final int ic_move_select = R.drawable.ic_move_select;

    public static final int ic_move_unselect = R.drawable.ic_move_unselect;

    public static final int ic_paint = R.drawable.ic_paint;

    public static final int mix_scenery_1 = R.drawable.mix_scenery_1;

    public static final int opacity = R.drawable.opacity;

    public static final int os14_scenery_1 = R.drawable.os14_scenery_1;

    public static final int photoeditor_scenery_1 = R.drawable.photoeditor_scenery_1;

    public static final int s10_scenery_1 = R.drawable.s10_scenery_1;

    public static final int s2_scenery_1 = R.drawable.s2_scenery_1;

    public static final int scenery_1 = R.drawable.scenery_1;

    public static final int sticker_place_holder_icon = R.drawable.sticker_place_holder_icon;

    /**
     * The spiral ids: an adjust and a store icon, then back and front images.
     */
    public static final int ic_second_func_back = R.drawable.ic_second_func_back;

    public static final int ic_spiral_adjust = R.drawable.ic_spiral_adjust;

    public static final int ic_spiral_store = R.drawable.ic_spiral_store;

    public static final int spiral_back = R.drawable.spiral_back;

    public static final int spiral_front = R.drawable.spiral_front;

    /**
     * A plain and _pressed pair, in the same naming as btn_last and btn_next above.
     */
    public static final int ic_edit_compare = R.drawable.ic_edit_compare;

    public static final int ic_edit_compare_pressed = R.drawable.ic_edit_compare_pressed;

    /**
     * Sticker ids: an add icon, an item background, and add and delete tab icons.
     */
    public static final int ic_add_sticker = R.drawable.ic_add_sticker;

    public static final int shape_filter_item_bg_sticker = R.drawable.shape_filter_item_bg_sticker;

    public static final int ic_sticker_add_tab = R.drawable.ic_sticker_add_tab;

    public static final int ic_sticker_delete_tab = R.drawable.ic_sticker_delete_tab;

    /**
     * Collection and recommend pairs for nine prefixes, in this order: photoeditor, os13,
     * cool_s20, cool_mi, s2, mix, s10, s20 and os14. The _store ids at the end of the class use
     * the same order. hw has no pair here.
     */
    public static final int ic_photoeditor_collection = R.drawable.ic_photoeditor_collection;

    public static final int ic_photoeditor_recommend = R.drawable.ic_photoeditor_recommend;

    public static final int ic_os13_collection = R.drawable.ic_os13_collection;

    public static final int ic_os13_recommend = R.drawable.ic_os13_recommend;

    public static final int ic_cool_s20_collection = R.drawable.ic_cool_s20_collection;

    public static final int ic_cool_s20_recommend = R.drawable.ic_cool_s20_recommend;

    public static final int ic_cool_mi_collection = R.drawable.ic_cool_mi_collection;

    public static final int ic_cool_mi_recommend = R.drawable.ic_cool_mi_recommend;

    public static final int ic_s2_collection = R.drawable.ic_s2_collection;

    public static final int ic_s2_recommend = R.drawable.ic_s2_recommend;

    public static final int ic_mix_collection = R.drawable.ic_mix_collection;

    public static final int ic_mix_recommend = R.drawable.ic_mix_recommend;

    public static final int ic_s10_collection = R.drawable.ic_s10_collection;

    public static final int ic_s10_recommend = R.drawable.ic_s10_recommend;

    public static final int ic_s20_collection = R.drawable.ic_s20_collection;

    public static final int ic_s20_recommend = R.drawable.ic_s20_recommend;

    public static final int ic_os14_collection = R.drawable.ic_os14_collection;

    public static final int ic_os14_recommend = R.drawable.ic_os14_recommend;

    /** The photo picker (ImageProductionActivity). */
    public static final int cool_mi_ic_gallery_album_select = R.drawable.cool_mi_ic_gallery_album_select;
    /**
     * Album and photo select ids exist for cool_mi, cool_s20, hw, mix, os13, os14, s20 and s2, and
     * with no prefix; s10 and photoeditor have none.
     */
    public static final int cool_mi_ic_gallery_photo_select = R.drawable.cool_mi_ic_gallery_photo_select;
    public static final int cool_s20_ic_gallery_album_select = R.drawable.cool_s20_ic_gallery_album_select;
    public static final int cool_s20_ic_gallery_photo_select = R.drawable.cool_s20_ic_gallery_photo_select;
    /**
     * The dark_ ids sit beside plain ones with matching words: delete_icon, ic_favorite_default,
     * ic_gallery_album, ic_gallery_photo and share_icon.
     */
    public static final int dark_back_icon = R.drawable.dark_back_icon;
    public static final int dark_close_icon = R.drawable.dark_close_icon;
    public static final int dark_delete_icon = R.drawable.dark_delete_icon;
    public static final int dark_favorite_icon = R.drawable.dark_favorite_icon;
    public static final int dark_gallery_album = R.drawable.dark_gallery_album;
    public static final int dark_gallery_photo = R.drawable.dark_gallery_photo;
    public static final int dark_share_icon = R.drawable.dark_share_icon;
    public static final int delete_icon = R.drawable.delete_icon;
    public static final int hw_ic_gallery_album_select = R.drawable.hw_ic_gallery_album_select;
    public static final int hw_ic_gallery_photo_select = R.drawable.hw_ic_gallery_photo_select;
    public static final int ic_favorite_default = R.drawable.ic_favorite_default;
    public static final int ic_gallery_album = R.drawable.ic_gallery_album;
    public static final int ic_gallery_album_select = R.drawable.ic_gallery_album_select;
    public static final int ic_gallery_back_arrow = R.drawable.ic_gallery_back_arrow;
    public static final int ic_gallery_close_choose = R.drawable.ic_gallery_close_choose;
    public static final int ic_gallery_photo = R.drawable.ic_gallery_photo;
    public static final int ic_gallery_photo_select = R.drawable.ic_gallery_photo_select;
    public static final int mix_ic_gallery_album_select = R.drawable.mix_ic_gallery_album_select;
    public static final int mix_ic_gallery_photo_select = R.drawable.mix_ic_gallery_photo_select;
    public static final int os13_ic_gallery_album_select = R.drawable.os13_ic_gallery_album_select;
    public static final int os13_ic_gallery_photo_select = R.drawable.os13_ic_gallery_photo_select;
    public static final int os14_ic_gallery_album_select = R.drawable.os14_ic_gallery_album_select;
    public static final int os14_ic_gallery_photo_select = R.drawable.os14_ic_gallery_photo_select;
    /**
     * The only placeholder id in the class.
     */
    public static final int placeholder_image = R.drawable.placeholder_image;
    public static final int s20_ic_gallery_album_select = R.drawable.s20_ic_gallery_album_select;
    public static final int s20_ic_gallery_photo_select = R.drawable.s20_ic_gallery_photo_select;
    public static final int s2_ic_gallery_album_select = R.drawable.s2_ic_gallery_album_select;
    public static final int s2_ic_gallery_photo_select = R.drawable.s2_ic_gallery_photo_select;
    public static final int share_icon = R.drawable.share_icon;

    /**
     * Filter store ids all share the filter_store_ prefix; only free, pro and apply end in
     * _for_photoeditor, and the download icon puts ic_ in front of the prefix.
     */
    public static final int filter_store_outside_r = R.drawable.filter_store_outside_r;
    public static final int filter_store_blackwhite = R.drawable.filter_store_blackwhite;
    public static final int filter_store_life = R.drawable.filter_store_life;
    public static final int filter_store_portrait_b = R.drawable.filter_store_portrait_b;
    public static final int filter_store_portrait_beauty = R.drawable.filter_store_portrait_beauty;
    public static final int filter_store_seaside_a = R.drawable.filter_store_seaside_a;
    public static final int filter_store_foodie_a = R.drawable.filter_store_foodie_a;
    public static final int filter_store_stillife_c = R.drawable.filter_store_stillife_c;
    public static final int filter_store_architecture_m = R.drawable.filter_store_architecture_m;
    public static final int filter_store_outside_v = R.drawable.filter_store_outside_v;
    public static final int filter_store_outside_season = R.drawable.filter_store_outside_season;
    public static final int filter_store_free = R.drawable.filter_store_free;
    public static final int filter_store_free_to_use = R.drawable.filter_store_free_to_use;
    public static final int filter_store_free_for_photoeditor = R.drawable.filter_store_free_for_photoeditor;
    public static final int filter_store_prime = R.drawable.filter_store_prime;
    public static final int filter_store_pro_for_photoeditor = R.drawable.filter_store_pro_for_photoeditor;
    public static final int filter_store_apply_for_photoeditor = R.drawable.filter_store_apply_for_photoeditor;
    public static final int ic_filter_store_download = R.drawable.ic_filter_store_download;
    /**
     * sticker_delete_white and sticker_rotate_white share the _white suffix; the two zoom ids
     * between them use an ic_sticker_ prefix instead.
     */
    public static final int sticker_delete_white = R.drawable.sticker_delete_white;

    public static final int ic_sticker_horizontal_zoom = R.drawable.ic_sticker_horizontal_zoom;

    public static final int ic_sticker_vertical_zoom = R.drawable.ic_sticker_vertical_zoom;

    public static final int sticker_rotate_white = R.drawable.sticker_rotate_white;
    /**
     * The _store ids follow the same nine prefixes, in the same order, as the collection and
     * recommend pairs above, so the two lists can be checked against each other when a prefix is
     * added.
     */
    public static final int ic_photoeditor_store = R.drawable.ic_photoeditor_store;
    public static final int ic_os13_store = R.drawable.ic_os13_store;
    public static final int ic_cool_s20_store = R.drawable.ic_cool_s20_store;
    public static final int ic_cool_mi_store = R.drawable.ic_cool_mi_store;
    public static final int ic_s2_store = R.drawable.ic_s2_store;
    public static final int ic_mix_store = R.drawable.ic_mix_store;
    public static final int ic_s10_store = R.drawable.ic_s10_store;
    public static final int ic_s20_store = R.drawable.ic_s20_store;
    public static final int ic_os14_store = R.drawable.ic_os14_store;
}
