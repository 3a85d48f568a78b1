/*
 * Turns a tap on the floating shutter into a click on takePhotoButton, so the shutter's own click
 * listener does the capture.
 */
package com.camera.core.ui;

import android.view.View;

import com.camera.function.main.ui.CoolCameraMainActivity;
import com.camera.function.main.ui.CoolFloatingCameraButton;

/** The floating shutter: takes the picture as the shutter button does. */
public class FloatingCameraClickListener implements CoolFloatingCameraButton.OnFloatingCBClickListener {
    public final CoolCameraMainActivity activity;

    public FloatingCameraClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The boolean that performClick returns is ignored.
        activity.takePhotoButton.performClick();
    }
}
