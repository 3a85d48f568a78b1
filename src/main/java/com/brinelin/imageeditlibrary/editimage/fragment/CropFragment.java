package com.brinelin.imageeditlibrary.editimage.fragment;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.view.View;

import app.camera.listeners.BitmapUtils;

/** The crop tool's page: the crop frame over the photo picks the part that is kept. */
public class CropFragment extends BaseEditFragment {
    public CropTask cropTask;

    /** Cuts the crop frame's part out of the photo and applies it. */
    public final class CropTask extends AsyncTask<Bitmap, Void, Bitmap> {
        public final RectF bitmapRect = new RectF();

        @Override
        protected void onPreExecute() {
            // The frame is in view coordinates: the image view's inverse matrix maps it onto the photo.
            Matrix inverse = new Matrix();
            activity.mainImageView.getImageViewMatrix().invert(inverse);
            inverse.mapRect(bitmapRect, activity.cropPanel.getCropRect());
        }

        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            Bitmap source = params[0];
            return BitmapUtils.cropBitmap(source, Math.round(bitmapRect.left), Math.round(bitmapRect.top),
                    Math.round(bitmapRect.width()), Math.round(bitmapRect.height()), false);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            activity.cropPanel.setVisibility(View.GONE);
            activity.mainImageView.setScaleEnabled(true);
            applyResult(result);
        }
    }
}
