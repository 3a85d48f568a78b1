/*
 * Handles the done button. In the tattoo step it draws each sticker into the photo bitmap, then
 * sets that bitmap back on photoView. In every step it keeps the result in bodyBitmap and returns
 * to the menu. Any failure shows a toast and leaves the tool open.
 */
package app.oblatia.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;
import android.widget.Toast;

import com.base.common.shapeview.ScaleRotateView;
import com.bramerel.oblatia.AdjustLegActivity;

import app.promo.widget.ToastUtils;
import app.res.StringRes;

/**
 * Keeps the open tool's changes: the tattoo tool's stickers become part of the photo. The result is
 * what back hands on and save saves, and the menu comes back.
 */
public class DoneClickListener implements View.OnClickListener {
    public final AdjustLegActivity activity;

    public DoneClickListener(AdjustLegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // Step 4 is the tattoo tool; with no stickers there is nothing to draw, and only
            // bodyBitmap is taken.
            if (activity.stepIndex == 4 && activity.shapeLayout.getChildCount() > 0) {
                Bitmap photo = activity.photoView.getSaveBitmap();
                Canvas canvas = new Canvas(photo);
                Matrix toPhoto = new Matrix();
                // Stickers sit in view coordinates, so the inverse of the display matrix maps them
                // onto bitmap pixels; a photo shown at half size is drawn at twice the scale.
                activity.photoView.matrix.invert(toPhoto);
                canvas.concat(toPhoto);
                for (int i = 0; i < activity.shapeLayout.getChildCount(); i++) {
                    ScaleRotateView sticker = (ScaleRotateView) activity.shapeLayout.getChildAt(i);
                    // The selection frame is hidden first so it is not drawn into the photo.
                    sticker.showBorder = false;
                    canvas.save();
                    // A child draws from its own origin, so the canvas is moved to its place in
                    // shapeLayout and restored after it.
                    canvas.translate(sticker.getLeft(), sticker.getTop());
                    sticker.draw(canvas);
                    canvas.restore();
                }
                // The stickers are now part of the bitmap; removing them keeps them from showing
                // twice.
                activity.shapeLayout.removeAllViews();
                activity.photoView.setBitmap(photo, true);
            }
            activity.bodyBitmap = activity.photoView.getSaveBitmap();
        } catch (Exception | OutOfMemoryError e) {
            ToastUtils.makeText(activity, StringRes.error, Toast.LENGTH_SHORT).show();
            return;
        }
        activity.hideEditingViews();
        activity.backButton.setVisibility(View.VISIBLE);
        activity.saveButton.setVisibility(View.VISIBLE);
    }
}
