/*
 * Forwards each click to the static updateCollageLayout on CoolCameraMainActivity, passing the
 * activity given at construction; the listener holds no other state.
 */
package com.camera.core.ui;

import android.view.View;

import com.camera.function.main.ui.CoolCameraMainActivity;

/** The collage button: opens the collage layout choices. */
public class CollageButtonClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public CollageButtonClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CoolCameraMainActivity.updateCollageLayout(activity);
    }
}
