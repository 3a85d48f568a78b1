package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.util.AttributeSet;

/** The background tool's preview: the photo over its chosen background. */
public class BackgroundView extends LayerView {
    public BackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
