package com.camera.function.main.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A label that scrolls its text when it is too long: it counts as focused, so its marquee runs
 * without taking the focus from other views.
 */
public class CoolMarqueeTextView extends TextView {
    public CoolMarqueeTextView(Context context) {
        super(context);
    }

    public CoolMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
