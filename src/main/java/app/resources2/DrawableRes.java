package app.resources2;

import camera.os.cam.editor.R;

/** Drawable resource ids by name, as aapt numbers them in R. */
public final class DrawableRes {
    public static final int cool_mi_layerlist_drawable_seekbar_progress = R.drawable.cool_mi_layerlist_drawable_seekbar_progress;
    public static final int cool_mi_selector_seekbar_drawable_thumb = R.drawable.cool_mi_selector_seekbar_drawable_thumb;
    public static final int cool_mi_videoclip_btn_bg = R.drawable.cool_mi_videoclip_btn_bg;
    public static final int cool_s20_layerlist_drawable_seekbar_progress = R.drawable.cool_s20_layerlist_drawable_seekbar_progress;
    public static final int cool_s20_selector_seekbar_drawable_thumb = R.drawable.cool_s20_selector_seekbar_drawable_thumb;
    public static final int cool_s20_videoclip_btn_bg = R.drawable.cool_s20_videoclip_btn_bg;
    public static final int hw_layerlist_drawable_seekbar_progress = R.drawable.hw_layerlist_drawable_seekbar_progress;
    public static final int hw_selector_seekbar_drawable_thumb = R.drawable.hw_selector_seekbar_drawable_thumb;
    public static final int hw_videoclip_btn_bg = R.drawable.hw_videoclip_btn_bg;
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
}
