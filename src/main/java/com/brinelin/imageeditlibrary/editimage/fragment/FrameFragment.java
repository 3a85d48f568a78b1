/*
 * Lets the user lay a frame over the photo. show resets frameView to no frame at full opacity, and
 * the option row and slider change selectedFrame and frameAlpha live. SaveFrameTask later merges
 * the drawn frame layer into a copy of the original bitmap and passes it to applyResult.
 */
package com.brinelin.imageeditlibrary.editimage.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.widget.SeekBar;

import com.brinelin.imageeditlibrary.R;
import com.brinelin.imageeditlibrary.editimage.view.FrameView;

/**
 * The frame tool's page: its row picks the frame that frameView draws over the photo, the frame
 * slider its opacity.
 */
public class FrameFragment extends BaseEditFragment {
    public SaveFrameTask frameTask;
    public FrameView frameView;

    public FrameFragment() {
        options = new int[]{R.string.edit_none, R.string.frame_circle, R.string.frame_rounded};
    }

    /** Draws the frame layer, mapped back through the image view's matrix, onto the photo. */
    public final class SaveFrameTask extends AsyncTask<Bitmap, Void, Bitmap> {
        /**
         * Must be set before the task runs, since doInBackground inverts it to map the view-space
         * frame layer onto the photo.
         */
        public Matrix matrix;

        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            // A mutable copy, so the original bitmap keeps its pixels; a null layer gets back this
            // unchanged copy.
            Bitmap result = activity.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
            if (params[0] != null) {
                Canvas canvas = new Canvas(result);
                Matrix inverse = new Matrix();
                // If the matrix cannot be inverted, inverse stays the identity and the layer is
                // drawn unmapped.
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
        frameView.selectedFrame = 0;
        frameView.frameAlpha = 255;
        showPanel(frameView);
        showSlider(activity.frameSeekbarLayout, activity.frameSeekbar, 255, 255);
        activity.frameAlphaText.setText("100%");
    }

    @Override
    public void onOption(int index) {
        // The index is the option's position, so 0 (edit_none) clears the frame and 1 and 2 pick
        // circle and rounded.
        frameView.selectedFrame = index;
        frameView.invalidate();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        frameView.frameAlpha = progress;
        // Integer percentage, truncated: progress 128 gives 12800 / 255 = 50, so "50%"; 255 gives
        // "100%".
        activity.frameAlphaText.setText(progress * 100 / 255 + "%");
        frameView.invalidate();
    }
}
