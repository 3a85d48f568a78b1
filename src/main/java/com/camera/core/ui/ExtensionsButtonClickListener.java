package com.camera.core.ui;

import android.content.Intent;
import android.view.View;

import com.camera.function.main.ui.CameraXPreviewActivity;
import com.camera.function.main.ui.CoolCameraMainActivity;

/** The extensions button, shown when hasCameraExtensions answers yes: opens the CameraX extensions camera. */
public class ExtensionsButtonClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public ExtensionsButtonClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, CameraXPreviewActivity.class));
    }
}
