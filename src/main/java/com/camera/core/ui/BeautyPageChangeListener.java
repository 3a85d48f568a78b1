package com.camera.core.ui;

import androidx.viewpager.widget.ViewPager;

import com.camera.function.main.ui.CoolCameraMainActivity;

/**
 * The beauty panel's pages, in the order the activity adds them (smooth, tone, face lift, big
 * eyes): the page shown is the beauty setting that the level row adjusts and the tabs highlight.
 */
public class BeautyPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final CoolCameraMainActivity activity;

    public BeautyPageChangeListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.isBeautyMode = position == 0;
        activity.isBeautyToneMode = position == 1;
        activity.isBeautyFaceliftMode = position == 2;
        activity.isBigEyesMode = position == 3;
        // The level row stores its level under the page that these flags name.
        activity.beautyModeActive = activity.isBeautyMode;
        activity.beautyToneSelected = activity.isBeautyToneMode;
        activity.beautyFaceliftSelected = activity.isBeautyFaceliftMode;
        activity.beautyBigEyesSelected = activity.isBigEyesMode;
        activity.updateBeautyUi();
    }
}
