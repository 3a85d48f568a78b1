/*
 * A SeekBar that reports its value changes through its own one-method listener and passes itself
 * typed as MySeekBarView.
 */
package com.base.common.imageanim;

import android.content.Context;
import android.util.AttributeSet;

/** A slider. */
public class MySeekBarView extends android.widget.SeekBar {
    /** Told of each change of the slider's value. */
    public interface OnSeekChangeListener {
        /**
         * fromUser is true for a change made by touch and false for one made by setProgress.
         */
        void onStrokeSizeChanged(MySeekBarView seekBar, int progress, boolean fromUser);
    }

    /**
     * Each call replaces the SeekBar's single change listener. Only value changes are forwarded,
     * since the start and end of touch tracking are dropped, and the listener is called on every
     * change, so it must not be null.
     */
    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
                listener.onStrokeSizeChanged(MySeekBarView.this, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(android.widget.SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
            }
        });
    }

    public MySeekBarView(Context context) {
        super(context);
    }

    public MySeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
