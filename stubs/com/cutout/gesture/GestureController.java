package com.cutout.gesture;

import android.view.View;

/**
 * Part of the gesture-layout stand-in (com.cutout.gesture): holds the settings (J, also named
 * settings) and the zoom and pan of the layout's child; t() puts the child back unzoomed.
 */
public class GestureController {
    public final Settings J = new Settings();
    public final Settings settings = J;
    public final View layout;
    public float zoom = 1f, panX, panY;

    public GestureController(View layout) {
        this.layout = layout;
    }

    public void t() {
        zoom = 1f;
        panX = 0f;
        panY = 0f;
        layout.invalidate();
    }
}
