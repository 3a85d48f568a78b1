/*
 * Applies the colour tool's matrix: ApplyTask draws the photo through
 * activity.colorMatrixPanel.colorMatrix onto a new bitmap of the same size off the main thread,
 * then commits it on the main thread.
 */
package com.brinelin.imageeditlibrary.editimage.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.AsyncTask;

/** The colour tool's page: the preview's colour matrix is applied to the photo. */
public class ColorMatrixFragment extends BaseEditFragment {
    public final class ApplyTask extends AsyncTask<Bitmap, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            Bitmap result = Bitmap.createBitmap(params[0].getWidth(), params[0].getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(activity.colorMatrixPanel.colorMatrix));
            new Canvas(result).drawBitmap(params[0], 0, 0, paint);
            return result;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // applyResult commits the bitmap, marks the tool applied and leaves the tool.
            applyResult(result);
        }
    }
}
