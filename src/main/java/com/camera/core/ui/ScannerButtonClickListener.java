package com.camera.core.ui;

import android.view.View;

import com.camera.function.main.ui.CoolCameraMainActivity;

/** The scanner button: turns the document scanner preference on or off. */
public class ScannerButtonClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public ScannerButtonClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CoolCameraMainActivity.toggleScanner(activity);
    }
}
