package com.camera.core.ui;

import android.view.View;

import com.camera.function.main.ui.CoolCameraMainActivity;

/** A tab of the beauty panel (smooth, tone, face lift, big eyes): shows its page. */
public class BeautyTabClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;
    public final int page;

    public BeautyTabClickListener(CoolCameraMainActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        activity.beautyPager.setCurrentItem(page);
    }
}
