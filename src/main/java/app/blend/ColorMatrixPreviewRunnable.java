/*
 * Shows the fragment's srcBitmap in its preview view, with a rectangle from (0, 0) to the bitmap's
 * width and height; a 640×480 bitmap gives RectF(0, 0, 640, 480). Nothing happens while srcBitmap
 * is null.
 */
package app.blend;

import android.graphics.RectF;

import com.example.blendexposure.ColorMatrixFragment;

public class ColorMatrixPreviewRunnable implements Runnable {
    public final ColorMatrixFragment fragment;

    public ColorMatrixPreviewRunnable(ColorMatrixFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.srcBitmap != null) {
            fragment.previewView.setPicture(fragment.srcBitmap, new RectF(0, 0, fragment.srcBitmap.getWidth(), fragment.srcBitmap.getHeight()));
        }
    }
}
