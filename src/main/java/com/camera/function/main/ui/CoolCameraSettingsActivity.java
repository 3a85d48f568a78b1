package com.camera.function.main.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import camera.os.cam.editor.R;

import app.camera.capture.PhotoSaver;
import app.camera.listeners.CameraSettingsFragment;
import app.camera.listeners.SettingsBackClickListener;

/**
 * The camera's settings, opened by home's settings button and by the camera's: the preferences of
 * CameraSettingsFragment under a title bar whose back button (SettingsBackClickListener) leaves.
 * The camera passes isCollageMode, in which the resolution lists cannot be changed. storageHelper
 * is the camera's photo saver, whose save folder the fragment's folder picker compares with.
 */
public class CoolCameraSettingsActivity extends AppCompatActivity {
    public TextView titleText;
    public PhotoSaver storageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_settings);
        storageHelper = new PhotoSaver(this);
        titleText = (TextView) findViewById(R.id.title_text);
        findViewById(R.id.back_btn).setOnClickListener(new SettingsBackClickListener(this));
        if (savedInstanceState == null) {
            CameraSettingsFragment fragment = new CameraSettingsFragment();
            Bundle arguments = new Bundle();
            arguments.putBoolean("isCollageMode", getIntent().getBooleanExtra("isCollageMode", false));
            fragment.setArguments(arguments);
            // On the back stack as its first entry, which is how the back button knows it.
            getFragmentManager().beginTransaction().replace(R.id.settings_content, fragment).addToBackStack(null).commit();
        }
    }

    /** Back does what the title bar's back button does. */
    @Override
    public void onBackPressed() {
        findViewById(R.id.back_btn).performClick();
    }
}
