package com.brinelin.imageeditlibrary.editimage.fragment;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.widget.SeekBar;

import com.brinelin.imageeditlibrary.editimage.view.RotateImageView;

/**
 * The rotate tool's page. rotateView shows the photo turned by the slider's angle; rotateTimes
 * and reverseRotateTimes count quarter turns right and left; imageRect is the photo's place in
 * the view; sourceBitmap is the photo the tool started from.
 */
public class RotateFragment extends BaseEditFragment {
    public RotateImageView rotateView;
    public SeekBar rotateSeekBar;
    public RectF imageRect = new RectF();
    public int rotateTimes;
    public int reverseRotateTimes;
    public Bitmap sourceBitmap;
}
