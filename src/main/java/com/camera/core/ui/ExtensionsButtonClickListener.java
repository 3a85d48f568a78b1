package com.camera.core.ui;

import android.view.View;

import com.camera.function.main.ui.CoolCameraMainActivity;

/**
 * The extensions button, shown when hasCameraExtensions answers yes. Its screen, the CameraX
 * extensions camera (CameraXPreviewActivity), is out of the build: it is written against CameraX's
 * older extender and PreviewView API, which the served CameraX lacks (see README).
 */
public class ExtensionsButtonClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public ExtensionsButtonClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
