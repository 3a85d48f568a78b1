package com.camera.core.ui;

import android.view.View;

import com.camera.function.main.ui.CoolCameraMainActivity;

import app.camera.CameraController;

/** The rear camera's 1x lens button: marks 1x as chosen and sets the camera's zoom back to 0. */
public class RearZoom1xClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public RearZoom1xClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.resetZoomIcons();
        CameraController cameraController = activity.previewController.cameraManager;
        if (cameraController != null) {
            cameraController.setZoom(0);
        }
    }
}
