package com.brinelin.imageeditlibrary.editimage.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.AsyncTask;

import com.brinelin.imageeditlibrary.editimage.view.FrameView;

/** The frame tool's page: frameView draws the chosen frame over the photo. */
public class FrameFragment extends BaseEditFragment {
    public SaveFrameTask frameTask;
    public FrameView frameView;

    /** Draws the frame layer, mapped back through the image view's matrix, onto the photo. */
    public final class SaveFrameTask extends AsyncTask<Bitmap, Void, Bitmap> {
        public Matrix matrix;

        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            Bitmap result = activity.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
            if (params[0] != null) {
                Canvas canvas = new Canvas(result);
                Matrix inverse = new Matrix();
                matrix.invert(inverse);
                canvas.drawBitmap(params[0], inverse, null);
            }
            return result;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            applyResult(result);
        }
    }

    @Override
    public void show() {
        frameView = activity.framePanel;
        showPanel(frameView);
    }
}
