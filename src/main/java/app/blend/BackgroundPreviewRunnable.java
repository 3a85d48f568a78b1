/*
 * Shows the fragment's originalBitmap in its exposure view, with a rectangle that covers the whole
 * bitmap; a 1080×720 bitmap gives RectF(0, 0, 1080, 720). Nothing happens while originalBitmap is
 * null.
 */
package app.blend;

import android.graphics.RectF;

import com.example.blendexposure.BackgroundFragment;

public class BackgroundPreviewRunnable implements Runnable {
    public final BackgroundFragment fragment;

    public BackgroundPreviewRunnable(BackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.originalBitmap != null) {
            fragment.exposureView.setPicture(fragment.originalBitmap, new RectF(0, 0, fragment.originalBitmap.getWidth(), fragment.originalBitmap.getHeight()));
        }
    }
}
