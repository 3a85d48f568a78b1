package app.resources2;

import camera.os.cam.editor.R;

/** Drawable resource ids by name, as the app's R has them. */
public final class DrawableRes {
    public static final int art_item_tab_select_bg = R.drawable.art_item_tab_select_bg;
    public static final int ic_transparent_bg = R.drawable.ic_transparent_bg;
    public static final int item_tab_bg = R.drawable.item_tab_bg;
    public static final int item_tab_select_bg = R.drawable.item_tab_select_bg;
    public static final int poster_item_tab_select_bg = R.drawable.poster_item_tab_select_bg;
}
