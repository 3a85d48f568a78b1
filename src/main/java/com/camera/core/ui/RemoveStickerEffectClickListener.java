package com.camera.core.ui;

import android.view.View;

import com.camera.function.main.ui.CoolCameraMainActivity;

/** The remove button of the sticker and effect lists: the preview goes back to no effect. */
public class RemoveStickerEffectClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public RemoveStickerEffectClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.resetEffects();
    }
}
