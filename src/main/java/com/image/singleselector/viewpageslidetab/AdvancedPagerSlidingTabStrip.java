/*
 * Builds one equally weighted icon tab for each page of a ViewPager and keeps the tabs in step
 * with it. setViewPager creates the tabs and registers a page listener, and each page change runs
 * updateTabs. The pager's adapter must implement TabIconProvider, and updateTabs picks each tab's
 * normal or selected icon from it. onDraw paints a thin underline across the row and a thicker bar
 * under the current tab.
 */
package com.image.singleselector.viewpageslidetab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * The picker's tab row: one icon tab a page of its pager (icons from the pager's adapter, a
 * TabIconProvider), the selected page's icon and an indicator under it; a tap on a tab turns the
 * pager to that page.
 */
public class AdvancedPagerSlidingTabStrip extends LinearLayout {
    /** Icons of the tabs: drawable resource ids, 0 for none. */
    public interface TabIconProvider {
        Object getTabIcon(int position);

        Object getTabSelectedIcon(int position);

        Rect getTabIconBounds(int position);
    }

    /**
     * Reused by onDraw for both bars; its color is set before each rectangle.
     */
    private final Paint paint = new Paint();
    private ViewPager pager;
    private int indicatorColor = 0xFF2196F3;
    private int underlineColor = 0x20000000;

    public AdvancedPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default; this lets the underline and indicator be painted.
        setWillNotDraw(false);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        removeAllViews();
        // The adapter must already be set on the pager; the tab count is fixed here, so a later
        // change in page count needs another setViewPager.
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            ImageView tab = new ImageView(getContext());
            // Copied to a final local so each click lambda captures its own page index.
            final int position = i;
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs();
            }
        });
        updateTabs();
    }

    private void updateTabs() {
        TabIconProvider icons = (TabIconProvider) pager.getAdapter();
        for (int i = 0; i < getChildCount(); i++) {
            Object icon = i == pager.getCurrentItem() ? icons.getTabSelectedIcon(i) : icons.getTabIcon(i);
            // A selected icon of 0 means none, so the tab shows the normal icon instead.
            if (icon instanceof Integer && (Integer) icon == 0) {
                icon = icons.getTabIcon(i);
            }
            ImageView tab = (ImageView) getChildAt(i);
            tab.setScaleType(ImageView.ScaleType.CENTER);
            // Only resource ids are applied; any other object leaves the tab's current image.
            if (icon instanceof Integer) {
                Drawable drawable = getResources().getDrawable((Integer) icon, null);
                Rect bounds = icons.getTabIconBounds(i);
                tab.setImageDrawable(drawable);
                // Capped to the provider's bounds with adjusted view bounds, so the drawable keeps
                // its aspect ratio within that box.
                tab.setMaxWidth(bounds.width());
                tab.setMaxHeight(bounds.height());
                tab.setAdjustViewBounds(true);
            }
            tab.setSelected(i == pager.getCurrentItem());
        }
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setUnderlineColor(int color) {
        underlineColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        paint.setColor(underlineColor);
        // A 2 px underline along the bottom edge; the 6 px indicator below is drawn over it,
        // spanning the current tab from left to right.
        canvas.drawRect(0, height - 2, getWidth(), height, paint);
        if (pager != null && getChildCount() > 0) {
            android.view.View tab = getChildAt(pager.getCurrentItem());
            paint.setColor(indicatorColor);
            canvas.drawRect(tab.getLeft(), height - 6, tab.getRight(), height, paint);
        }
    }
}
