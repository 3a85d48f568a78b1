/*
 * Builds a vertical panel of four sliders and a hidden reset button in code, and turns the slider
 * positions into one ColorMatrixColorFilter on the screen's exposure view. A slider change reads
 * all four bars, converts them into the R fields and calls applyMatrix, which refills the part
 * matrices and multiplies them together. resetControls works the other way, from the R fields back
 * to bar positions, and the resetting flag stops those moves from feeding back into the listener.
 * refreshView takes up the host's view and copies the R fields into the G fields.
 */
package com.example.blendexposure;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Colour adjust of the blend screen's foreground: contrast (scale, percent), brightness (offset),
 * hue (shift, degrees) and saturation (gain). Each slider rebuilds colorMatrix from its four parts
 * (matrixA to matrixD) and sets it on the exposure view; reset puts them back to neutral.
 */
public class ColorMatrixFragment extends Fragment {
    /**
     * applyMatrix and refreshView read exposureView from here whenever targetView has not been
     * set.
     */
    public ExposureChangeActivity hostActivity;
    public ExposureView targetView;
    public ExposureView previewView;
    public Bitmap srcBitmap;
    public View resetView;
    /**
     * applyMatrix refills all five on every call, so between calls they hold nothing that the R
     * fields do not already give.
     */
    public final ColorMatrix colorMatrix = new ColorMatrix();
    public final ColorMatrix matrixA = new ColorMatrix();
    public final ColorMatrix matrixB = new ColorMatrix();
    public final ColorMatrix matrixC = new ColorMatrix();
    public final ColorMatrix matrixD = new ColorMatrix();
    /** The values in use (R) and as the sliders last showed them when the panel opened (G). */
    public float scaleR = 100f;
    public float scaleG = 100f;
    public float offsetR;
    public float offsetG;
    public float shiftR;
    public float shiftG;
    /**
     * A gain of 1 makes setSaturation leave colours as they are, and a scale of 100 gives a
     * contrast factor of 1.
     */
    public float gainR = 1f;
    public float gainG = 1f;
    public SeekBar contrastBar;
    public SeekBar brightnessBar;
    public SeekBar hueBar;
    public SeekBar saturationBar;
    /**
     * While true, onProgressChanged returns at once, so resetControls can move the bars without
     * applying the matrix or showing the reset button.
     */
    public boolean resetting;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // Contrast and brightness run from 0 to 200 with 100 as the middle, and hue runs from 0 to
        // 360 with 180 as the middle.
        contrastBar = addBar(root, "Contrast", 200);
        brightnessBar = addBar(root, "Brightness", 200);
        hueBar = addBar(root, "Hue", 360);
        saturationBar = addBar(root, "Saturation", 200);
        Button reset = new Button(inflater.getContext());
        reset.setText("Reset");
        reset.setVisibility(View.GONE);
        // The reset listener puts the values back, moves the bars while the listener is muted, and
        // then applies the matrix itself because the muted listener will not do so.
        reset.setOnClickListener(v -> {
            scaleR = 100f;
            offsetR = 0f;
            shiftR = 0f;
            gainR = 1f;
            resetControls();
            applyMatrix();
            resetView.setVisibility(View.GONE);
        });
        resetView = reset;
        root.addView(reset);
        // This places the new bars on whatever values are already held, which can come from an
        // earlier view of this fragment.
        resetControls();
        return root;
    }

    public SeekBar addBar(LinearLayout root, String name, int max) {
        TextView label = new TextView(root.getContext());
        label.setText(name);
        SeekBar bar = new SeekBar(root.getContext());
        bar.setMax(max);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress set by resetControls lands here as well, and must not overwrite the
                // values it came from.
                if (resetting) {
                    return;
                }
                // All four bars are read on any change, not only the bar that moved. For example,
                // brightness at 150 gives offsetR 50, hue at 180 gives shiftR 0, and saturation at
                // 50 gives gainR 0.5.
                scaleR = contrastBar.getProgress();
                offsetR = brightnessBar.getProgress() - 100f;
                shiftR = hueBar.getProgress() - 180f;
                gainR = saturationBar.getProgress() / 100f;
                applyMatrix();
                // The reset button stays visible until it is pressed.
                resetView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        root.addView(label);
        root.addView(bar);
        return bar;
    }

    /** colorMatrix = contrast, then brightness, then hue, then saturation; set on the view. */
    public void applyMatrix() {
        // The contrast pivots on 128. For example, scaleR 150 gives scale 1.5 and translate (1 -
        // 1.5) * 128 = -64, so a channel value of 128 stays at 1.5 * 128 - 64 = 128, while 200
        // becomes 236.
        float scale = scaleR / 100f;
        float translate = (1f - scale) * 128f;
        matrixA.set(new float[]{scale, 0, 0, 0, translate, 0, scale, 0, 0, translate, 0, 0, scale, 0, translate, 0, 0, 0, 1, 0});
        // The offset goes into the translate column of the red, green and blue rows, in 0 to 255
        // channel units, and alpha is left alone.
        matrixB.set(new float[]{1, 0, 0, 0, offsetR, 0, 1, 0, 0, offsetR, 0, 0, 1, 0, offsetR, 0, 0, 0, 1, 0});
        // Hue is a rotation by shiftR degrees about axis 0, then axis 1, then axis 2, and a shiftR
        // of 0 leaves matrixC as the identity.
        matrixC.reset();
        matrixC.setRotate(0, shiftR);
        matrixC.postConcat(rotation(1));
        matrixC.postConcat(rotation(2));
        // A gain of 0 gives grey and 2 doubles the saturation.
        matrixD.setSaturation(gainR);
        // With postConcat, each later matrix acts on the output of the one before it, which gives
        // the order in the comment above.
        colorMatrix.set(matrixA);
        colorMatrix.postConcat(matrixB);
        colorMatrix.postConcat(matrixC);
        colorMatrix.postConcat(matrixD);
        // If refreshView has not run, the view is taken from the host here; with neither, the
        // matrix is built but set nowhere.
        if (targetView == null && hostActivity != null) {
            targetView = hostActivity.exposureView;
        }
        if (targetView != null) {
            targetView.setColorMatrixColorFilter(new ColorMatrixColorFilter(colorMatrix));
        }
    }

    /**
     * Returns a fresh matrix that rotates by the current shiftR about the given axis.
     */
    public ColorMatrix rotation(int axis) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setRotate(axis, shiftR);
        return matrix;
    }

    /** Puts the sliders on the values in use, without applying them again. */
    public void resetControls() {
        // Before onCreateView has made the bars there is nothing to move, so the values wait until
        // onCreateView calls this.
        if (contrastBar == null) {
            return;
        }
        resetting = true;
        // Values are rounded to whole steps. For example, gainR 0.5 becomes 50 and offsetR -20.4
        // becomes 80.
        contrastBar.setProgress(Math.round(scaleR));
        brightnessBar.setProgress(Math.round(offsetR + 100f));
        hueBar.setProgress(Math.round(shiftR + 180f));
        saturationBar.setProgress(Math.round(gainR * 100f));
        resetting = false;
    }

    /** Takes up the screen's exposure view and its current picture before the panel shows. */
    public void refreshView() {
        // Without a host, the views and bitmap keep whatever they held before.
        if (hostActivity != null) {
            targetView = hostActivity.exposureView;
            previewView = hostActivity.exposureView;
            srcBitmap = ExposureChangeActivity.exposureBitmap;
        }
        // The G fields are a snapshot taken here and are not changed by the sliders.
        scaleG = scaleR;
        offsetG = offsetR;
        shiftG = shiftR;
        gainG = gainR;
        resetControls();
    }
}
