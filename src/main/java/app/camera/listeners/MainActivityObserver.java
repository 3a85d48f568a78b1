/*
 * Keeps the main activity in a final field as the preview host's picture callback; no callback
 * methods are defined here.
 */
package app.camera.listeners;

import com.camera.function.main.ui.CoolCameraMainActivity;

import app.camera.gesture.CameraPreviewHost;

/**
 * Picture callback bound to the main activity.
 */
public class MainActivityObserver implements CameraPreviewHost.PictureCallback {

    public final CoolCameraMainActivity activity;

    public MainActivityObserver(CoolCameraMainActivity activity) {
        this.activity = activity;
    }
}
