package facebeauty.module.core.main;

import camera.os.cam.editor.R;

/** View ids of the beauty screen's pieces. */
public final class BeautyIds {
    public static final int rv_beauty_decor = R.id.rv_beauty_decor;
}
