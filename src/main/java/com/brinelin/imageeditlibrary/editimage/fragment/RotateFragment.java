package com.brinelin.imageeditlibrary.editimage.fragment;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.brinelin.imageeditlibrary.R;
import com.brinelin.imageeditlibrary.editimage.view.RotateImageView;

/**
 * The rotate tool's page. rotateView shows the photo turned by the slider's angle (progress 45 is
 * upright, 0 and 90 are 45 degrees either way); rotateTimes and reverseRotateTimes count quarter
 * turns right and left; imageRect is the photo's place in the view at the slider's angle;
 * sourceBitmap is the photo the tool started from.
 */
public class RotateFragment extends BaseEditFragment {
    public RotateImageView rotateView;
    public SeekBar rotateSeekBar;
    public RectF imageRect = new RectF();
    public int rotateTimes;
    public int reverseRotateTimes;
    public Bitmap sourceBitmap;

    public RotateFragment() {
        options = new int[]{R.string.rotate_left, R.string.rotate_right};
    }

    @Override
    public void show() {
        enterMode();
        rotateView = activity.rotatePanel;
        rotateSeekBar = activity.rotateSeekbar;
        panel = rotateView;
        sourceBitmap = activity.originalBitmap;
        rotateTimes = 0;
        reverseRotateTimes = 0;
        // The commit lays the view out at its layout size before it draws it, so that size is set.
        View space = activity.toolContainer;
        rotateView.setLayoutParams(new FrameLayout.LayoutParams(space.getWidth(), space.getHeight()));
        rotateView.layout(0, 0, space.getWidth(), space.getHeight());
        rotateView.bitmap = sourceBitmap;
        rotateView.turns = 0;
        showSlider(activity.rotateSeekbarLayout, rotateSeekBar, 90, 45);
        onProgressChanged(rotateSeekBar, 45, false);
        activity.rotateBackToType.setVisibility(View.GONE);
        activity.mainImageView.setVisibility(View.INVISIBLE);
        rotateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onOption(int index) {
        if (index == 0) {
            reverseRotateTimes = (reverseRotateTimes + 1) % 4;
        } else {
            rotateTimes = (rotateTimes + 1) % 4;
        }
        rotateView.turns = rotateTimes - reverseRotateTimes;
        rotateView.invalidate();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The commit puts the slider back to upright before it draws the turned photo.
        if (rotateView.isToSaveBitmap) {
            return;
        }
        rotateView.angle = progress - 45;
        imageRect = rotateView.getImageRect(rotateView.angle);
        activity.rotateDegreeText.setText((progress - 45) + "°");
        rotateView.invalidate();
    }

    @Override
    public void applyChanges() {
        if (activity != null && activity.mainImageView != null) {
            activity.mainImageView.setVisibility(View.VISIBLE);
        }
        super.applyChanges();
    }
}
