package com.bramerel.posture;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The posture outline over the preview; the mirror button flips it (mirror 1 as drawn, -1
 * flipped).
 */
public class PostureChangeImg extends ImageView {
    public int mirror = 1;

    public PostureChangeImg(Context context) {
        super(context);
    }

    public PostureChangeImg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getMirror() {
        return mirror;
    }

    public void mirrorPic(int mirror) {
        this.mirror = mirror;
        setScaleX(mirror);
    }
}
