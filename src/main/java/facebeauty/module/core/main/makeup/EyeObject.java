package facebeauty.module.core.main.makeup;

import android.graphics.RectF;

/** Where an eye's make-up goes on the photo: the area in the screen's coordinates. */
public class EyeObject {
    public final RectF area;

    public EyeObject(RectF area) {
        this.area = area;
    }
}
