package com.camera.function.main.ui;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * The grid of the camera's effect, sticker and posture lists.
 */
public class CameraStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    public CameraStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
