package com.camera.core.ui;

/** The type of the camera screen's captureHelper field, which nothing sets or calls. */
public class CaptureHelper {
}
