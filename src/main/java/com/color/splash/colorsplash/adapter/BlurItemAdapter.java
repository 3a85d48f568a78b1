package com.color.splash.colorsplash.adapter;

import android.view.View;

import app.splash.R;
import app.splash.listener.BlurItemClickListener;
import app.splash.listener.BlurToggleClickListener;
import app.splash.resource.EffectResources;

/**
 * The blur photo's list: first the toggle between a sharp and a blurred shade, then the shades
 * (EffectResources.blurIds, the chosen one in its pressed picture).
 */
public class BlurItemAdapter extends SplashItemAdapter {
    public BlurItemAdapter() {
        icons = EffectResources.blurIds;
        pressedIcons = EffectResources.blurPressIds;
    }

    @Override
    public int toggleLabel() {
        return toggled ? R.string.blur_sharp_outside : R.string.blur_sharp_inside;
    }

    @Override
    public View.OnClickListener clickListener(int position) {
        return position < 0 ? new BlurToggleClickListener(this) : new BlurItemClickListener(this, position);
    }
}
