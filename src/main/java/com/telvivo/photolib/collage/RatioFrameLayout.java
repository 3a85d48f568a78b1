/*
 * Measures itself at the largest size with the set width to height ratio that fits the space
 * offered, then lets FrameLayout measure its children at exactly that size. setRatio stores a new
 * ratio and asks for a new layout.
 */
package com.telvivo.photolib.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the collage at a width to height ratio, as large as its space allows; with no ratio set
 * it fills its space.
 */
public class RatioFrameLayout extends FrameLayout {
    public float ratioWidth;
    public float ratioHeight;

    public RatioFrameLayout(Context context) {
        super(context);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float width, float height) {
        ratioWidth = width;
        ratioHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratioWidth > 0 && ratioHeight > 0) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int height = View.MeasureSpec.getSize(heightMeasureSpec);
            // The cross-multiplied test asks whether the space is too wide. At 1:1 in 1080 by 600,
            // 1080 > 600, so width shrinks to 600. At 16:9 in 1080 by 1920, 9720 < 30720, so
            // height becomes round(607.5) = 608.
            if (width * ratioHeight > height * ratioWidth) {
                width = Math.round(height * ratioWidth / ratioHeight);
            } else {
                height = Math.round(width * ratioHeight / ratioWidth);
            }
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
