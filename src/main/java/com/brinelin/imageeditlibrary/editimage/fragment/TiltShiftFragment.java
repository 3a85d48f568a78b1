/*
 * Builds the tilt-shift result off the main thread: the whole photo is blurred, the sharp band is
 * copied back from the source, and the result goes to applyResult.
 */
package com.brinelin.imageeditlibrary.editimage.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.AsyncTask;

import app.camera.listeners.BitmapUtils;

/** The tilt-shift tool's page: the photo is blurred outside the band that the overlay marks. */
public class TiltShiftFragment extends BaseEditFragment {
    public final class ApplyTask extends AsyncTask<Bitmap, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            Bitmap source = params[0];
            // Blurs a mutable copy so that source keeps its sharp pixels for the band copy below.
            Bitmap result = BitmapUtils.blur(source.copy(Bitmap.Config.ARGB_8888, true), activity.tiltShiftPanel.blurRadius, true);
            float[] band = activity.tiltShiftPanel.getBand(source.getHeight());
            // Full-width rows from band[0] to band[1], rounded: a band of 400.4 to 799.6 covers
            // rows 400 to 800.
            Rect sharp = new Rect(0, Math.round(band[0]), source.getWidth(), Math.round(band[1]));
            new Canvas(result).drawBitmap(source, sharp, sharp, null);
            return result;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            applyResult(result);
        }
    }
}
