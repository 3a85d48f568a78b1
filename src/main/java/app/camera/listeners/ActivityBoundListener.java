/*
 * Holds a reference to the main activity for use as the preview host's overlay holder, and adds no
 * behavior of its own.
 */
package app.camera.listeners;

import com.camera.function.main.ui.CoolCameraMainActivity;

import app.camera.gesture.CameraPreviewHost;

/**
 * Overlay holder bound to the main activity.
 */
public class ActivityBoundListener implements CameraPreviewHost.OverlayHolder {

    public final CoolCameraMainActivity activity;

    public ActivityBoundListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

}
