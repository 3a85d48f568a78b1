package facebeauty.module.core.main.makeup;

import android.graphics.RectF;

/** Where a cheek's blush goes on the photo: the area in the screen's coordinates. */
public class BlushObject {
    public final RectF area;

    public BlushObject(RectF area) {
        this.area = area;
    }
}
