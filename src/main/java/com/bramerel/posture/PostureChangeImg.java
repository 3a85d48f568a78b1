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

    /** Height over width of the preview that the outline covers (4:3 gives 1.3333334). */
    public float ratio;

    /** The outline takes the preview's shape: its height becomes its width times ratio. */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratio > 0) {
            setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredWidth() * ratio));
        }
    }

    public int getMirror() {
        return mirror;
    }

    public void mirrorPic(int mirror) {
        this.mirror = mirror;
        setScaleX(mirror);
    }
}
