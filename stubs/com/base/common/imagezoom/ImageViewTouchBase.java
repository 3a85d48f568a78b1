/* Plain stand-in for ImageViewTouch (an image zoom library, not served): an image view that fits
 * its picture to the view and tells where the picture lies; it doesn't zoom. */
package com.base.common.imagezoom;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageViewTouchBase extends AppCompatImageView {
    public enum DisplayType { NONE, FIT_TO_SCREEN, FIT_IF_BIGGER }

    public DisplayType displayType = DisplayType.FIT_TO_SCREEN;
    public boolean scaleEnabled = true;

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setDisplayType(DisplayType type) {
        displayType = type;
        setScaleType(type == DisplayType.NONE ? ScaleType.MATRIX : ScaleType.FIT_CENTER);
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /** Where the picture is drawn in the view, or null without a picture or before layout. */
    public RectF getBitmapRect() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect;
    }
}
