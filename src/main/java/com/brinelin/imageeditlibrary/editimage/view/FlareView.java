package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.util.AttributeSet;

/** The flare tool's layer over the photo. */
public class FlareView extends LayerView {
    public FlareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
