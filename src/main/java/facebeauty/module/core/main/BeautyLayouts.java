package facebeauty.module.core.main;

import camera.os.cam.editor.R;

/** Layouts of the beauty screen's pieces. */
public final class BeautyLayouts {
    public static final int fragment_beauty_decor = R.layout.fragment_beauty_decor;
}
