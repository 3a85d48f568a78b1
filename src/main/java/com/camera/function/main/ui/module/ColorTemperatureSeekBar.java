package com.camera.function.main.ui.module;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The colour temperature slider of the camera: a seek bar that reports each change, also one set
 * by code (fromUser false), to its listener.
 */
public class ColorTemperatureSeekBar extends SeekBar {

    public interface OnProgressChangeListener {
        void onColorTemperatureChanged(ColorTemperatureSeekBar colorTemperatureSeekBar, int progress, boolean fromUser);
    }

    public ColorTemperatureSeekBar(Context context) {
        super(context);
    }

    public ColorTemperatureSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnProgressChangedListener(final OnProgressChangeListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onColorTemperatureChanged(ColorTemperatureSeekBar.this, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
