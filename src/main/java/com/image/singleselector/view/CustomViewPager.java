/*
 * Wraps ViewPager so that swipes can be switched off. While canScroll is false, both touch hooks
 * return false, so the pager neither takes a gesture from its children nor handles one itself;
 * setCurrentItem still turns pages.
 */
package com.image.singleselector.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** The picker's pager: a swipe turns its pages only while setIsCanScroll allows it. */
public class CustomViewPager extends ViewPager {
    /**
     * True by default, so the pager swipes until told otherwise.
     */
    private boolean canScroll = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return canScroll && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return canScroll && super.onInterceptTouchEvent(event);
    }
}
